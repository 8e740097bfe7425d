/*
 * Stand-in for the KTJSD acceleration box (not the real device), put on the air over Robolectric's
 * Bluetooth shadows by air.BleModule, as controller.ControllerLink is: on connectGatt the
 * GATT gets service 00001000 with write characteristic 00001001 and notify characteristic 00001002
 * (CCCD 00002902). What the app writes to 00001001 is read as an AC.. command (19 bytes + checksum)
 * and answered with 8A.. frames (19 bytes + checksum) on 00001002 from the samples the box holds:
 *   AC10 version -> 8A10E0; AC21 start -> 8A21E0, then one 8A29E0 frame per two held x/y/z samples
 *   (signed 16-bit, 16384 = 1 g), one frame each 20 ms while running; AC20 stop -> 8A20E0 and
 *   the stream ends. AC22 attitude -> 8A22E0, then one 8A2AE0 frame per held attitude sample
 *   (x/y/z angles, signed 16-bit, 32768 = 180 degrees), one each 20 ms, until AC20.
 * History files: the box keeps recordings in folders, each file its x words, then its y words,
 * then its z words (16-bit big-endian). AC30 lists the root and AC40 a folder (folders end in
 * "/", names joined by ","), answering the listing's length (8A30E0 / 8A40E0); AC50 then reads
 * the listing 14 bytes a packet (8A50E0 + packet number). AC60 carries a file name "folder\name"
 * 15 bytes a packet (8A60E0 echoes the packet number), AC70 opens it (8A70E0 + length, 8A70E1
 * when there is no such file) and AC80 reads it 14 bytes a packet (8A80E0 + packet number).
 * Replies are posted to the main looper; run it to let them arrive.
 */
package jsdbox;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import air.BleModule;

public final class JsdBox extends BleModule {
    public static final UUID SERVICE = UUID.fromString("00001000-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("00001001-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("00001002-0000-1000-8000-00805f9b34fb");

    private final List<int[]> samples = new ArrayList<>();
    private final List<int[]> attitude = new ArrayList<>();
    private final Map<String, Map<String, byte[]>> folders = new LinkedHashMap<>();
    private final List<String> received = new ArrayList<>();
    private byte[] listing = new byte[0];
    private final StringBuilder fileName = new StringBuilder();
    private byte[] openFile = new byte[0];
    private boolean running;

    private JsdBox(String name, String mac) {
        super(name, mac, SERVICE, WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, NOTIFY);
    }

    public static JsdBox powerOn(String name, String mac) {
        return new JsdBox(name, mac);
    }

    /** Adds a measured acceleration sample (raw x, y, z) to what the box streams after AC21. */
    public JsdBox sample(int x, int y, int z) {
        samples.add(new int[]{x, y, z});
        return this;
    }

    /** Adds a measured attitude sample (raw x, y, z angles) to what the box streams after AC22. */
    public JsdBox attitude(int x, int y, int z) {
        attitude.add(new int[]{x, y, z});
        return this;
    }

    /** Stores a recording of raw x/y/z samples as a history file in a folder of the box. */
    public JsdBox record(String folder, String name, List<int[]> recorded) {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (int axis = 0; axis < 3; axis++) {
            for (int[] s : recorded) {
                file.write(s[axis] >> 8);
                file.write(s[axis]);
            }
        }
        folders.computeIfAbsent(folder, f -> new LinkedHashMap<>()).put(name, file.toByteArray());
        return this;
    }

    /** The commands the app wrote, upper-case hex. */
    public List<String> received() {
        return received;
    }

    @Override
    protected void linked() {
        running = false;
    }

    @Override
    protected void written(BluetoothGatt g, String frame) {
        if (frame.length() >= 4) {
            command(frame);
        }
    }

    private void command(String command) {
        received.add(command);
        switch (command.substring(0, 4)) {
            case "AC10":
                reply("8A10E0");
                break;
            case "AC20":
                running = false;
                reply("8A20E0");
                break;
            case "AC21":
                running = true;
                reply("8A21E0");
                for (int i = 0; i + 1 < samples.size(); i += 2) {
                    stream(i / 2, String.format(Locale.ROOT, "8A29E0%02X", (i / 2) & 0xFF) + word(samples.get(i)) + word(samples.get(i + 1)));
                }
                break;
            case "AC22":
                running = true;
                reply("8A22E0");
                for (int i = 0; i < attitude.size(); i++) {
                    stream(i, String.format(Locale.ROOT, "8A2AE0%02X", i & 0xFF) + word(attitude.get(i)));
                }
                break;
            case "AC30":
                listing = String.join(",", folders.keySet().stream().map(f -> f + "/").toArray(String[]::new))
                        .getBytes(StandardCharsets.UTF_8);
                reply("8A30E0" + hex(listing.length, 8));
                break;
            case "AC40":
                String folder = text(command.substring(4, 38)).replace("/", "");
                if (!folders.containsKey(folder)) {
                    reply("8A40E1");
                    break;
                }
                listing = String.join(",", folders.get(folder).keySet()).getBytes(StandardCharsets.UTF_8);
                reply("8A40E0" + "000000000000000000000000" + hex(listing.length, 8));
                break;
            case "AC50":
                int packet = Integer.parseInt(command.substring(12, 16), 16);
                reply("8A50E0" + hex(packet, 4) + packet(listing, packet));
                break;
            case "AC60":
                int part = Integer.parseInt(command.substring(6, 8), 16);
                if (part == 0) {
                    fileName.setLength(0);
                }
                fileName.append(command, 8, 38);
                fileName.setLength(Math.min(fileName.length(), Integer.parseInt(command.substring(4, 6), 16) * 2));
                reply("8A60E0" + hex(part, 2));
                break;
            case "AC70":
                String[] path = text(fileName.toString()).split("\\\\", 2);
                byte[] file = path.length == 2 && folders.containsKey(path[0]) ? folders.get(path[0]).get(path[1]) : null;
                if (file == null) {
                    reply("8A70E1");
                    break;
                }
                openFile = file;
                reply("8A70E0" + hex(file.length, 8));
                break;
            case "AC80":
                int block = Integer.parseInt(command.substring(12, 16), 16);
                reply("8A80E0" + hex(block, 4) + packet(openFile, block));
                break;
            default:
                break;
        }
    }

    private void stream(int n, String frame) {
        air.postDelayed(() -> {
            if (running) {
                send(frame);
            }
        }, 20L * (n + 1));
    }

    /** The n-th 14-byte packet of the data, zero-filled past its end, in hex. */
    private static String packet(byte[] data, int n) {
        StringBuilder hex = new StringBuilder();
        for (int i = n * 14; i < n * 14 + 14; i++) {
            hex.append(String.format(Locale.ROOT, "%02X", i < data.length ? data[i] & 0xFF : 0));
        }
        return hex.toString();
    }

    private static String hex(int value, int digits) {
        return String.format(Locale.ROOT, "%0" + digits + "X", value);
    }

    /** Hex bytes as text, the zero bytes that fill a field left out. */
    private static String text(String hex) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            int b = Integer.parseInt(hex.substring(i, i + 2), 16);
            if (b != 0) {
                bytes.write(b);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private void reply(String body) {
        air.post(() -> send(body));
    }

    private void send(String body) {
        StringBuilder frame = new StringBuilder(body);
        while (frame.length() < 38) {
            frame.append('0');
        }
        frame.append(checksum(frame.substring(0, 38)));
        notifyApp(bytes(frame.substring(0, 40)));
    }

    private static String word(int[] s) {
        return String.format(Locale.ROOT, "%04X%04X%04X", s[0] & 0xFFFF, s[1] & 0xFFFF, s[2] & 0xFFFF);
    }
}
