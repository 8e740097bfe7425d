/*
 * Thin wrappers that pass each conversion to HexUtils and narrow double results to float where
 * needed.
 */
package com.zenvilin.uppercomputer.utils;

/**
 * 加速度仪（JSD）指令与数据的辅助方法：帧校验、地址偏移、传感器原始值换算
 */
public class CommandUtils {

    /**
     * 字节数组转大写十六进制，每字节两位、无分隔
     */
    public static String bytesToHex(byte[] data) {
        return HexUtils.bytesToHex(data);
    }

    /**
     * 帧校验码：各字节相加取低 8 位，2 位大写十六进制
     */
    public static String checksum(String hex) {
        return HexUtils.checksum(hex);
    }

    /**
     * 基地址加偏移（均为十六进制），结果宽度取两者中较长的，例如 ("0070", "04") 得 "0074"
     */
    public static String combineHex(String base, String offset) {
        return HexUtils.addHex(base, offset);
    }

    public static float divide(long dividend, double divisor) {
        // Narrowing to float keeps only about seven significant digits.
        return (float) HexUtils.divide(dividend, divisor);
    }

    /**
     * 4 位十六进制的有符号 16 位原始值换算为 m/s²（16384 对应 1g）
     */
    public static float parseSensorValue(String hex) {
        // Parsing and scaling both happen in HexUtils; the double result is then narrowed to
        // float.
        return (float) HexUtils.scale(HexUtils.parseHex(hex));
    }
}
