// Stand-in for BluetoothKit's BluetoothLog (com.inuker.bluetooth.library.utils), which is not
// served: logging under the library's tag.
package tools;

import android.util.Log;

/**
 * Logs Bluetooth errors.
 */
public class LogUtil2 {

    private static final String TAG = "miio-bluetooth";

    public static void printError(Throwable e) {
        Log.e(TAG, "", e);
    }
}
