/*
 * Receives a device search's events: each found BleDevice, plus start, stop and cancel.
 */
package bluetooth.search;

import ble.BleDevice;

public interface DeviceSearchCallback {
    void onDeviceFounded(BleDevice device);

    void onSearchStarted();

    void onSearchStopped();

    void onSearchCanceled();
}
