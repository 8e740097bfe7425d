/*
 * Invokers that allow only synchronous calls; onInvoke always throws
 * UnsupportedOperationException.
 */
package app.callbacks;

public abstract class AbstractNoInvoke extends AbstractInvoker {

	@Override
	public final void onInvoke(Object... args) {
		throw new UnsupportedOperationException();
	}
}
