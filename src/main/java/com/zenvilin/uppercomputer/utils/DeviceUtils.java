/*
 * Static helpers that keep no state, except isFastClick, which stores the last accepted click time
 * in a static field shared by all callers.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvilin.uppercomputer.utils.other.BleLogUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备与应用信息、连接日志、防重复点击等杂项
 */
public class DeviceUtils {
    private static final String TAG = "DeviceUtils";
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 以 1/100 为单位的整数转两位小数，例如 12 得 "0.12"，266 得 "2.66"（读头版本号）
     */
    public static String formatCentsToYuan(int cents) {
        // Scale 2 moves the decimal point two places left. toPlainString avoids exponent form, and
        // negatives keep their sign: -5 gives "-0.05".
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /**
     * 蓝牙读头版本号显示，例如 10 得 "v0.10"，与版本管理页的写法一致
     */
    public static String formatVersion(int version) {
        return "v" + formatCentsToYuan(version);
    }

    /**
     * 应用的 versionName；取不到时返回空串
     */
    public static String getAppVersionName(Context context) {
        try {
            // versionName is null when the manifest declares none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /**
     * Android 版本号，例如 "14"
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * null、空串或只含空白
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * 距上一次返回 false 的调用不足 500 ms 时为 true（此次点击应忽略）
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        // lastClickTime 0 means no click has been accepted yet. Calls at 1000, 1300 and 1600 ms
        // return false, true, false: the rejected call at 1300 leaves lastClickTime at 1000, so
        // 1600 is measured from 1000.
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isMainThread() {
        // On a thread without a Looper, myLooper returns null, so this returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 记录控制器蓝牙的连接/断开（MAC、动作、时间）到日志与存储根目录下的 BleLog.txt
     */
    public static void reportActionLog(String mac, String action) {
        // Builds a new formatter on each call. The line is the time, MAC and action separated by
        // single spaces.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())
                + " " + mac + " " + action;
        Log.i(TAG, line);
        BleLogUtil.getInstance().writeLogToFile(line);
    }

    /**
     * 记录门禁读头的连接/断开，记录方式同 reportActionLog
     */
    public static void saveConnectState(String mac, String state) {
        // Passes straight through to reportActionLog, so reader and controller events end up in
        // the same log and file.
        reportActionLog(mac, state);
    }
}
