/*
 * Static helpers for reading, writing, creating and deleting files on the local file system.
 * readFile is built on readBytes and writeFile is built on writeBytes, so text passes through the
 * same byte paths as UTF-8. Failures are logged rather than thrown: readers return null, and
 * writers and deleters return nothing. The path helpers create any missing directories and return
 * an absolute path, or null if a directory could not be made.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * 本地文件读写（参数备份、故障信息、固件文件等）；文本一律按 UTF-8
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 整个文件读为字节；不存在或读取失败时返回 null
     */
    public static byte[] readBytes(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sets the buffer's initial size to the file length, capped to int range because
            // length() is a long. A zero length still works because the buffer grows as needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, Math.min(file.length(), Integer.MAX_VALUE)));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "readBytes " + path, e);
            return null;
        }
    }

    /**
     * 整个文件读为文本，每行以 "\n" 结尾（CR LF 与缺少的末行换行都统一成 "\n"）；不存在或读取失败时返回 null
     */
    public static String readFile(Context context, String path) {
        byte[] bytes = readBytes(context, path);
        if (bytes == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        // readLine strips "\n", "\r\n" or a lone "\r", and each line gets "\n" added back. For
        // example, "a\r\nb" becomes "a\nb\n".
        try (BufferedReader reader = new BufferedReader(new StringReader(new String(bytes, StandardCharsets.UTF_8)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            Log.e(TAG, "readFile " + path, e);
            return null;
        }
        return text.toString();
    }

    /**
     * 覆盖写入；父目录不存在时先建立。失败只记录日志
     */
    public static void writeBytes(Context context, String path, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored. If the directory could not be made, the
            // FileOutputStream below throws and the error is logged.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // A null data still opens the stream, so an existing file is cut down to zero bytes.
            if (data != null) {
                out.write(data);
            }
        } catch (IOException e) {
            Log.e(TAG, "writeBytes " + path, e);
        }
    }

    /**
     * 覆盖写入文本；content 为 null 时写空文件
     */
    public static void writeFile(Context context, String path, String content) {
        writeBytes(context, path, content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 建立空文件（含父目录）；已存在时不改动
     */
    public static void createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            // createNewFile does nothing to an existing file, so its contents are kept.
            file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "createFile " + path, e);
        }
    }

    /**
     * 删除文件；是文件夹时连同其中内容一起删除。不存在时不做任何事
     */
    public static void deleteFile(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        // listFiles returns null for plain files and missing paths, which ends the recursion.
        // Children are deleted first because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }

    /**
     * 为保存文件准备路径：建立父目录，返回规范化的绝对路径；目录建不成时返回 null
     */
    public static String resolvePath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        File parent = file.getAbsoluteFile().getParentFile();
        // Checks isDirectory first, so an existing folder skips mkdirs. getAbsoluteFile makes sure
        // a relative name such as "a.txt" still has a parent to check.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 准备安装包的下载目录：不存在时建立，返回其绝对路径；建不成时返回 null
     */
    public static String findApkFile(String dir) {
        if (dir == null || dir.isEmpty()) {
            return null;
        }
        File folder = new File(dir);
        // A failed mkdirs is only reported when the folder still is not a directory.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        return folder.getAbsolutePath();
    }
}
