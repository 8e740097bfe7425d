/*
 * Stand-in for the general monitoring terminal's BLE module (the device whose code the print tool
 * reads for a machine-code label), not the real device: a plain device holding its device code,
 * device id (12 bytes each) and firmware version, answering the query frames the app sends from
 * them. It joins at the Android BLE API through Robolectric's Bluetooth shadows with
 * air.BleModule: LE scans find it (ShadowBluetoothLeScanner.addScanResult), and connectGatt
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

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Locale;
import java.util.UUID;

import air.BleModule;

public final class MonitorTerminal extends BleModule {
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final String HEAD = "54594A4B";

    private final String code;
    private final String id;
    private final int[] version;

    private MonitorTerminal(String name, String mac, String code, String id, int[] version) {
        super(name, mac, SERVICE, DATA, BluetoothGattCharacteristic.PROPERTY_WRITE, DATA);
        this.code = code.toUpperCase(Locale.ROOT);
        this.id = id.toUpperCase(Locale.ROOT);
        this.version = version;
    }

    /** Switches the terminal on: code and id as 24 hex digits each, version as major, minor, patch. */
    public static MonitorTerminal powerOn(String name, String mac, String code, String id, int... version) {
        return new MonitorTerminal(name, mac, code, id, version);
    }

    /** The answer to one frame (hex), or null when the frame is not a valid query. */
    @Override
    protected String answer(String frame) {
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
}
