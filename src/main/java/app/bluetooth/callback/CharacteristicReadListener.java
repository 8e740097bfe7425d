/*
 * Extends the state listener with a callback that carries a read characteristic, a result code and
 * its value bytes.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicReadListener extends BluetoothStateListener {

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int result, byte[] value);

}
