// Stand-in for BluetoothKit's BleWriteResponse (com.inuker.bluetooth.library.connect.response),
// which is not served.
package com.inuker.bluetooth.library.connect.response;

/**
 * Write result: code 0 is success.
 */
public interface BleWriteResponse {
    void onResponse(int code);
}
