/*
 * Stand-in for the elevator controller's BLE module (not the real device): puts a Controller on
 * the air under Robolectric through air.BleModule, which joins at the Android BLE API through
 * Robolectric's Bluetooth shadows, so the app's own BluetoothLeService, command queue and parsers
 * run unchanged:
 *
 *  - the controller is a BluetoothDevice of the default adapter (ShadowBluetoothDevice: name,
 *    type LE) that classic discovery reports (ACTION_FOUND) while the adapter is discovering;
 *  - when the app calls connectGatt, the new BluetoothGatt gets service 0000ffe0 with the
 *    write + notify characteristic 0000ffe1 and its CCCD 00002902 (addDiscoverableService,
 *    allowCharacteristicNotification), and the link comes up a moment later (notifyConnection);
 *  - every frame the app writes to 0000ffe1 (writeCharacteristic reaches the shadow's
 *    writeIncomingCharacteristic) is handed to the Controller; its answer comes back as a
 *    notification of 0000ffe1 (in 20-byte parts when longer) once the app has enabled
 *    notifications on the CCCD;
 *  - dropLink() ends the link from the controller side (notifyDisconnection).
 *
 * Answers and link changes are posted to the main looper, as the platform delivers them on
 * another thread: run the looper (shadowOf(getMainLooper()).idle()) to let them arrive.
 */
package controller;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;
import java.util.UUID;

import air.BleModule;

public final class ControllerLink extends BleModule {

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /** Largest notification payload. */
    private static final int PACKET = 20;

    private final Controller controller;

    private ControllerLink(Controller controller, String name, String mac) {
        super(name, mac, SERVICE, DATA, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, DATA);
        this.controller = controller;
    }

    /** Switches the controller's BLE module on under this name and MAC (e.g. 00:11:22:33:44:55). */
    public static ControllerLink powerOn(Controller controller, String name, String mac) {
        return new ControllerLink(controller, name, mac);
    }

    public Controller controller() {
        return controller;
    }

    @Override
    protected void written(BluetoothGatt g, String frame) {
        String answer = controller.answer(frame);
        if (answer == null) {
            return;
        }
        // a notification carries at most 20 bytes (default ATT MTU 23): longer answers come in parts
        byte[] whole = bytes(answer);
        for (int from = 0; from < whole.length; from += PACKET) {
            post(g, Arrays.copyOfRange(whole, from, Math.min(whole.length, from + PACKET)));
        }
    }
}
