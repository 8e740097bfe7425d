/*
 * Stand-in for the elevator controller's BLE module (not the real device): puts a Controller on
 * the air under Robolectric. It joins at the Android BLE API through Robolectric's Bluetooth
 * shadows, so the app's own BluetoothLeService, command queue and parsers run unchanged:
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

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public final class ControllerLink {

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Largest notification payload. */
    private static final int PACKET = 20;

    private final Controller controller;
    private final String name;
    private final String mac;
    private final BluetoothDevice device;
    private final Handler air = new Handler(Looper.getMainLooper());

    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic data;
    private boolean notifying;

    private ControllerLink(Controller controller, String name, String mac) {
        this.controller = controller;
        this.name = name;
        this.mac = mac.toUpperCase(Locale.ROOT);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.mac);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::onNewGattConnection);
    }

    /** Switches the controller's BLE module on under this name and MAC (e.g. 00:11:22:33:44:55). */
    public static ControllerLink powerOn(Controller controller, String name, String mac) {
        return new ControllerLink(controller, name, mac);
    }

    public Controller controller() {
        return controller;
    }

    public BluetoothDevice device() {
        return device;
    }

    /** True while a GATT link to the app is up. */
    public boolean isLinked() {
        return gatt != null && ((ShadowBluetoothGatt) Shadow.extract(gatt)).isConnected();
    }

    /** True once the app has switched notifications of 0000ffe1 on. */
    public boolean isNotifying() {
        return notifying;
    }

    /**
     * Answers a running discovery: if the default adapter is discovering, the device is reported
     * to the app with ACTION_FOUND. Returns whether it was reported.
     */
    public boolean advertise(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isDiscovering()) {
            return false;
        }
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        found.putExtra(BluetoothDevice.EXTRA_NAME, name);
        context.sendBroadcast(found);
        return true;
    }

    /** Ends the link from the controller side (power lost, out of range). */
    public void dropLink() {
        if (gatt != null) {
            ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(mac);
        }
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        notifying = false;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        data.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);

        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(data);
        appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new Air(appCallback));
        air.post(() -> shadow.notifyConnection(mac));
    }

    /** Sits between the shadow and the app's callback: what the app writes reaches the controller. */
    private final class Air extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Air(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(g, characteristic, status);
            if (characteristic != data || characteristic.getValue() == null) {
                return;
            }
            String answer = controller.answer(hex(characteristic.getValue()));
            if (answer == null) {
                return;
            }
            // a notification carries at most 20 bytes (default ATT MTU 23): longer answers come in parts
            byte[] whole = bytes(answer);
            for (int from = 0; from < whole.length; from += PACKET) {
                byte[] bytes = Arrays.copyOfRange(whole, from, Math.min(whole.length, from + PACKET));
                air.post(() -> {
                    if (notifying && gatt == g && isLinked()) {
                        characteristic.setValue(bytes);
                        app.onCharacteristicChanged(g, characteristic, bytes);
                    }
                });
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CCCD) && descriptor.getCharacteristic() == data) {
                byte[] value = descriptor.getValue();
                if (Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    notifying = true;
                } else if (Arrays.equals(value, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                    notifying = false;
                }
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(g, characteristic, value, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorRead(g, descriptor, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }
    }

    private static String hex(byte[] value) {
        StringBuilder sb = new StringBuilder();
        for (byte b : value) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
