/*
 * Extends the state listener with a callback that carries a written characteristic, a result code
 * and its value bytes.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicWriteListener extends BluetoothStateListener {

    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int result, byte[] value);

}
