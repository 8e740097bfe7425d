/*
 * Holds the app's identity values as one lazily created instance. The constructor reads the apk
 * and app names from string resources and reads the wlan0 MAC address once. The version code and
 * version name are fixed field values. getInstance is synchronized, so concurrent first calls
 * build only one instance, and the Context passed on later calls is unused.
 */
package com.zenvilin.uppercomputer.base;

import android.content.Context;
import android.util.Log;

import com.zenvilin.uppercomputer.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class AppInfo {

    private static final String TAG = "AppInfo";
    private String localVersionName = "3.1.10";
    private int localVersion = 23;
    private String apkName;
    private String appName;
    private String devid;

    private static AppInfo instance;

    public static synchronized AppInfo getInstance(Context context){
        if (instance == null){
            instance = new AppInfo(context);
        }
        return  instance;
    }

    private AppInfo(Context context){
        apkName = context.getResources().getString(R.string.apk_name);
        appName = context.getResources().getString(R.string.app_name);
        // Stays null when the shell read throws IOException or prints no line, so callers of
        // getDevid must handle null.
        devid = getMac();
        Log.d(TAG, "apkName:"+apkName+" version:"+localVersion + " appName:"+appName+" VersionName:"+localVersionName+" mac:"+devid);
    }

    public String getDevid() {
        return devid;
    }

    public int getLocalVersion() {
        return localVersion;
    }

    public String getLocalVersionName() {
        return localVersionName;
    }

    /**
     * 读取wlan0的Mac地址
     *
     * @return Mac地址，读取不到时为null
     */
    private String getMac() {
        String str = "";
        String macSerial = null;
        Process pp = null;
        LineNumberReader input = null;
        try {
            // Runs cat as a child process and reads its standard output as text.
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);

            // Keeps only the first line: break exits once a line is read, and a null from readLine
            // ends the loop at end of stream.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            input.close();
            ir.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            // Destroying the child process here ends it on both the normal and the exception path.
            if (pp != null) {
                pp.destroy();
            }
        }
        return macSerial;
    }

}
