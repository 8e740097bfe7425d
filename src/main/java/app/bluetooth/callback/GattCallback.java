/*
 * Gathers into one interface the GATT events that the separate listeners split apart: descriptor
 * and characteristic reads and writes, changed characteristic values, MTU and PHY changes, and
 * connection state changes. Unlike those listeners it does not extend the state listener, and an
 * implementer must handle every event.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface GattCallback {

    void onDescriptorRead(BluetoothGattDescriptor descriptor, int result, byte[] value);

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int result, byte[] value);

    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int result, byte[] value);

    void onMtuChanged(int mtu, int result);

    void onDescriptorWrite(BluetoothGattDescriptor descriptor, int result);

    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value);

    void onConnectionStateChanged(int newState);

    void onPhyChanged(int txPhy, int rxPhy);

}
