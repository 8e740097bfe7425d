/*
 * Thin wrappers over android.util.Log: debug and error lines under a caller tag, plus an error
 * line with stack trace under the fixed tag LogUtils2.
 */
package com.zenvilin.uppercomputer.utils;

import android.util.Log;

/**
 * 日志输出：各方法按名称对应 android.util.Log 的级别
 */
public class LogUtils2 {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text null.
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * 记录一个异常及其堆栈
     */
    public static void log(Throwable th) {
        // th must not be null, though its message may be.
        Log.e("LogUtils2", String.valueOf(th.getMessage()), th);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
