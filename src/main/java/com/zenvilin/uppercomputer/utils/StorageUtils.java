package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

/**
 * Static helpers over SharedPreferences opened with mode 0 (MODE_PRIVATE). Overloads without a
 * file name use the "common" file. A value written through one overload is found only by a read
 * that names the same file.
 */
public class StorageUtils {
    public static final String COMMON_FILE_NAME = "common";
    public static final String BLUETOOTH_FILE_NAME = "bluetooth";
    public static final String BLUETOOTH_SCANED = "BLUETOOTH_SCANED";
    public static final String KEY_BAUD_RATE = "BAUD_RATE";
    public static final String SAVA_PARAM_FILE_NAME = "savaParam";
    public static final String UPLOAD_FILE_NAME = "uploadFile";
    public static final String FLASH_ROM_FILE_NAME = "flashRom";
    public static final String LOGIN_IN_NAME = "LOGIN_IN_NAME";
    public static final String LOGIN_IN_TIME = "LOGIN_IN_TIME";
    public static final String CRASH_LOG_CREATE_TIME = "CRASH_LOG_CREATE_TIME";

    public static final String BACK_UP_FLASH_ROM_FILE_PATH = "BACK_UP_FLASH_ROM_FILE_PATH";
    public static final String BACK_UP_PARAMS_FILE_PATH = "BACK_UP_PARAMS_FILE_PATH";
    public static final String BACK_UP_FLASH_ROM_LAST_INDEX = "BACK_UP_FLASH_ROM_LAST_INDEX";
    public static final String BACK_UP_FLASH_ROM = "BACK_UP_FLASH_ROM";
    public static final String BACK_UP_FLASH_ROM_TIME = "BACK_UP_FLASH_ROM_TIME";//备份时间
    public static final String BACK_UP_FLASH_ROM_LAST_HADREAD = "BACK_UP_FLASH_ROM_LAST_HADREAD";//断点续传备份时的最后收到的地址+1

    public static final String CUSTOM_PARAM = "CUSTOM_PARAM";
    public static final String LOCATION_PROVINCE = "location_province";
    public static final String LOCATION_CITY = "location_city";

    public static final String UNUPLOAD_DATA = "UNUPLOAD_DATA";

    //上传/下载文件相关
    public static final String UP_LOAD_FILE_INTRAPTER_ADDS = "UP_LOAD_FILE_INTRAPTER_ADDS";
    public static final String DOWN_LOAD_FILE_INTERAPTER_ADDS = "DOWN_LOAD_FILE_INTERAPTER_ADDS";
    public static final String DOWN_LOAD_FILE_INTERAPTER_FILE_PATH = "DOWN_LOAD_FILE_INTERAPTER_FILE_PATH";
    public static final String JSON_DATA_VERSION = "JSON_DATA_VERSION";
    public static final String DOWNLOAD_APK_PATH = "DOWNLOAD_APK_PATH";
    public static final String DOWNLOAD_APK_INFO = "DOWNLOAD_APK_INFO";
    public static final String IMPORT_COMPARAR_PARAM_FILE = "IMPORT_COMPARAR_PARAM_FILE";
    public static final String IMPORT_COMPARAR_PARAM_FILE_PATH = "IMPORT_COMPARAR_PARAM_FILE_PATH";
    public static final String IMPORT_COMPARAR_PARAM_FILE_HAD_FIX = "IMPORT_COMPARAR_PARAM_FILE_HAD_FIX";
    public static final String LOG_FILE_NAME = "LOG_FILE_NAME";

    /**
     * apply() updates the in-memory copy at once, so later reads in this process see the new
     * value. The disk write happens in the background and can be lost if the process dies first.
     */
    public static void setBoolean(String key, boolean value, Context context) {
        SharedPreferences sp = context.getSharedPreferences(COMMON_FILE_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static void setBoolean(String fileName, String key, boolean value, Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A missing key and a stored false both read as false, so callers cannot tell them apart.
     */
    public static boolean getBoolean(String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(COMMON_FILE_NAME, 0);
        return sp.getBoolean(key, false);
    }

    public static boolean getBoolean(String fileName, String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        return sp.getBoolean(key, false);
    }

    /**
     * A missing key reads as 0. Reading a key that was stored with another type, such as a
     * boolean, throws ClassCastException.
     */
    public static int getInt(String fileName, String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        return sp.getInt(key, 0);
    }
    public static int getInt(String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(COMMON_FILE_NAME, 0);
        return sp.getInt(key, 0);
    }
    public static void setInt(String key, int value, Context context) {
        SharedPreferences sp = context.getSharedPreferences(COMMON_FILE_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setInt(String fileName, String key, int value, Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A missing key returns null here, whereas the boolean and int getters return a default.
     */
    public static String getShareValue(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName,0);
        return sp.getString(key, null);
    }

    public static String getShareValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(COMMON_FILE_NAME,0);
        return sp.getString(key, null);
    }

    /**
     * The file name comes first here but second in getShareValue and removeShareValue. Swapping
     * the string arguments still compiles. Passing a null value removes the key, as remove() does.
     */
    public static void setShareValue(String fileName, Context context, String key, String value) {
        SharedPreferences sp = context.
                getSharedPreferences(fileName, 0);
        sp.edit().putString(key,value).apply();
    }

    public static void setShareValue(Context context, String key, String value) {
        SharedPreferences sp = context.
                getSharedPreferences(COMMON_FILE_NAME, 0);
        sp.edit().putString(key,value).apply();
    }
    /**
     * Only removes from the "common" file; keys in another file need the overload that takes a
     * file name.
     */
    public static void removeShareValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(COMMON_FILE_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }
    public static void removeShareValue(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 外部存储根目录，各数据目录都建在它下面
     */
    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
