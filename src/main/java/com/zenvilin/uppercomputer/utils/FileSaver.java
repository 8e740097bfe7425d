/*
 * Saves a bitmap as a JPEG through ScreenUtils, registers the file with the media scanner so
 * gallery apps can see it, and shows a toast with the result.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

/**
 * 把图片以用户给的名字保存到本应用数据文件夹，并通知媒体库、提示结果
 */
public class FileSaver {

    /**
     * 保存为 <StorageUtils.getRootPath()>/<name>.jpg，已存在时覆盖
     */
    public static void save(Context context, Bitmap bitmap, String name) {
        String path = ScreenUtils.saveBitmapToSdcard(name + ".jpg", bitmap);
        if (path == null) {
            ToastUtils2.showToastText("图片保存失败");
            return;
        }
        // Scanning happens only after a non-null path comes back, which the code treats as a
        // successful write.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, new String[]{"image/jpeg"}, null);
        ToastUtils2.showToastText("图片已保存到 " + path);
    }
}
