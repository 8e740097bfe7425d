/*
 * Unpacks a code and an llid from the invoke arguments; when llid is 10 or 13 the BleClient
 * singleton is told Bluetooth is off before handleKey runs.
 */
package app.callbacks;

import client.BleClient;

public abstract class AbstractKeyCallback extends AbstractNamedCallback {

	@Override
	public String getName() {
		return AbstractKeyCallback.class.getSimpleName();
	}

	@Override
	public void onInvoke(Object... args) {
		final int code = (Integer) args[0];
		final int llid = (Integer) args[1];

		// 10 and 13 are BluetoothAdapter.STATE_OFF and STATE_TURNING_OFF
		if (llid == 10 || llid == 13)
			BleClient.getInstance(null).onBluetoothOff();

		handleKey(code, llid);
	}

	protected abstract void handleKey(int code, int llid);
}
