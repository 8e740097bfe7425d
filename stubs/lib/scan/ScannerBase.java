// Stand-in for BluetoothKit's BluetoothSearcher (com.inuker.bluetooth.library.search), which is
// not served: the base of a device scanner that reports to one DeviceSearchListener.
package scan;

import android.bluetooth.BluetoothAdapter;

import ble.BleDevice;
import bluetooth.search.DeviceSearchListener;

/**
 * Holds the adapter and the listener of the running scan. Subclasses start and stop the actual
 * radio scan and pass each found device to onDeviceFound.
 */
public abstract class ScannerBase {

    protected BluetoothAdapter adapter;
    protected DeviceSearchListener listener;

    /**
     * Keeps the listener and tells it the search has started.
     */
    public void startScan(DeviceSearchListener listener) {
        this.listener = listener;
        if (listener != null) listener.onSearchStarted();
    }

    /**
     * Tells the listener the search has stopped and forgets it.
     */
    public void stopScan() {
        if (listener != null) listener.onSearchStopped();
        listener = null;
    }

    /**
     * Ends the search early: the listener hears it was cancelled and is forgotten.
     */
    protected void release() {
        if (listener != null) listener.onSearchCanceled();
        listener = null;
    }

    protected void onDeviceFound(BleDevice device) {
        if (listener != null) listener.onDeviceFounded(device);
    }
}
