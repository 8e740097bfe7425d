/*
 * Builds, and creates on demand, the app's directory tree under the external storage root: a
 * "ZenviLinUpper" folder holding check-up images, parameter backups by group, fault info, cache,
 * flash ROM, APK, downloader and crash folders. Every getter first checks that external storage is
 * mounted. If it is not, the getter returns SDCARD_IS_UNMOUTED instead of a path, so callers must
 * compare against that string. The sub-folder getters call getRootPath, which re-creates the root
 * on each call before the child folder is made.
 */
package com.zenvilin.uppercomputer.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class SDCardUtil {
    private static final String LOG_TAG = "SDCardUtil";
    /**
     * This is public, static and not final. It is returned in place of a path whenever storage is
     * not mounted.
     */
    public static String SDCARD_IS_UNMOUTED ="sdcard is not exist";

    public static boolean isSDCardExist(){
        return  android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns "1" only when mounted. It returns a specific message for removed, shared or
     * read-only storage, and a general message for any other state, including null.
     */
    public static String  checkAndReturnSDCardStatus(){
        String state = android.os.Environment.getExternalStorageState();  // 判断SD卡是否被挂载
        if ( state != null) {
            if(state.equals(android.os.Environment.MEDIA_MOUNTED)) {
              return "1";
            }else if (state.equals(Environment.MEDIA_REMOVED)){
                return "SD卡已经移除或不存在";
            }else if (state.equals(Environment.MEDIA_SHARED)){
                return "SD卡正在使用中";
            }else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
                return "SD卡只能读，不能写";
            }
        }
        return "SD卡不能使用或不存在";

    }

    /**
     * 获得SD卡的目录
     * @return
     */
    public static String getSdcardUrl(){
        if (isSDCardExist()){

            File sdcardFile = Environment.getExternalStorageDirectory();//获取跟目录
            Log.e(LOG_TAG, sdcardFile.toString());

            // If the storage directory is null or empty, a fixed default path is returned instead.
            if (sdcardFile != null&&!TextUtils.isEmpty(sdcardFile.toString())) {
                return sdcardFile.getAbsolutePath();
            }else {
                Log.e(LOG_TAG, "应用本地保存根目录为空， 返回默认路径/storage/sdcard0/");
                return "/storage/sdcard0/";
            }
        }else {
            return SDCARD_IS_UNMOUTED;
        }


    }

    public static String  getRootPath(){
        if (isSDCardExist()){
            // getSdcardUrl already ends without a separator, so "/ZenviLinUpper/" is appended.
            // File.getPath drops the trailing slash, so the result ends in "ZenviLinUpper".
            String path = getSdcardUrl()+"/ZenviLinUpper"+"/";
            File dir = new File(path);
            if (!dir.exists()){
                dir.mkdirs();
            }

            // A failed mkdirs is only logged, and the path is still returned.
            if (!dir.exists()) {
                Log.d("tag","dir create error");
            }
            return dir.getPath();
        }else {
            return SDCARD_IS_UNMOUTED;
        }

    }

    /**
     * 获取检测界面图像保存文件夹
     * @return
     */
    public static String  getCheckUpImagePath(){
        if (isSDCardExist()){
            // getRootPath returns no trailing slash, so this joins as
            // ".../ZenviLinUpper/check_up_image".
            String path = getRootPath()+"/check_up_image"+"/";
            File dir = new File(path);
            if (!dir.exists()){
                dir.mkdirs();
            }

            if (!dir.exists()) {
                Log.d("tag","dir create error");
            }
            return dir.getPath();
        }else {
            return SDCARD_IS_UNMOUTED;
        }

    }

    /**
     * mkdir creates only the last level. This works because getRootPath has just created the root.
     * Unlike getRootPath, the returned string keeps its trailing slash.
     */
    public static String getParamFilePath(){
        if (isSDCardExist()){
            String createPath = getRootPath()+"/参数备份"+"/";
            File createDir=new File(createPath);
            if(!createDir.exists()){
                createDir.mkdir();
            }
            return createPath;
        }else {
            return SDCARD_IS_UNMOUTED;
        }


    }

    public static String getParamGroupFilePath(int paramGroup){
        String createPath ="";
        if (isSDCardExist()){
            createPath = getRootPath()+"/参数备份"+"/";
            // Groups 0 to 3 each pick a sub-folder of the backup folder. Any other value keeps the
            // backup folder itself. mkdirs builds the missing parents.
            switch (paramGroup){
                case 3:
                    createPath = getRootPath()+"/参数备份/"+"/一体化参数"+"/";
                    break;
                case 0:
                    createPath = getRootPath()+"/参数备份/"+"/变频参数"+"/";
                    break;
                case 1:
                    createPath = getRootPath()+"/参数备份/"+"/逻辑参数"+"/";
                    break;
                case 2:
                    createPath = getRootPath()+"/参数备份/"+"/自定义参数"+"/";
                    break;
            }
            File createDir=new File(createPath);
            if(!createDir.exists()){
                boolean isMkdir=createDir.mkdirs();
                Log.e(LOG_TAG, "创建新目录: "+createPath+(isMkdir?" 成功":"失败"));
            }
            return createPath;
        }else {
            return SDCARD_IS_UNMOUTED;
        }


    }

    public static String getErrorGroupFilePath(String group){
        String createPath ="";
        if (isSDCardExist()){
            String rootPath = getRootPath()+"/故障信息"+"/";
            // group is used as the folder name exactly as given, and the result has no trailing
            // slash.
            createPath = rootPath+group;
            File createDir=new File(createPath);
            if(!createDir.exists()){
                boolean isMkdir=createDir.mkdirs();
                Log.e(LOG_TAG, "创建新目录: "+createPath+(isMkdir?" 成功":"失败"));
            }
            return createPath;
        }else {
            return SDCARD_IS_UNMOUTED;
        }


    }

    public static String getCacheFilePath(String cacheDir){
        if (isSDCardExist()){
            // cacheDir is joined under "cache" with no separator added after it. mkdirs is used
            // because "cache" itself may not exist yet.
            String createPath = getRootPath()+"/cache/"+cacheDir;
            File createDir=new File(createPath);
            if(!createDir.exists()){
                boolean isMkdir=createDir.mkdirs();
                Log.e(LOG_TAG, "创建新目录: "+createPath+(isMkdir?" 成功":"失败"));
            }
            return createPath;
        }else {
            return SDCARD_IS_UNMOUTED;
        }


    }

    public static String getFlashROMFilePath(){
        if (isSDCardExist()){
            // These folders sit directly under the root, so a single mkdir is enough. Its failure
            // is ignored.
            String createPath = getRootPath()+"/flashRom"+"/";
            File createDir=new File(createPath);
            if(!createDir.exists()){
                createDir.mkdir();
            }
            return createPath;
        }else {

            return SDCARD_IS_UNMOUTED;
        }


    }

    public static String getAPKFilePath(){
        if (isSDCardExist()){
            String createPath = getRootPath()+"/apk"+"/";
            File createDir=new File(createPath);
            if(!createDir.exists()){
                createDir.mkdir();
            }
            return createPath;
        }else {

            return SDCARD_IS_UNMOUTED;
        }


    }


    public static String getDownLoaderDir(){
        if (isSDCardExist()){
            String createPath = getRootPath()+"/downloader"+"/";
            File createDir=new File(createPath);
            if(!createDir.exists()){
                createDir.mkdir();
            }
            return createPath;
        }else {

            return SDCARD_IS_UNMOUTED;
        }

    }
    public static String getCrashFilePath(){
        if (isSDCardExist()){
            String createPath = getRootPath()+"/crash"+"/";
            File createDir=new File(createPath);
            if(!createDir.exists()){
                createDir.mkdir();
            }
            return createPath;
        }else {

            return SDCARD_IS_UNMOUTED;
        }

    }

    /**
     * The caller's full path is used as is, not placed under the app root. mkdir creates only the
     * last level, so the parent must already exist. The string comes back unchanged even if
     * creation fails.
     */
    public static String getDirPath(String string) {
        if (isSDCardExist()){
            File createDir=new File(string);
            if(!createDir.exists()){
                createDir.mkdir();
            }
            return string;
        }else {

            return SDCARD_IS_UNMOUTED;
        }
    }
}
