// Stand-in for BluetoothKit's SearchResult (com.inuker.bluetooth.library.search), which is not
// served: one device found by a BLE scan.
package ble;

import android.bluetooth.BluetoothDevice;

/**
 * A scanned device: the Android BluetoothDevice, its signal strength and advertisement bytes.
 * Two results are equal when they have the same address.
 */
public class BleDevice {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        String name = device.getName();
        return name == null ? "" : name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && getAddress().equals(((BleDevice) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
