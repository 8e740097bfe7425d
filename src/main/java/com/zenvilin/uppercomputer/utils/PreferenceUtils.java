package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用偏好设置（登录信息、缓存等），保存在同一个 SharedPreferences 文件中
 */
public class PreferenceUtils {
    private static final String FILE_NAME = "preference";
    private static PreferenceUtils instance;
    private final SharedPreferences prefs;

    private PreferenceUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context);
        }
        return instance;
    }

    /**
     * 未保存时返回空串
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
