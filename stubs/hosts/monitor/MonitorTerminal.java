/*
 * Stand-in for the general monitoring terminal's BLE module (the device whose code the print tool
 * reads for a machine-code label), not the real device: a plain device holding its device code,
 * device id (12 bytes each) and firmware version, answering the query frames the app sends from
 * them. It joins at the Android BLE API through Robolectric's Bluetooth shadows, as
 * reader.Reader does: LE scans find it (ShadowBluetoothLeScanner.addScanResult), and connectGatt
 * gets service 0000ffe0 with the write + notify characteristic 0000ffe1; a frame written to
 * 0000ffe1 is answered as one notification of 0000ffe1 once the app has enabled notifications.
 *
 * Frame: "54594A4B" + command + length + data + checksum (low byte of the sum of command, length
 * and data bytes) + "FE". Frames with a wrong head, tail, length or checksum get no answer.
 *   1A device code query -> 1A 18 code(12) id(12)
 *   1B version query     -> 1B 06 major(2) minor(2) patch(2)
 * Answers are posted to the main looper: run it (shadowOf(getMainLooper()).idle()) to deliver.
 */
package monitor;

import android.bluetooth.*;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public final class MonitorTerminal {
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String HEAD = "54594A4B";

    private final String code;
    private final String id;
    private final int[] version;
    private final BluetoothDevice device;
    private final Handler air = new Handler(Looper.getMainLooper());
    private boolean notifying;

    private MonitorTerminal(String name, String mac, String code, String id, int[] version) {
        this.code = code.toUpperCase(Locale.ROOT);
        this.id = id.toUpperCase(Locale.ROOT);
        this.version = version;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac.toUpperCase(Locale.ROOT));
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::onNewGattConnection);
    }

    /** Switches the terminal on: code and id as 24 hex digits each, version as major, minor, patch. */
    public static MonitorTerminal powerOn(String name, String mac, String code, String id, int... version) {
        return new MonitorTerminal(name, mac, code, id, version);
    }

    /** Lets LE scans of the default adapter started from now on find the terminal. */
    public void advertise() {
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** The answer to one frame (hex), or null when the frame is not a valid query. */
    private String answer(String frame) {
        frame = frame.toUpperCase(Locale.ROOT);
        if (frame.length() < 16 || !frame.startsWith(HEAD) || !frame.endsWith("FE")) {
            return null;
        }
        String body = frame.substring(8, frame.length() - 4);
        int length = Integer.parseInt(body.substring(2, 4), 16);
        if (body.length() != 4 + length * 2 || !frame.substring(frame.length() - 4, frame.length() - 2).equals(checksum(body))) {
            return null;
        }
        switch (body.substring(0, 2)) {
            case "1A":
                return frame("1A", code + id);
            case "1B":
                return frame("1B", String.format("%04X%04X%04X", version[0], version[1], version[2]));
            default:
                return null;
        }
    }

    private static String frame(String command, String data) {
        String body = command + String.format("%02X", data.length() / 2) + data;
        return HEAD + body + checksum(body) + "FE";
    }

    private static String checksum(String hex) {
        int sum = 0;
        for (int i = 0; i < hex.length(); i += 2) {
            sum += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return String.format("%02X", sum & 0xFF);
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        data.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        notifying = false;
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(data);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                app.onCharacteristicWrite(g, ch, status);
                if (ch != data || ch.getValue() == null) {
                    return;
                }
                String answer = answer(hex(ch.getValue()));
                if (answer != null) {
                    air.post(() -> {
                        if (notifying) {
                            data.setValue(bytes(answer));
                            app.onCharacteristicChanged(g, data);
                        }
                    });
                }
            }
        });
        air.post(() -> shadow.notifyConnection(device.getAddress()));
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
