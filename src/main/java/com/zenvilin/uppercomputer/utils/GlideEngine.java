/*
 * Glide-based image loading for the PictureSelector ImageEngine interface, which calls these
 * methods for the preview page, album covers and the grid. The constructor fixes the grid
 * thumbnail sizing once, and only loadGridImage reads it. The preview overload loads a bitmap into
 * a custom target, reports loading start and end through the callback, and shows the bitmap either
 * in the plain ImageView or, for tall images, in the SubsamplingScaleImageView. It switches which
 * of the two views is visible each time.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.zenvilin.uppercomputer.R;

/**
 * PictureSelector 2.7 的图片加载引擎（Glide 实现）。
 * 旧版选择器的 glideOverride(宽, 高) / sizeMultiplier(比例) 在 2.7 中已去掉，改由这里的列表缩略图参数承担。
 */
public class GlideEngine implements ImageEngine {
    /**
     * Grid sizing fields, used only by loadGridImage. The multiplier takes priority over the width
     * and height.
     */
    private final int gridWidth;
    private final int gridHeight;
    private final float sizeMultiplier;

    /**
     * @param gridWidth      列表缩略图加载宽度（px），与 gridHeight 同为 0 时按控件大小加载
     * @param gridHeight     列表缩略图加载高度（px）
     * @param sizeMultiplier 列表缩略图缩放比例 0~1，设置后宽高无效（与旧版 sizeMultiplier 含义一致）；不用时传 0
     */
    public GlideEngine(int gridWidth, int gridHeight, float sizeMultiplier) {
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.sizeMultiplier = sizeMultiplier;
    }

    /**
     * 预览页大图
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览页大图，长图交给 SubsamplingScaleImageView 分块显示
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Glide first calls onResourceLoading, which shows the loading indicator. Then it calls
        // either onResourceReady or onLoadFailed, and both hide the indicator, so the callback
        // always sees a matched pair.
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            protected void onResourceLoading(@Nullable android.graphics.drawable.Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void onResourceCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                // Glide calls this when it releases the bitmap, so both views drop their
                // references. recycle frees the long view's tiles.
                imageView.setImageDrawable(placeholder);
                if (longImageView != null) {
                    longImageView.recycle();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // 高度超过宽度三倍视为长图
                boolean isLongImage = resource.getWidth() > 0 && resource.getHeight() > resource.getWidth() * 3;
                if (isLongImage && longImageView != null) {
                    imageView.setVisibility(android.view.View.GONE);
                    longImageView.setVisibility(android.view.View.VISIBLE);
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                    // cachedBitmap hands over the bitmap Glide already decoded, so the long view
                    // does not decode the URL again.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    // Hides the long view from any earlier long image, so only one of the two
                    // views is visible.
                    if (longImageView != null) {
                        longImageView.setVisibility(android.view.View.GONE);
                    }
                    imageView.setVisibility(android.view.View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Album covers use fixed sizing and ignore the constructor's grid settings.
        Glide.with(context).asBitmap().load(url)
                .apply(new RequestOptions().override(180, 180).centerCrop().sizeMultiplier(0.5f)
                        .placeholder(R.drawable.image_default_small))
                .into(imageView);
    }

    /**
     * 图片列表缩略图
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.image_default_small);
        // Chooses one sizing mode. For example, (200, 200, 0.5f) uses the multiplier, (200, 200,
        // 0) loads at 200×200, and (0, 0, 0) or (200, 0, 0) sets neither, so Glide sizes to the
        // view.
        if (sizeMultiplier > 0 && sizeMultiplier <= 1) {
            options = options.sizeMultiplier(sizeMultiplier);
        } else if (gridWidth > 0 && gridHeight > 0) {
            options = options.override(gridWidth, gridHeight);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
