/*
 * Adapts a generic varargs invocation to a typed callback by casting the first argument to String
 * and the second to Integer.
 */
package app.bluetooth.callback;

import app.callbacks.AbstractNoInvoke;

public abstract class StringIntCallback extends AbstractNoInvoke {

    public abstract void onValueReceived(String value, int length);

    @Override
    public void onSyncInvoke(Object... params) {
        onValueReceived((String) params[0], (Integer) params[1]);
    }

}
