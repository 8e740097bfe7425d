package com.zenvilin.Zxing.camera;

import android.content.SharedPreferences;

/**
 * 闪光灯模式 (ZXing Barcode Scanner 客户端的 FrontLightMode)
 */
public enum FrontLightMode {

    /** 常亮 */
    ON,
    /** 按环境光自动开关 */
    AUTO,
    /** 关闭 */
    OFF;

    /** 设置项 preferences_front_light_mode 的值，默认 OFF */
    public static final String KEY_FRONT_LIGHT_MODE = "preferences_front_light_mode";

    private static FrontLightMode parse(String modeString) {
        return modeString == null ? OFF : valueOf(modeString);
    }

    public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
        return parse(sharedPrefs.getString(KEY_FRONT_LIGHT_MODE, OFF.toString()));
    }
}
