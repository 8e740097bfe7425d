/*
 * Extends the state listener with a callback that delivers a status code and a BleDevice.
 */
package app.bluetooth.callback;

import ble.BleDevice;

public interface DeviceDataListener extends BluetoothStateListener {
    void onDataReceived(int status, BleDevice bleDevice);
}
