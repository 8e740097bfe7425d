/*
 * Unpacks invoke arguments as address, service UUID, characteristic UUID and data bytes, in that
 * order, and passes them to handleData.
 */
package app.callbacks;

import java.util.UUID;

public abstract class AbstractDataCallback extends AbstractNamedCallback {

	@Override
	public String getName() {
		return AbstractDataCallback.class.getSimpleName();
	}

	@Override
	public void onInvoke(Object... args) {
		handleData((String) args[0], (UUID) args[1], (UUID) args[2], (byte[]) args[3]);
	}

	protected abstract void handleData(String address, UUID service, UUID characteristic, byte[] data);
}
