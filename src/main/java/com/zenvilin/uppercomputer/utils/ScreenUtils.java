/*
 * Saves bitmaps as JPEG files at quality 100 through writeJpeg. captureScrollRegion renders the
 * whole ScrollView content, crops it to where region sits in that content, and writes the result
 * to the cache directory. saveBitmapToSdcard writes a given bitmap under
 * StorageUtils.getRootPath().
 */
package com.zenvilin.uppercomputer.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 页面截图保存为 JPEG 文件
 */
public class ScreenUtils {
    private static final String TAG = "ScreenUtils";

    /**
     * 截取 ScrollView 全部内容中 region 所占的那一块（region 须在 scrollView 之内），
     * 存到应用缓存目录 screenshots/<毫秒>.jpg，返回文件路径；失败时返回 null
     */
    public static String captureScrollRegion(Activity activity, ScrollView scrollView, View region) {
        Bitmap whole = ImageUtils.captureScrollView(scrollView);
        int top = 0;
        int left = 0;
        View v = region;
        // Adds each view's offset from its parent up to scrollView, giving region's position
        // inside the scrolled content. A region at top 300 in a child placed at 0 yields top 300.
        while (v != null && v != scrollView) {
            top += v.getTop();
            left += v.getLeft();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        Bitmap part = whole;
        // If the walk ran out of parents before reaching scrollView, or region has no size, the
        // uncropped image is saved.
        if (v == scrollView && region.getWidth() > 0 && region.getHeight() > 0) {
            int x = Math.max(0, Math.min(left, whole.getWidth() - 1));
            int y = Math.max(0, Math.min(top, whole.getHeight() - 1));
            // Clamping keeps the crop inside the bitmap: in a 1080×5000 image, a region at y 4800
            // with height 400 is cut to height 200.
            int w = Math.min(region.getWidth(), whole.getWidth() - x);
            int h = Math.min(region.getHeight(), whole.getHeight() - y);
            part = Bitmap.createBitmap(whole, x, y, w, h);
        }
        File dir = new File(activity.getCacheDir(), "screenshots");
        return writeJpeg(new File(dir, System.currentTimeMillis() + ".jpg"), part);
    }

    /**
     * 存到本应用数据文件夹（StorageUtils.getRootPath()）下，fileName 含扩展名；返回文件路径，失败时返回 null
     */
    public static String saveBitmapToSdcard(String fileName, Bitmap bitmap) {
        return writeJpeg(new File(StorageUtils.getRootPath(), fileName), bitmap);
    }

    private static String writeJpeg(File file, Bitmap bitmap) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "save " + file, e);
            return null;
        }
    }
}
