/*
 * Declares the same four device-search methods as DeviceSearchCallback, under a separate type.
 */
package bluetooth.search;

import ble.BleDevice;

public interface DeviceSearchListener {
    void onDeviceFounded(BleDevice device);
    void onSearchStarted();
    void onSearchStopped();
    void onSearchCanceled();
}
