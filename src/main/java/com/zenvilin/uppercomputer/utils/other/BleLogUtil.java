/*
 * Appends text lines to a log file on external storage through a lazily created shared instance:
 * writeLogToFile targets BleLog.txt under SDCardUtil's root path, and writeTxtToFile builds the
 * path, creates the file when absent and adds the text plus CRLF at its end.
 */
package com.zenvilin.uppercomputer.utils.other;

import android.util.Log;

import com.zenvilin.uppercomputer.utils.SDCardUtil;

import java.io.File;
import java.io.RandomAccessFile;

public class BleLogUtil {
    private static BleLogUtil instance;

    private BleLogUtil() {
    }

    public static BleLogUtil getInstance() {
        if (instance == null) {
            instance = new BleLogUtil();
        }
        return instance;
    }

    public void writeLogToFile(String log) {
        writeTxtToFile(log, SDCardUtil.getRootPath(), "BleLog.txt");
    }

    public void writeTxtToFile(String ContentToWrite, String filePath, String fileName) {
        String strFilePath = filePath + File.separator + fileName;
        // 每次写入时，都换行写
        String strContent = ContentToWrite + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Mode "rwd" makes each write reach the storage device before the call returns;
            // seeking to the current length appends instead of overwriting, and any failure is
            // only logged, not rethrown.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            try {
                raf.seek(file.length());
                raf.write(strContent.getBytes());
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TestFile", "Error on write File:" + e);
        }
    }
}
