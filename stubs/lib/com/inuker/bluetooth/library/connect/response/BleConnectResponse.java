// Stand-in for BluetoothKit's BleConnectResponse (com.inuker.bluetooth.library.connect.response),
// which is not served.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * Connect result: code 0 is success; profile holds the discovered services (null on failure).
 */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
