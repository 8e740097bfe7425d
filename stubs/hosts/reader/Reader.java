/*
 * Stand-in for the access-control reader (engineering settings, 4B54 frames), not the real
 * device: a plain device holding its settings, answering query frames from them and storing what
 * set frames carry. It joins at the Android BLE API through Robolectric's Bluetooth shadows with
 * air.BleModule: LE scans find it (ShadowBluetoothLeScanner.addScanResult), and
 * connectGatt gets the service of ServiceUtils (ffe0 / read ffe1 / write ffe2 for names starting
 * "QST", 1000 / read 1002 / write 1001 otherwise); a frame written to the write characteristic is
 * answered as a notification of the read characteristic once the app has enabled notifications.
 *
 * Frame: "4B54" + command byte + six data bytes + checksum (low byte of the sum of command and
 * data bytes) + "FE". Frames with a wrong head, tail or checksum get no answer. Settings are kept
 * per query command as six data bytes (hex):
 *   1A detail settings (android, ios, card thresholds, ride interval, sensor, bits)   set 2A
 *   5A / 5B reader / floor board: type, version, program and check code              -
 *   9A / AA sub readers: two-byte version                                             -
 *   6A elevator number 01-03   set 7A      EB hall-call floor   set EC
 *   BA access control 00/01    set CA      DA function modules (bit flags)   set EA
 * Set answers: 2A and 7A echo the stored data; EC, CA and EA answer result 01 and the new value.
 * Answers are posted to the main looper: run it (shadowOf(getMainLooper()).idle()) to deliver.
 */
package reader;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import air.BleModule;

public final class Reader extends BleModule {
    private static final Map<String, String> SET_TO_QUERY = Map.of("2A", "1A", "7A", "6A", "EC", "EB", "CA", "BA", "EA", "DA");

    private final Map<String, String> settings = new HashMap<>();

    private Reader(String name, String mac, boolean qst) {
        super(name, mac, uuid(qst ? "ffe0" : "1000"), uuid(qst ? "ffe2" : "1001"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, uuid(qst ? "ffe1" : "1002"));
        settings.put("1A", "303132140A14");
        settings.put("5A", "020C12345678");
        settings.put("5B", "050B00000000");
        settings.put("9A", "010A00000000");
        settings.put("AA", "010B00000000");
        settings.put("6A", "010000000000");
        settings.put("EB", "050000000000");
        settings.put("BA", "000000000000");
        settings.put("DA", "010000000000");
    }

    /** Switches the reader on under this name and MAC, with its seed settings. */
    public static Reader powerOn(String name, String mac) {
        return new Reader(name, mac, name.startsWith("QST"));
    }

    /** The six data bytes (hex) the reader holds for a query command, e.g. "6A". */
    public String setting(String queryCommand) {
        return settings.get(queryCommand);
    }

    /** The answer to one frame (hex), or null when the frame is not a valid 4B54 frame. */
    @Override
    public String answer(String frame) {
        frame = frame.toUpperCase(Locale.ROOT);
        if (frame.length() != 22 || !frame.startsWith("4B54") || !frame.endsWith("FE")
                || !frame.substring(18, 20).equals(checksum(frame.substring(4, 18)))) {
            return null;
        }
        String command = frame.substring(4, 6);
        String data = frame.substring(6, 18);
        String query = SET_TO_QUERY.get(command);
        if (query == null) {
            return settings.containsKey(command) ? frame(command + settings.get(command)) : null;
        }
        String stored = command.equals("2A") ? data : data.substring(0, 2) + "0000000000";
        settings.put(query, stored);
        boolean echo = command.equals("2A") || command.equals("7A");
        return frame(command + (echo ? stored : "01" + data.substring(0, 2) + "00000000"));
    }

    private static String frame(String body) {
        return "4B54" + body + checksum(body) + "FE";
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }
}
