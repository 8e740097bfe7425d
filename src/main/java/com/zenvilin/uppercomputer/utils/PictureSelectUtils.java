package com.zenvilin.uppercomputer.utils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;

import java.util.List;

/**
 * 证件等图片的拍照 / 相册选择（PictureSelector），结果都走 onActivityResult 的 188，
 * 用 MediaPicker.getResult(data) 取出。
 */
public class PictureSelectUtils {

    /** 结果回调 onActivityResult 的请求码 */
    private static final int REQUEST_CODE = 188;

    private PictureSelectUtils() {
    }

    /**
     * 打开相机拍照
     *
     * @param compress   是否压缩
     * @param selectList 已选图片，回传结果包含这些图片
     */
    public static void takePhoto(BaseActivity activity, boolean compress, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine(160, 160, 0.5f))
                .isCompress(compress)
                .selectionData(selectList)
                .forResult(REQUEST_CODE);
    }

    /**
     * 打开相册选图
     *
     * @param maxNum     最大选择数
     * @param choseMode  单选:PictureConfig.SINGLE(1)  多选:PictureConfig.MULTIPLE(2)
     * @param crop       是否裁剪（1:1）
     * @param compress   是否压缩
     * @param selectList 已选图片
     */
    public static void openAlbum(BaseActivity activity, int maxNum, int choseMode, boolean crop, boolean compress,
                                 List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(new GlideEngine(160, 160, 0.5f))
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(choseMode)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(crop)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .isCompress(compress)
                .selectionData(selectList)
                .forResult(REQUEST_CODE);
    }
}
