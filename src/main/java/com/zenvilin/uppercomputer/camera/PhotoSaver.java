/*
 * Writes a bitmap as a JPEG at quality 90 into one of two folders and reports the outcome twice:
 * as the returned path and, when a handler is given, as a message. Confirming a watermarked copy
 * also removes the raw file saved before it.
 */
package com.zenvilin.uppercomputer.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 水印相机的照片保存：拍下的原图先存到缓存目录，确认（带水印）后存到图片目录并删掉原图。
 * 保存结果也通过 handler 发出：what 为 1 时 obj 是保存后的文件路径，为 0 表示保存失败。
 */
public class PhotoSaver {

    private PhotoSaver() {
    }

    /**
     * @param srcPath   确认保存时要删掉的原图路径，可为 null
     * @param name      文件名（不含扩展名），一般是拍照时间的毫秒数
     * @param isConfirm true：带水印的最终照片，存到图片目录；false：原图，存到缓存目录
     * @return 保存后的文件路径，失败时返回 null
     */
    public static String savePhoto(Context context, String srcPath, String name, Bitmap bitmap, boolean isConfirm, Handler handler) {
        // getExternalFilesDir returns null when shared storage is unavailable, so a confirmed
        // photo then falls back to a pictures folder in internal storage; the cache branch never
        // yields null.
        File dir = isConfirm ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : new File(context.getCacheDir(), "water_camera");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        String path = null;
        // A null bitmap, or a folder that cannot be created, skips writing and leaves path null,
        // so a failure is reported.
        if (bitmap != null && (dir.exists() || dir.mkdirs())) {
            File file = new File(dir, name + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // If compress returns false, path stays null, just as it does after an
                // IOException; a file that already has this name is overwritten.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    path = file.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The raw file is deleted only after the confirmed copy was written, and never when it is
        // the very file just saved.
        if (path != null && isConfirm && srcPath != null && !srcPath.equals(path)) {
            deletePhoto(srcPath);
        }
        if (handler != null) {
            Message msg = Message.obtain(handler, path != null ? 1 : 0, path);
            handler.sendMessage(msg);
        }
        return path;
    }

    /** 删除照片文件；路径为空或文件不存在时什么也不做。 */
    public static void deletePhoto(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
