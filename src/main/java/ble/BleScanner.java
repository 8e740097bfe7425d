/*
 * Scans for Bluetooth LE devices through one shared instance built on ScannerBase. startScan lets
 * the base class take the listener before starting the LE scan. Each result is wrapped in a
 * BleDevice and passed to onDeviceFound. stopScan and release stop the scan with the same callback
 * before the base cleanup.
 */
package ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import tools.BluetoothHelper;
import tools.LogUtil2;
import bluetooth.search.DeviceSearchListener;
import ble.BleDevice;
import scan.ScannerBase;

public class BleScanner extends ScannerBase {

    @Override
    @TargetApi(18)
    protected void release() {
        adapter.stopLeScan(this.scanCallback);
        super.release();
    }

    private BleScanner() {
        adapter = BluetoothHelper.getAdapter();
    }

    /**
     * The same callback object goes to startLeScan and stopLeScan, since stopping is matched by
     * callback.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            onDeviceFound(new BleDevice(device, rssi, scanRecord));
        }
    };

    @TargetApi(18)
    @Override
    public void startScan(DeviceSearchListener listener) {
        super.startScan(listener);
        adapter.startLeScan(scanCallback);
    }

    @TargetApi(18)
    @Override
    public void stopScan() {
        try {
            adapter.stopLeScan(this.scanCallback);
        } catch (Exception e) {
            LogUtil2.printError(e);
        }

        super.stopScan();
    }

    public static BleScanner getInstance() {
        return ScannerHolder.instance;
    }

    private static class ScannerHolder {
        private static BleScanner instance = new BleScanner();
    }

}
