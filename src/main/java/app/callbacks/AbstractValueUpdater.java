/*
 * Synchronous-only invoker that unpacks an address and an Integer and passes them to updateValue.
 */
package app.callbacks;

public abstract class AbstractValueUpdater extends AbstractNoInvoke {

	@Override
	public void onSyncInvoke(Object... args) {
		updateValue((String) args[0], (Integer) args[1]);
	}
	public abstract void updateValue(String address, int value);
}
