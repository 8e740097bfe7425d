/*
 * Unpacks invoke arguments as an address string and an Integer and passes them to handleValue as
 * the rssi parameter.
 */
package app.callbacks;

public abstract class AbstractValueNotifier extends AbstractNamedCallback {

	@Override
	public String getName() {
		return AbstractValueNotifier.class.getSimpleName();
	}

	@Override
	public void onInvoke(Object... args) {
		handleValue((String) args[0], (Integer) args[1]);
	}

	protected abstract void handleValue(String address, int rssi);
}
