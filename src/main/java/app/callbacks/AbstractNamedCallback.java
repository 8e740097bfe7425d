/*
 * Adds a name to invokers and makes synchronous invocation always throw
 * UnsupportedOperationException.
 */
package app.callbacks;

public abstract class AbstractNamedCallback extends AbstractInvoker {
	
	public abstract String getName();

	@Override
	public final void onSyncInvoke(Object... args) {
		throw new UnsupportedOperationException();
	}
}
