// Stand-in for BluetoothKit's BleNotifyResponse (com.inuker.bluetooth.library.connect.response),
// which is not served.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

/**
 * Notification subscription: onResponse(code) once the subscription is set (0 = success), then
 * onNotify for every value the characteristic sends.
 */
public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
