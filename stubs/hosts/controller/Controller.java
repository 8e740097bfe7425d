/*
 * Stand-in for the elevator controller (not the real device): a plain device holding a register
 * map, seeded from registers.txt beside this class. It answers the frames protocol/CommandBuilder
 * builds the way the app's parsers (WriteGattCallBack / BaseWriteCallBack.checkResponse,
 * WriteBtCallBack, the screens' substring parsing) read them, and stores what write frames carry:
 *
 *   A9 1<n> AAAAAAAA 00000000 CRC16   record read     -> A9 11 AAAAAAAA VVVVVVVV SUM
 *   A9 15 AAAAAAAA 00000000 CRC16     id read         -> A9 11 AAAAAAAA VVVVVVVV SUM
 *   A9 2<n> AAAAAAAA DDDDDDDD CRC16   data write      -> stores D at A, A9 11 AAAAAAAA DDDDDDDD SUM
 *                                                        (fewer data bytes are right-aligned: 88 -> 00000088)
 *   A9 25 AAAAAAAA DDDDDDDD CRC16     setting write   -> same
 *   A9 30 30000141 CCCC 0000 CRC16    status read     -> A9 11 30000141 CCCC WWWW SUM
 *   A9 31 30000141 CCCC WWWW CRC16    config write    -> stores W at C, A9 11 30000141 CCCC WWWW SUM
 *   A9 32 30000141 DDDDDDDD CRC16     command         -> A9 11 30000141 000000RR SUM (RR: see command)
 *   65 .. / 56 .. raw frames (+ sum)  RomLoader       -> see answerRom (reads and writes a FlashROM image)
 *
 * CRC16 is CRC-16/MODBUS over the bytes after A9; SUM is the low byte of the sum of the bytes
 * between the first and the last. A frame whose CRC or sum is wrong gets no answer, as on the wire.
 * Every frame received is kept in order (received()); the link (ControllerLink) carries them.
 */
package controller;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Controller {

    private static final String FIX_DATA = "30000141";

    /** 4-byte registers by 8-hex address. */
    private final Map<String, String> registers = new HashMap<>();
    /** 2-byte status words behind 30000141 by 4-hex code. */
    private final Map<String, String> words = new HashMap<>();
    private final List<String> received = new ArrayList<>();
    /** FlashROM: a boot area below 0x4000 and an application image from 0x4000, a fixed pattern. */
    private final byte[] flash = new byte[0x80000];
    /** A self-identification is running (started by the run command, ended by stop or reset). */
    private boolean identifying;

    {
        for (int i = 0; i < flash.length; i++) {
            flash[i] = (byte) (i * 31 + (i >> 8));
        }
    }

    /** A controller holding the registers of registers.txt. */
    public static Controller withSeed() {
        Controller controller = new Controller();
        for (String line : readSeed().split("\n")) {
            int hash = line.indexOf('#');
            String text = (hash >= 0 ? line.substring(0, hash) : line).trim();
            if (text.isEmpty()) {
                continue;
            }
            String[] parts = text.split("\\s+");
            if (parts[0].length() == 8) {
                controller.setRegister(parts[0], parts[1]);
            } else {
                controller.setWord(parts[0], parts[1]);
            }
        }
        return controller;
    }

    public synchronized String register(String address) {
        String value = registers.get(address.toUpperCase(Locale.ROOT));
        return value == null ? "00000000" : value;
    }

    public synchronized void setRegister(String address, String value) {
        registers.put(address.toUpperCase(Locale.ROOT), value.toUpperCase(Locale.ROOT));
    }

    public synchronized String word(String code) {
        String value = words.get(code.toUpperCase(Locale.ROOT));
        return value == null ? "0000" : value;
    }

    public synchronized void setWord(String code, String value) {
        words.put(code.toUpperCase(Locale.ROOT), value.toUpperCase(Locale.ROOT));
    }

    /** Every frame received so far, in order, as upper-case hex. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /**
     * Takes one frame (hex) and returns the answer (hex), or null when the frame gets none.
     */
    public synchronized String answer(String frame) {
        String hex = frame.toUpperCase(Locale.ROOT);
        received.add(hex);
        if (hex.length() < 8 || hex.length() % 2 != 0) {
            return null;
        }
        String stx = hex.substring(0, 2);
        if (stx.equals("A9")) {
            return answerA9(hex);
        }
        if (stx.equals("65") || stx.equals("56")) {
            String body = hex.substring(2, hex.length() - 2);
            return sum(body).equals(hex.substring(hex.length() - 2)) ? answerRom(hex, body) : null;
        }
        return null;
    }

    /** The FlashROM image (0x80000 bytes) behind the RomLoader frames. */
    public synchronized byte[] flash() {
        return flash.clone();
    }

    /**
     * RomLoader frames (body = the bytes between 65/56 and the sum):
     *   65 01 LLLL AAAAAAAA        read block  -> 65 01 LLLL AAAAAAAA + L image bytes at A + SUM
     *   65 31 LLLL AAAAAAAA DD..   write block -> stores DD.. at A, echoed (65 31 0000 00004000 = reset)
     *   56 81 0000 A55A5AA5        erase       -> the image from 0x4000 on becomes FF, echoed
     *   65 40 0000 RRRRRRRR        baud rate, 65 00 .. handshake -> echoed
     */
    private String answerRom(String hex, String body) {
        String command = hex.substring(0, 4);
        if (command.equals("6501") && body.length() == 14) {
            int length = Integer.parseInt(body.substring(2, 6), 16);
            int address = Integer.parseInt(body.substring(6, 14), 16);
            StringBuilder data = new StringBuilder(body);
            for (int i = address; i < address + length; i++) {
                data.append(String.format("%02X", i < flash.length ? flash[i] & 0xFF : 0xFF));
            }
            return "65" + data + sum(data.toString());
        }
        if (command.equals("6531") && body.length() >= 14) {
            int address = Integer.parseInt(body.substring(6, 14), 16);
            for (int i = 14; i + 1 < body.length() && address < flash.length; i += 2, address++) {
                flash[address] = (byte) Integer.parseInt(body.substring(i, i + 2), 16);
            }
        } else if (command.equals("5681") && body.endsWith("A55A5AA5")) {
            java.util.Arrays.fill(flash, 0x4000, flash.length, (byte) 0xFF);
        }
        return hex;
    }

    private String answerA9(String hex) {
        String body = hex.substring(2, hex.length() - 4);
        if (!crc16(body).equals(hex.substring(hex.length() - 4))) {
            return null;
        }
        if (body.startsWith("30" + FIX_DATA) && body.length() == 18) {
            String code = body.substring(10, 14);
            return reply(FIX_DATA + code + word(code));
        }
        if (body.startsWith("31" + FIX_DATA) && body.length() == 18) {
            String code = body.substring(10, 14);
            setWord(code, body.substring(14, 18));
            return reply(FIX_DATA + code + word(code));
        }
        if (body.startsWith("32" + FIX_DATA) && body.length() == 18) {
            return reply(FIX_DATA + "000000" + command(body.substring(10, 18)));
        }
        if (body.startsWith("2") && body.length() > 10 && body.length() < 18) {
            // a data write of less than 4 bytes (the RomLoader check write 21 2000A03A 88): right-aligned
            body = body.substring(0, 10) + "00000000".substring(body.length() - 10) + body.substring(10);
        }
        if (body.length() < 18) {
            return null;
        }
        // command, then an 8-hex address and 8 hex of data or zeros
        String command = body.substring(0, body.length() - 16);
        String address = body.substring(body.length() - 16, body.length() - 8);
        String data = body.substring(body.length() - 8);
        if (command.startsWith("1")) {
            return reply(address + register(address));
        }
        if (command.startsWith("2")) {
            setRegister(address, data);
            registerCall(address, data);
            clearFaults(address, data);
            return reply(address + register(address));
        }
        return null;
    }

    /**
     * A car call (2000A026), hall up call (2000A014) or hall down call (2000A016) to floor n
     * lights that call: bit n-1 of the group's light register (floors 1-32 in the first, 33-64
     * in the second; inner 20004920/2000491C, up 20006314/20006310, down 2000630C/20006308).
     */
    private void registerCall(String address, String data) {
        String[] lights;
        switch (address.toUpperCase(Locale.ROOT)) {
            case "2000A026": lights = new String[]{"20004920", "2000491C"}; break;
            case "2000A014": lights = new String[]{"20006314", "20006310"}; break;
            case "2000A016": lights = new String[]{"2000630C", "20006308"}; break;
            default: return;
        }
        long floor = Long.parseLong(data, 16);
        if (floor < 1 || floor > 64) {
            return;
        }
        String light = lights[(int) (floor - 1) / 32];
        long bits = Long.parseLong(register(light), 16) | (1L << ((floor - 1) % 32));
        setRegister(light, String.format("%08X", bits));
    }

    /**
     * The developer options' command words, answered with a function code: 000000FF starts the
     * self-identification (0D, 辨识中), 000000AA stops a running one (0C, 辨识终止; with none
     * running it is only accepted, 14 操作正确), 00000055 resets (14); a word it does not know
     * gets 09 (非法命令字).
     */
    private String command(String word) {
        switch (word) {
            case "000000FF":
                identifying = true;
                return "0D";
            case "000000AA":
                boolean stopped = identifying;
                identifying = false;
                return stopped ? "0C" : "14";
            case "00000055":
                identifying = false;
                return "14";
            default:
                return "09";
        }
    }

    /** 00000088 written to 2000A03C clears the fault log: count and newest index go to 0. */
    private void clearFaults(String address, String data) {
        if (address.equalsIgnoreCase("2000A03C") && data.equalsIgnoreCase("00000088")) {
            setRegister("38000000", "00000000");
            setRegister("38000002", "00000000");
        }
    }

    /** A9, status 11 (success), the payload and its sum. */
    private static String reply(String payload) {
        String body = "11" + payload;
        return "A9" + body + sum(body);
    }

    /** CRC-16/MODBUS (poly 0xA001, init 0xFFFF) of the hex bytes, 4 upper-case hex digits. */
    static String crc16(String hex) {
        int crc = 0xFFFF;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            crc ^= Integer.parseInt(hex.substring(i, i + 2), 16);
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return String.format("%04X", crc);
    }

    /** Low byte of the sum of the hex bytes, 2 upper-case hex digits. */
    static String sum(String hex) {
        int sum = 0;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            sum += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return String.format("%02X", sum & 0xFF);
    }

    private static String readSeed() {
        try (InputStream in = Controller.class.getResourceAsStream("registers.txt")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(Controller.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no usable code source: the working directory alone is searched
        }
        for (Path start : starts) {
            for (Path dir = start; dir != null; dir = dir.getParent()) {
                Path file = dir.resolve("stubs/hosts/controller/registers.txt");
                if (Files.isRegularFile(file)) {
                    try {
                        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("stubs/hosts/controller/registers.txt not found");
    }
}
