/*
 * Singleton over one private SharedPreferences file. Strings are read and written directly.
 * Serializable objects go through Java serialization and Base64 into string values, sharing keys
 * and storage with putString and getString. Every write uses apply.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.zenvilin.uppercomputer.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 应用偏好设置（登录信息、缓存等），保存在同一个 SharedPreferences 文件中
 */
public class PreferenceUtils {
    private static final String FILE_NAME = "preference";
    /**
     * Created on the first getInstance call under the class lock. The application context of that
     * first caller backs every later call, whatever context is passed then.
     */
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

    /**
     * 使用应用 Context 的同一实例
     */
    public static PreferenceUtils getInstance() {
        return getInstance(BaseApplication.getInstance());
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * 保存可序列化对象（Java 序列化后 Base64 存为字符串）；集合里的元素也须实现 Serializable，
     * 否则记录日志且不保存。value 为 null 时删除该键
     */
    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The stream is closed before toByteArray so its buffered data is flushed into bytes.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            Log.e("PreferenceUtils", "put " + key + " failed", e);
        }
    }

    /**
     * 读出 put 保存的对象；没有保存、不是 put 写入的或无法还原时返回 null
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key) {
        // Defaults to null, unlike the empty string that getString returns.
        String data = prefs.getString(key, null);
        if (data == null || data.isEmpty()) {
            return null;
        }
        // Text that is not Base64 makes decode throw IllegalArgumentException. A plain string
        // written by putString ends in one of the caught exceptions, and the method returns null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException | ClassCastException e) {
            Log.e("PreferenceUtils", "getObject " + key + " failed", e);
            return null;
        }
    }
}
