package com.zenvilin.uppercomputer.utils;

/**
 * 十六进制字符串、字节与校验的转换工具
 */
public class HexUtils {

    /**
     * 十六进制字符串转字节数组，每两个字符一个字节；奇数长度时最后一个字符单独成为一个字节
     */
    public static byte[] hexToBytes(String hex) {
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
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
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
        return String.format("%0" + width + "X", value);
    }
}
