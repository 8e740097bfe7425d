/*
 * Adapts a generic varargs invocation to a typed callback by casting the first argument to
 * Boolean.
 */
package app.bluetooth.callback;

import app.callbacks.AbstractNoInvoke;

public abstract class BluetoothStateCallback extends AbstractNoInvoke {

    public abstract void onBluetoothStateChanged(boolean enabled);

    @Override
    public void onSyncInvoke(Object... params) {
        onBluetoothStateChanged((Boolean) params[0]);
    }

}
