/*
 * Extends the state listener with a callback that carries a read descriptor, a result code and its
 * value bytes.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattDescriptor;

public interface DescriptorReadListener extends BluetoothStateListener {

    void onDescriptorRead(BluetoothGattDescriptor descriptor, int result, byte[] value);

}
