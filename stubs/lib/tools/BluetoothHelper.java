// Stand-in for BluetoothKit's BluetoothUtils (com.inuker.bluetooth.library.utils), which is not
// served: access to the device's Bluetooth adapter.
package tools;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth helpers.
 */
public class BluetoothHelper {

    /**
     * The default adapter, or null on a device without Bluetooth.
     */
    public static BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }
}
