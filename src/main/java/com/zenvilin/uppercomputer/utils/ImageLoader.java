/*
 * Displays a path either as a local file or as a remote address, choosing by whether a file exists
 * on this device, and passes the work to GlideUtil.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

/**
 * 检验、舒适度页面的图片显示：本机文件（离线拍的照片、签名）直接读文件，
 * 其余当作网络地址或 OSS 对象名交给 GlideUtil。
 */
public class ImageLoader {

    private ImageLoader() {
    }

    /** 中等尺寸显示一张图。 */
    public static void loadImage(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // URLs and object names are never existing files, so they go to the network loaders. An
        // empty path leaves the ImageView unchanged, so any earlier image stays.
        if (new File(path).isFile()) {
            GlideUtil.loadLocationImage(context, path, imageView);
        } else {
            GlideUtil.loadImageMiddle(context, path, imageView);
        }
    }

    /** 缩略图显示（按控件大小完整显示）。 */
    public static void loadThumbnail(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (new File(path).isFile()) {
            GlideUtil.loadLocationFitCenterImage(context, path, imageView);
        } else {
            GlideUtil.loadImageSmall(context, path, imageView);
        }
    }
}
