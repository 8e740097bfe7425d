// Stand-in for BluetoothKit's BleWriteResponse (com.inuker.bluetooth.library.connect.response),
// which is not served.
package s6;

/**
 * Write result: code 0 is success.
 */
public interface f_2 {
    void onResponse(int code);
}
