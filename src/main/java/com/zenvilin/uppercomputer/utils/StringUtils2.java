/*
 * Character-level string checks and fixed-size splitting. For null input, isEmpty reports true and
 * the other checks false; reverse returns null, insertSeparatorEvery returns the input unchanged,
 * and both splitters return empty arrays. splitIntoPackets builds on splitIntoChunks and frames
 * hex text with header and checksum from HexUtils.
 */
package com.zenvilin.uppercomputer.utils;

import java.util.regex.Pattern;

/**
 * 字符串判断工具
 */
public class StringUtils2 {
    /**
     * Both patterns are used with find, so one match anywhere in the string suffices.
     */
    private static final Pattern DIGIT = Pattern.compile("[0-9]");
    private static final Pattern LETTER = Pattern.compile("[a-zA-Z]");

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 非空且每个字符都是 0-9
     */
    public static boolean isAllDigits(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Only ASCII digits pass, so full-width digits fail.
            if (str.charAt(i) < '0' || str.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 含有至少一个汉字（CJK 统一表意文字基本区 U+4E00–U+9FFF 或扩展 A 区 U+3400–U+4DBF）
     */
    public static boolean containsChinese(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // The test runs per char, so characters beyond U+FFFF, which take two chars, never
            // match.
            if ((c >= '\u4E00' && c <= '\u9FFF') || (c >= '\u3400' && c <= '\u4DBF')) {
                return true;
            }
        }
        return false;
    }

    /**
     * 含有至少一个 0-9
     */
    public static boolean containsDigit(String str) {
        return str != null && DIGIT.matcher(str).find();
    }

    /**
     * 含有至少一个英文字母 a-z 或 A-Z
     */
    public static boolean containsLetter(String str) {
        return str != null && LETTER.matcher(str).find();
    }

    /**
     * 数字、小写字母、大写字母、其他字符四类中至少含三类（长度由调用方另行检查）
     */
    public static boolean isStrongPassword(String password) {
        if (isEmpty(password)) {
            return false;
        }
        boolean digit = false, lower = false, upper = false, special = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Anything outside ASCII digits and letters counts as special, including spaces and
            // Chinese characters. abc123 has two kinds and fails; abc123! has three and passes.
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                special = true;
            }
        }
        int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (special ? 1 : 0);
        return kinds >= 3;
    }

    /**
     * 字符顺序反转；null 返回 null
     */
    public static String reverse(String str) {
        return str == null ? null : new StringBuilder(str).reverse().toString();
    }

    /**
     * 每 every 个字符之间插入 separator，末尾不加，例如 ("12345678ABCDEFGH", 8, "\n") 得两行
     */
    public static String insertSeparatorEvery(String str, int every, String separator) {
        if (str == null || every <= 0) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        // With 12345678ABCDEFGH and every 8, i=0 appends 12345678, i=8 appends the separator and
        // ABCDEFGH, and i=16 ends the loop.
        for (int i = 0; i < str.length(); i += every) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(str, i, Math.min(str.length(), i + every));
        }
        return sb.toString();
    }

    /**
     * 按 size 个字符切分，最后一段可以较短；null 或空串得空数组
     */
    public static String[] splitIntoChunks(String str, int size) {
        if (isEmpty(str) || size <= 0) {
            return new String[0];
        }
        // Ceiling division: length 10 with size 4 gives (10+3)/4 = 3 chunks, covering 0–4, 4–8 and
        // 8–10.
        String[] chunks = new String[(str.length() + size - 1) / size];
        for (int i = 0; i < chunks.length; i++) {
            chunks[i] = str.substring(i * size, Math.min(str.length(), (i + 1) * size));
        }
        return chunks;
    }

    /**
     * ROM 数据按 size 个字符分包，每包为 2 字节数据长度 + 4 字节地址（自 0x4000 起）+ 数据 + 1 字节校验，
     * 最后一包可以较短；null 或空串得空数组
     */
    public static String[] splitIntoPackets(String str, int size) {
        String[] packets = splitIntoChunks(str, size);
        for (int i = 0; i < packets.length; i++) {
            // Each chunk is hex text, so its byte length is its character count halved. The
            // address advances by size/2 bytes per packet, so with size 16, packet 1 starts at
            // 0x4000 + 8 = 0x4008.
            String head = HexUtils.padLeft(4, Integer.toHexString(packets[i].length() / 2))
                    + HexUtils.padLeft(8, Integer.toHexString(0x4000 + i * size / 2));
            // The checksum covers header and data together and is appended last.
            packets[i] = head + packets[i] + HexUtils.checksum(head + packets[i]);
        }
        return packets;
    }
}
