/*
 * Wraps Glide image loading for ImageView targets behind a few presets that pick the source type,
 * the scaling and a size value. Every preset ends in the public loadImage, which builds default
 * request options and then starts a new thread to choose the source. Glide calls are posted back
 * to the main looper, while sources that are neither local paths nor http URLs are handed to
 * OssManager straight from that worker thread. An empty or null url shows the placeholder drawable
 * instead.
 */
package com.zenvilin.uppercomputer.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvilin.uppercomputer.R;

public class GlideUtil {
    /**
     * Any scale value other than imageScaleType_CROP falls through to fit-center scaling in
     * loadImage.
     */
    public static final int imageScaleType_default = 2;//动态适配
    public static final int imageScaleType_CROP = 1;//拉长靠屏幕，可以导致图片裁剪。

    public static final int LOAD_LOCATION = 1;
    public static final int LOAD_NETWORK = 2;

    public static void loadImageSmall(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, LOAD_NETWORK, imageScaleType_CROP, 1, null);
    }

    public static void loadImageMiddle(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, LOAD_NETWORK, imageScaleType_CROP, 2, null);
    }

    public static void loadBigImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, LOAD_NETWORK, imageScaleType_CROP, 3, null);
    }

    public static void loadLocationImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, LOAD_LOCATION, imageScaleType_CROP, 3, null);
    }

    public static void loadFitCenterImage(Context context, String url, ImageView imageView, int defaultRId) {
        // defaultRId is passed as the placeholder id.
        loadImage(context, url, imageView, LOAD_NETWORK, imageScaleType_default, 1, null, defaultRId);
    }


    public static void loadLocationFitCenterImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, LOAD_LOCATION, imageScaleType_default, 1, null);
    }


    /**
     * The -1 means the default small placeholder is used.
     */
    private static void loadImage(Context context, String url, ImageView imageView, int locationType, int ScaleType, int size,
                                  RequestOptions requestOptions) {
        loadImage(context, url, imageView, locationType, ScaleType, size, requestOptions, -1);
    }

    /**
     * size is read only on the OssManager branch. Supplied requestOptions are used as given, so
     * the placeholder id matters only when they are null.
     */
    public static void loadImage(Context mContext, String url, ImageView mImageView, int locationType, int ScaleType, int size,
                                 RequestOptions requestOptions, int imageRIds) {

        int imagerId = R.drawable.image_default_small;
        // Any negative id, as from the private overload, keeps the default drawable.
        if (imageRIds >= 0) {
            imagerId = imageRIds;
        }
        if (requestOptions == null) {
            if (ScaleType == imageScaleType_CROP) {
                //拉伸
                requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(imagerId)
                        .error(imagerId)
                        .skipMemoryCache(true)
                        .fallback(imagerId);
            } else {
                // 适应
                requestOptions = RequestOptions
                        .fitCenterTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(imagerId)
                        .error(imagerId)
                        .skipMemoryCache(true)
                        .fallback(imagerId);
            }
        }
        // requestOptions and imagerId are reassigned above, so the anonymous Runnables need these
        // unchanging copies to capture them.
        RequestOptions finalRequestOptions = requestOptions;

        int temp_imagerId = imagerId;

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (url == null || url.length() == 0) {
                    // A null view gets nothing, and the destroyed-activity check below is not
                    // reached on this path.
                    if (mImageView != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mImageView.setImageDrawable(mContext.getResources().getDrawable(temp_imagerId));
                            }
                        });
                    }
                    return;
                }
                // Glide.with throws on a destroyed Activity, so the load is dropped here. The
                // check is repeated inside each posted Runnable because the activity can be
                // destroyed before that Runnable runs.
                if (mContext instanceof Activity && (((Activity) mContext).isDestroyed())) {
                    return;
                }

                // A local path is turned into a file URI, so url should be an absolute path
                // without its own scheme.
                if (locationType == LOAD_LOCATION) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                                return;
                            }
                            Glide.with(mContext)
                                    .load("file://" + url)
                                    .apply(finalRequestOptions)
                                    .into(mImageView);
                        }
                    });
                } else {
                    // This prefix also matches https URLs.
                    if (url.startsWith("http")) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                                    return;
                                }
                                Glide.with(mContext)
                                        .load(new ImageUrlModel(url))
                                        .apply(finalRequestOptions)
                                        .into(mImageView);
                            }
                        });
                    } else {
                        OssManager.getInstance().loadImage(url,
                                size,
                                mContext,
                                finalRequestOptions,
                                mImageView,
                                temp_imagerId);
                    }

                }
            }
        }).start();

    }

    /**
     * Glide's clearMemory must be called on the main thread. System.gc only asks the runtime to
     * collect garbage and may not run at once.
     */
    public static void clearMemoryCache(Context context) {
        System.gc();
        Glide.get(context).clearMemory();
    }
}
