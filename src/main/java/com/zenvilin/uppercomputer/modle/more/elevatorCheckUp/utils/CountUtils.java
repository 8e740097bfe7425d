/*
 * Adds two doubles through BigDecimal so that their decimal forms are summed exactly.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils;

import java.math.BigDecimal;

/**
 * 分数计算：用十进制相加，避免 0.1 + 0.2 这类浮点误差。
 */
public class CountUtils {

    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so adding 0.1 and 0.2 returns 0.3
        // rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }
}
