/*
 * Unpacks invoke arguments as an address string and an Integer value and passes both to
 * handleValue.
 */
package app.callbacks;

public abstract class AbstractValueCallback extends AbstractNamedCallback {

	@Override
	public String getName() {
		return AbstractValueCallback.class.getSimpleName();
	}

	@Override
	public void onInvoke(Object... args) {
		handleValue((String) args[0], (Integer) args[1]);
	}

	protected abstract void handleValue(String address, int value);
}
