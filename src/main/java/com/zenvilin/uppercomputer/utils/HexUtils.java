/*
 * Conversions used to build and decode device frames. These cover hex strings and bytes, CRC-16
 * and 8-bit sum checks, big-endian integers, signed sensor values and bit arrays. The BigDecimal
 * helpers do arithmetic with fewer binary rounding errors. Many methods build on hexToBytes,
 * formatHex and padLeft. Any method that parses hex text throws NumberFormatException on
 * characters that are not hex, except hexToBinary, which returns null.
 */
package com.zenvilin.uppercomputer.utils;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * 十六进制字符串、字节与校验的转换工具
 */
public class HexUtils {

    /**
     * 十六进制字符串转字节数组，每两个字符一个字节；奇数长度时最后一个字符单独成为一个字节
     */
    public static byte[] hexToBytes(String hex) {
        // Rounds up, so odd lengths get a last byte. For example, "ABC" gives len 2, with bytes
        // 0xAB and then 0x0C from the lone "C".
        int len = (hex.length() + 1) / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int end = Math.min(hex.length(), i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, end), 16);
        }
        return bytes;
    }

    /**
     * 十六进制字符串统一为大写
     */
    public static String toHex(String hex) {
        return hex.toUpperCase();
    }

    /**
     * CRC-16/MODBUS（多项式 0xA001，初值 0xFFFF），结果为 4 位十六进制
     */
    public static String calcCrc(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // Masks the byte to 0 to 255 so a negative byte cannot set bits above the low 8.
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        // Returns lowercase hex, unlike formatHex and bytesToHex, which return uppercase. Compare
        // without regard to case when checking it against those.
        return String.format("%04x", crc);
    }

    /**
     * 各段十六进制数据逐字节相加，取低 8 位；空段不参与
     */
    public static int checksum(String... parts) {
        int sum = 0;
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            // Example: checksum("FF01") adds 0xFF + 0x01 = 0x100, and the low 8 bits give 0.
            for (byte b : hexToBytes(part)) {
                sum += b & 0xFF;
            }
        }
        return sum & 0xFF;
    }

    /**
     * 数值转为指定位数的大写十六进制，不足位数前补 0
     */
    public static String formatHex(int width, int value) {
        // Never cuts digits off: formatHex(2, 0x1FF) gives "1FF". A negative value prints as its
        // 8-digit two's complement, so -16 gives "FFFFFFF0".
        return String.format("%0" + width + "X", value);
    }

    /**
     * 一段十六进制数据逐字节相加取低 8 位，结果为 2 位大写十六进制（帧尾校验码）
     */
    public static String checksum(String hex) {
        return formatHex(2, checksum(new String[]{hex}));
    }

    /**
     * 字节数组逐字节相加取低 8 位，结果为 2 位十六进制
     */
    public static String sumOfBytes(byte[] data) {
        int sum = 0;
        if (data != null) {
            for (byte b : data) {
                sum += b & 0xFF;
            }
        }
        return formatHex(2, sum & 0xFF);
    }

    /**
     * 字节数组转大写十六进制字符串，每字节两位、无分隔；null 返回空串
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masks with 0xFF so a negative byte prints as two digits, such as 0xF0 as "F0", and
            // not sign-extended.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 把字节数组打印到日志（十六进制）
     */
    public static void logHex(byte[] data) {
        Log.d("HexUtils", bytesToHex(data));
    }

    /**
     * 从 offset 起按大端读出最多 4 个字节的无符号整数；不足 4 字节时只读剩余字节，
     * 例如 {0x00, 0x0C} 得 12。数组为 null 或 offset 越界时返回 0
     */
    public static int bytesToInt(byte[] data, int offset) {
        // Four bytes read as a long always fit in 32 bits. The cast turns values of 0x80000000 and
        // above negative, so four 0xFF bytes give -1.
        return (int) toLong(data, offset, 4);
    }

    /**
     * 从 offset 起按大端读出最多 8 个字节的无符号数，规则同 bytesToInt
     */
    public static long toLong(byte[] data, int offset) {
        return toLong(data, offset, 8);
    }

    private static long toLong(byte[] data, int offset, int maxBytes) {
        if (data == null || offset < 0 || offset >= data.length) {
            return 0;
        }
        long value = 0;
        int end = Math.min(data.length, offset + maxBytes);
        for (int i = offset; i < end; i++) {
            // Shifts the running value left one byte and ORs in the next unsigned byte. For
            // example, {0x01, 0x0A} gives 0x010A = 266.
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /**
     * 整数转 4 字节大端数组，与 bytesToInt 互逆
     */
    public static byte[] intToBytes(int value) {
        // >>> then a byte cast keeps each 8-bit slice, highest first. For example, 266 gives {0,
        // 0, 0x01, 0x0A}.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * 从 offset 起的两个字节按大端有符号 16 位整数读出（加速度原始值）；只剩一个字节时按有符号 8 位读出
     * （震动曲线的采样逐字节给出）
     */
    public static int toSignedValue(byte[] data, int offset) {
        if (data == null || offset < 0 || offset >= data.length) {
            return 0;
        }
        if (offset + 1 == data.length) {
            // A byte widens to int with its sign, so 0xF0 gives -16.
            return data[offset];
        }
        // The short cast supplies the sign. For example, {0xFF, 0xF0} gives 0xFFF0, which is -16.
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }

    /**
     * 十六进制按其位数作补码解析为有符号数，例如 "FFF0" 得 -16，"7FFF" 得 32767
     * （加速度仪每轴 4 位十六进制）
     */
    public static int parseHex(String hex) {
        String h = hex.trim();
        // parseLong throws on 16 digits with the top bit set, or on more than 16 digits, so this
        // only works for up to 15 digits.
        long value = Long.parseLong(h, 16);
        int bits = h.length() * 4;
        // If the top bit for this digit count is set, subtract 2^bits. For "FFF0", bits is 16, bit
        // 15 is set, and 0xFFF0 - 0x10000 = -16. The bits < 64 check keeps the shift in range.
        if (bits > 0 && bits < 64 && (value & (1L << (bits - 1))) != 0) {
            value -= 1L << bits;
        }
        return (int) value;
    }

    /**
     * 加速度原始值换算为 m/s²：量程 ±2g 时 16384 对应 1g（9.807 m/s²）
     */
    public static double scale(int raw) {
        // Example: raw 8192 is half of 1g, giving 4.9035.
        return raw * 9.807 / 16384;
    }

    /**
     * 角度原始值换算为度：32768 对应 180°
     */
    public static double convert(int raw) {
        // Example: raw 16384 gives 90.0, and -32768 gives -180.0.
        return raw * 180.0 / 32768;
    }

    /**
     * 十六进制按无符号数解析，例如 "0C" 得 12，"010A" 得 266；8 位时超出 int 的部分按位截断
     */
    public static int hexToInt(String hex) {
        // The int cast keeps only the low 32 bits, so "100000000" gives 0.
        return (int) Long.parseLong(hex.trim(), 16);
    }

    /**
     * 两位十六进制转一个字节
     */
    public static byte hexStringToByte(String hex) {
        return (byte) Integer.parseInt(hex.trim(), 16);
    }

    /**
     * 一个字节拆成 8 位，下标 0 为最高位
     */
    public static boolean[] byteToBits(byte b) {
        boolean[] bits = new boolean[8];
        for (int i = 0; i < 8; i++) {
            // Index 0 reads bit 7. For example, 0x81 gives true, then six false, then true.
            bits[i] = ((b >> (7 - i)) & 1) == 1;
        }
        return bits;
    }

    /**
     * 每个十六进制字符展开为 4 位二进制，例如 "A1" 得 "10100001"；
     * 输入为 null、空串或含非十六进制字符时返回 null
     */
    public static String hexToBinary(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder(hex.length() * 4);
        for (int i = 0; i < hex.length(); i++) {
            int v = Character.digit(hex.charAt(i), 16);
            if (v < 0) {
                return null;
            }
            // toBinaryString drops leading zeros, so each digit is padded to 4 bits. For example,
            // "1" becomes "0001".
            String bits = Integer.toBinaryString(v);
            for (int j = bits.length(); j < 4; j++) {
                sb.append('0');
            }
            sb.append(bits);
        }
        return sb.toString();
    }

    /**
     * 二进制字符串逐位转布尔数组，'1' 为 true；null 返回空数组
     */
    public static boolean[] binaryToBooleans(String binary) {
        if (binary == null) {
            return new boolean[0];
        }
        boolean[] result = new boolean[binary.length()];
        for (int i = 0; i < binary.length(); i++) {
            result[i] = binary.charAt(i) == '1';
        }
        return result;
    }

    /**
     * 布尔数组转二进制字符串，true 为 '1'
     */
    public static String booleansToBinary(boolean[] bits) {
        StringBuilder sb = new StringBuilder();
        if (bits != null) {
            for (boolean bit : bits) {
                sb.append(bit ? '1' : '0');
            }
        }
        return sb.toString();
    }

    /**
     * 二进制字符串转大写十六进制，位数按每 4 位一个字符补齐，例如 8 位得 2 位、16 位得 4 位
     */
    public static String binaryToHex(String binary) {
        if (binary == null || binary.isEmpty()) {
            return "";
        }
        int width = (binary.length() + 3) / 4;
        // Example: "00001111" gives width 2 and value "f", which padLeft turns into "0F". A
        // character other than 0 or 1 throws NumberFormatException.
        return padLeft(width, new java.math.BigInteger(binary, 2).toString(16));
    }

    /**
     * 两个十六进制数相加，结果宽度取两者中较长的（不足补 0，溢出时变长），
     * 例如 addHex("0004", "70") 得 "0074"
     */
    public static String addHex(String a, String b) {
        long sum = Long.parseLong(a.trim(), 16) + Long.parseLong(b.trim(), 16);
        // Example: "FF" plus "01" gives 0x100. That is longer than the width of 2, so the result
        // is "100".
        return padLeft(Math.max(a.trim().length(), b.trim().length()), Long.toHexString(sum));
    }

    /**
     * 左侧补 0 至 width 位并转大写；已够长时原样返回（不截断）。十进制数字串同样适用
     */
    public static String padLeft(int width, String value) {
        StringBuilder sb = new StringBuilder();
        // A null value counts as empty, so padLeft(4, null) gives "0000".
        String v = value == null ? "" : value.toUpperCase();
        for (int i = v.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(v).toString();
    }

    /**
     * 十六进制按 UTF-8 解码为文本（设备名、参数中的 ASCII 字符）
     */
    public static String hexToString(String hex) {
        return new String(hexToBytes(hex), StandardCharsets.UTF_8);
    }

    /**
     * 文本按 UTF-8 编码为大写十六进制
     */
    public static String stringToHex(String text) {
        return bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 精确乘法（BigDecimal），避免 1001 * 0.001 得到 1.0010000000000001
     */
    public static double multiply(double a, double b) {
        // valueOf goes through Double.toString, so 0.001 is the exact decimal 0.001 and not its
        // binary approximation.
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * 精确除法，保留 10 位小数四舍五入；除数为 0 时返回 0
     */
    public static double divide(double a, double b) {
        if (b == 0) {
            return 0;
        }
        // Example: divide(1, 3) gives 0.3333333333.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 精确减法；float 按其十进制写法参与运算，例如 0.3f - 0.1f 得 0.2
     */
    public static double subtract(float a, float b) {
        // Float.toString gives "0.1" for 0.1f. Widening it straight to double would give
        // 0.10000000149011612.
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).doubleValue();
    }
}
