/*
 * Receives a boolean enabled-state change, and most other listener interfaces here extend it.
 */
package app.bluetooth.callback;

public interface BluetoothStateListener {

    void onStateChanged(boolean enabled);

}
