/*
 * Wraps PictureSelector for two jobs: opening a full-screen image preview from an activity, and
 * reading the chosen media out of an onActivityResult Intent. from binds the activity for preview,
 * which builds and opens the selector in one chain. getResult is static and needs no instance.
 */
package com.zenvilin.uppercomputer.utils;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvilin.uppercomputer.R;

import java.util.List;

/**
 * PictureSelector 的简单封装：图片大图预览、取选择结果。
 * 用法：MediaPicker.from(activity).preview(position, list)；MediaPicker.getResult(data)。
 */
public class MediaPicker {

    private final Activity activity;

    private MediaPicker(Activity activity) {
        this.activity = activity;
    }

    public static MediaPicker from(Activity activity) {
        return new MediaPicker(activity);
    }

    /**
     * 从第 position 张开始全屏预览 list 中的图片（可左右滑动，不提供下载）
     */
    public void preview(int position, List<LocalMedia> list) {
        // Images load through GlideEngine, and the preview's download action is switched off.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(new GlideEngine(0, 0, 0))
                .isNotPreviewDownload(true)
                .openExternalPreview(position, list);
    }

    /**
     * 取 onActivityResult 中相册 / 拍照返回的图片，没有结果时为空列表
     */
    public static List<LocalMedia> getResult(Intent data) {
        return PictureSelector.obtainMultipleResult(data);
    }
}
