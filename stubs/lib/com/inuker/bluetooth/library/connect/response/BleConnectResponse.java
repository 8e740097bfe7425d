// Stand-in for BluetoothKit's BleConnectResponse (com.inuker.bluetooth.library.connect.response),
// which is not served; used under this renamed package by the engineering-setting screens.
package s6;

import t6.c_2;

/**
 * Connect result: code 0 is success; profile holds the discovered services (null on failure).
 */
public interface a_2 {
    void onResponse(int code, c_2 profile);
}
