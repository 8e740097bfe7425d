/*
 * Wraps Android SharedPreferences and external-storage folder paths for the app. Each getter and
 * setter reads or writes one key in a named preference file opened with mode 0. The overloads
 * without a fileName all use the "common" file. Readers fall back to false, 0 or null when the key
 * is absent. Writers commit with apply(), so later reads see the value at once while the disk
 * write runs in the background. The path helpers build folders from the external storage root,
 * mostly under getRootPath(), and several pass them through ensureDir so the folder exists before
 * a caller writes into it.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zenvilin.uppercomputer.config.ConfigApp;

import java.io.File;

import app.erroranalysis.DataSourceLoader;

public class StorageUtils {
    /**
     * Every overload that takes no fileName opens this file. A key written with
     * setShareValue(context, key, value) is therefore read back only by getShareValue(context,
     * key), or by a fileName overload given "common".
     */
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

    public static void setBoolean(String key, boolean value, Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. apply() queues the
        // disk write and returns without waiting.
        SharedPreferences sp = context.getSharedPreferences(COMMON_FILE_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static void setBoolean(String fileName, String key, boolean value, Context context) {
        // Same as the overload above but on the given file. A new fileName creates a new, empty
        // preference file on its first write.
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(COMMON_FILE_NAME, 0);
        // An absent key yields false, so a stored false and a never-written key look the same to
        // callers.
        return sp.getBoolean(key, false);
    }

    public static boolean getBoolean(String fileName, String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        return sp.getBoolean(key, false);
    }

    public static int getInt(String fileName, String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        // Missing keys return 0. A key stored under another type, such as a String, makes getInt
        // throw ClassCastException.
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

    public static String getShareValue(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName,0);
        // Returns null, not an empty string, when the key was never set or was removed, so callers
        // must check for null.
        return sp.getString(key, null);
    }

    public static String getShareValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(COMMON_FILE_NAME,0);
        return sp.getString(key, null);
    }

    public static void setShareValue(String fileName, Context context, String key, String value) {
        SharedPreferences sp = context.
                getSharedPreferences(fileName, 0);
        // Passing a null value has the same effect as removing the key.
        sp.edit().putString(key,value).apply();
    }

    public static void setShareValue(Context context, String key, String value) {
        SharedPreferences sp = context.
                getSharedPreferences(COMMON_FILE_NAME, 0);
        sp.edit().putString(key,value).apply();
    }
    /**
     * Removes from the common file only; a key kept in another preference file needs the fileName
     * overload below.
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
        // Every folder helper below except resolveDir starts from this value, directly or through
        // getRootPath.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 本应用在外部存储根目录下的数据文件夹（ConfigApp.FILE_ROOT_PATH），不存在时建立；末尾不带分隔符，
     * 缓存、参数备份、故障信息等都建在它下面
     */
    public static String getRootPath() {
        // FILE_ROOT_PATH is joined without a separator, so it has to start with one for the folder
        // to sit inside the storage root.
        return ensureDir(getStorageRoot() + ConfigApp.FILE_ROOT_PATH);
    }

    /**
     * 参数备份文件的默认保存文件夹 <root>/parameter/，不存在时建立；末尾带分隔符
     */
    public static String getDefaultDir() {
        // ensureDir returns File.getPath(), which has no trailing separator. File.separator is
        // added afterwards so callers can append a file name directly.
        return ensureDir(getRootPath() + "/parameter") + File.separator;
    }

    /**
     * 故障信息文件夹 <root>/故障信息/<group>/，group 为空串时即故障信息文件夹本身；
     * 不存在时建立，末尾带分隔符
     */
    public static String getFolderPath(String group) {
        // A null group is treated like an empty one, giving the error folder itself. The group is
        // appended with no separator in between.
        String dir = getRootPath() + ConfigApp.FILE_ERROR_PATH + (group == null ? "" : group);
        return ensureDir(dir) + File.separator;
    }

    /**
     * 参数备份文件夹 <root>/参数备份/<1|2>/<分组>/，不存在时建立，末尾带分隔符。
     * 版本文件夹来自 DataSourceLoader.resolveVersion(当前数据版本)；分组 0 变频参数、1 逻辑参数、
     * 2 自定义参数、3 一体化参数（与 LoaderProvider.saveTOFile 的 type 一致），其他值为版本文件夹本身
     */
    public static String getGroupParamDir(int groupId) {
        DataSourceLoader loader = DataSourceLoader.getInstance();
        // The version segment is resolved on every call. After the saved data version changes, the
        // same groupId maps to a different folder.
        String dir = getRootPath() + ConfigApp.FILE_PARAMTER_PATH + loader.resolveVersion(loader.getSavedVersion());
        switch (groupId) {
            case 0:
                dir += ConfigApp.FILE_PARAM_FREG_PATH;
                break;
            case 1:
                dir += ConfigApp.FILE_PARAM_LOGIC_PATH;
                break;
            case 2:
                dir += ConfigApp.FILE_PARAM_CUSTOM_PATH;
                break;
            case 3:
                dir += ConfigApp.FILE_PARAM_ALL_PATH;
                break;
            default:
                break;
        }
        // Only the final folder is passed to ensureDir; mkdirs also creates the root, parameter
        // and version folders above it.
        return ensureDir(dir) + File.separator;
    }

    /**
     * 下载的电梯配置文件所在文件夹 <外部存储根目录>/AcmeData，其下为 <版本>/JsonData.txt
     * （DataSourceLoader 从同一位置读取）；末尾不带分隔符
     */
    public static String getDataDir() {
        // Built from the storage root rather than getRootPath, and not passed to ensureDir, so the
        // folder may not exist when returned.
        return getStorageRoot() + File.separator + "AcmeData";
    }

    /**
     * 安装包下载文件夹 <root>/apk，末尾不带分隔符
     */
    public static String getDownloadDir() {
        // Returned without being created, unlike getImageDir and getDefaultDir.
        return getRootPath() + "/apk";
    }

    /**
     * 检测页图片（签名等）文件夹 <root>/check_up_image，不存在时建立；末尾不带分隔符
     */
    public static String getImageDir() {
        return ensureDir(getRootPath() + ConfigApp.FILE_CHECK_UP_IMAGES);
    }

    /**
     * 用户选定的路径：是文件时取其所在文件夹，否则原样；末尾不带分隔符
     */
    public static String resolveDir(String path) {
        File file = new File(path);
        // isFile() is false for a missing path as well as for a folder. A non-existent path
        // therefore comes back unchanged apart from File normalisation, which drops a trailing
        // separator. An existing file "/x/a.txt" gives "/x".
        File dir = file.isFile() ? file.getParentFile() : file;
        // getParentFile() is null for a bare name such as "a.txt", and then the input string is
        // returned as given.
        return dir == null ? path : dir.getPath();
    }

    /**
     * 外部存储已挂载且可写
     */
    public static boolean isStorageReady() {
        // Only MEDIA_MOUNTED counts as ready; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储不可用的原因，用于提示；可用时返回空串
     */
    public static String getNotReadyMessage() {
        String state = Environment.getExternalStorageState();
        // The empty string marks the ready case, the same condition isStorageReady tests.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return "";
        } else if (Environment.MEDIA_REMOVED.equals(state)) {
            return "SD卡已经移除或不存在";
        } else if (Environment.MEDIA_SHARED.equals(state)) {
            return "SD卡正在使用中";
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return "SD卡只能读，不能写";
        }
        // Every other state, such as unmounted or checking, falls through to the generic unusable
        // message.
        return "SD卡不能使用或不存在";
    }

    /**
     * 建立文件夹（含上级），返回去掉末尾分隔符的路径；建立失败也返回该路径，写文件时再报错
     */
    private static String ensureDir(String path) {
        File dir = new File(path);
        // If a plain file already has this name, exists() is true, so nothing is created and the
        // path is still returned.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
