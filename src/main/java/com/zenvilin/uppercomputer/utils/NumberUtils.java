package com.zenvilin.uppercomputer.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值换算：按小数位四舍五入、带精度的除法
 */
public class NumberUtils {

    /**
     * 四舍五入保留 scale 位小数，例如 round(250 * 0.1, 1) 得 25.0
     */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * a / b 四舍五入保留 scale 位小数，例如 divide(3, 8, 2) 得 0.38；除数为 0 时返回 0
     */
    public static double divide(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), Math.max(scale, 0), RoundingMode.HALF_UP).doubleValue();
    }
}
