package com.zenvilin.uppercomputer.utils;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;

import com.zenvilin.uppercomputer.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

public class PicSelectUtils {

    /**
     * 跳转拍照页面
     *
     * @param maxNum    最大选择数 选一张为：1  多张:9
     * @param choseMode 单选:CheckNumModel.SINGLE  多选:CheckNumModel.MULTIPLE
     */
    public static void startPhoto(Activity con, int maxNum, int choseMode, boolean crop, boolean compress, List<LocalMedia> selectList) {
        // The same code 188 is used by startCamera, the Fragment startPhoto and startVideo, so
        // onActivityResult cannot tell these results apart by request code alone.
        PictureSelector.create(con)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(maxNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(choseMode)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageEngine(new GlideEngine(160, 160, 0.5f))// glide 加载列表图：宽高 160，缩放 0.5（2.7 起取代 glideOverride/sizeMultiplier）
                .enableCrop(crop)// 是否裁剪 true or false
                .compress(compress)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 打开相机拍照
     *
     * @param con
     * @param compress
     * @param selectList
     */
    public static void startCamera(Activity con, boolean compress, List<LocalMedia> selectList) {
        PictureSelector.create(con)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine(160, 160, 0.5f))// 2.7 起 forResult 须有 ImageEngine
                .compress(compress)// 是否压缩 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * This is the only overload that returns on a caller-supplied requestCode. It crops at 240:150
     * (8:5), set both by withAspectRatio and cropWH, does not compress, and shows the crop frame.
     */
    public static void startPhoto(Activity con, int maxNum, int choseMode, boolean crop, int requestCode) {
        PictureSelector.create(con)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(choseMode)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageEngine(new GlideEngine(240, 160, 0.8f))// glide 加载列表图：宽 240 高 160，缩放 0.8（2.7 起取代 glideOverride/sizeMultiplier）
                .enableCrop(crop)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .withAspectRatio(240, 150)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropWH(240, 150)// 裁剪宽、高比例 如：{3,2}
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * Fragment用
     *
     * @param con
     * @param maxNum    最大选择数 选一张为：1  多张:9
     * @param choseMode 单选:CheckNumModel.SINGLE  多选:CheckNumModel.MULTIPLE
     */
    public static void startPhoto(Fragment con, int maxNum, int choseMode) {
        PictureSelector.create(con)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(choseMode)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageEngine(new GlideEngine(160, 160, 0.5f))// glide 加载列表图：宽高 160，缩放 0.5（2.7 起取代 glideOverride/sizeMultiplier）
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(3, 2)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Opens the gallery for video only, with audio preview enabled and quality level 1, on request
     * code 188.
     */
    public static void startVideo(Activity con, int maxNum, int choseMode) {
        PictureSelector.create(con)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(new GlideEngine(160, 160, 0.5f))// 2.7 起列表封面须由 ImageEngine 加载
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(choseMode)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * 删除图片缓存
     */
    public static void delCache(Context con) {
        PictureFileUtils.deleteCacheDirFile(con, PictureMimeType.ofImage());
    }


}
