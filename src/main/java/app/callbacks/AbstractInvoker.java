package app.callbacks;

/**
 * Base of the callbacks: a callback is run either asynchronously through onInvoke or synchronously
 * through onSyncInvoke, with the arguments its kind expects.
 */
public abstract class AbstractInvoker {

	public abstract void onInvoke(Object... args);

	public abstract void onSyncInvoke(Object... args);
}
