/*
 * Extends the state listener with a callback that carries a written descriptor and a result code,
 * with no value bytes.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattDescriptor;

public interface DescriptorWriteListener extends BluetoothStateListener {

    void onDescriptorWrite(BluetoothGattDescriptor descriptor, int result);

}
