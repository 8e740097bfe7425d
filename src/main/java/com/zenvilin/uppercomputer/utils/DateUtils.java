/*
 * Formats millisecond timestamps with SimpleDateFormat in the default locale and time zone. Every
 * helper goes through formatDate, which builds a new formatter on each call, so no formatter
 * instance is shared between threads.
 */
package com.zenvilin.uppercomputer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（毫秒）格式化
 */
public class DateUtils {

    /**
     * 按 pattern（SimpleDateFormat 写法）格式化，使用本机时区
     */
    public static String formatDate(long millis, String pattern) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDateMinute(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm；0 或负数（未设置）返回空串
     */
    public static String formatDateMinuteOrEmpty(long millis) {
        // For example, 0 or -1 gives an empty string and is never formatted.
        return millis <= 0 ? "" : formatDateMinute(millis);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateSecond(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 毫秒数的字符串形式格式化到分钟；不是整数时返回空串
     */
    public static String formatMillisStringMinute(String millis) {
        try {
            // Surrounding whitespace is trimmed first. A null input throws NullPointerException,
            // which is caught, and text such as "12.5" or "abc" also gives an empty string.
            return formatDateMinute(Long.parseLong(millis.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss.SSS（日志用）
     */
    public static String getCurrentTime() {
        return formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS");
    }
}
