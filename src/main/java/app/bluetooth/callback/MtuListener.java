/*
 * Extends the state listener with a callback that reports the new MTU together with a result code.
 */
package app.bluetooth.callback;

public interface MtuListener extends BluetoothStateListener {

    void onMtuChanged(int mtu, int result);

}
