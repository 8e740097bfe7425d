/*
 * Owns one Camera for scanning. openDriver opens it or reuses an open one, attaches the preview
 * surface and picks a preview size. startPreview, requestPreviewFrame and stopPreview then drive
 * frame capture, and closeDriver releases the camera. The screen framing rectangle is computed on
 * first request and cached, and its copy in preview coordinates is scaled by the chosen preview
 * size. Methods touching the camera or the cached rectangles are synchronized on this instance.
 */
package com.zenvilin.Zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机管理：打开/关闭相机、预览、取帧和扫描框 (ZXing Barcode Scanner 客户端的 CameraManager)
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private static final int MIN_FRAME_WIDTH = 240;
    private static final int MAX_FRAME_WIDTH = 1200;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;
    private Point previewSize;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** 打开相机并把预览输出到 holder */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // A null return is turned into an IOException, so camera is never set to null here.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Point best = new Point(metrics.widthPixels, metrics.heightPixels);
        Camera.Parameters parameters = theCamera.getParameters();
        if (parameters != null) {
            best = bestPreviewSize(parameters.getSupportedPreviewSizes(), best);
            parameters.setPreviewSize(best.x, best.y);
            theCamera.setParameters(parameters);
        }
        // previewSize is recorded for frame messages and rectangle scaling whether or not a
        // supported size was applied.
        previewSize = best;
    }

    /** 支持的预览尺寸中像素数最接近屏幕的一个；没有可选尺寸时用屏幕尺寸 */
    private static Point bestPreviewSize(java.util.List<Camera.Size> sizes, Point screen) {
        if (sizes == null || sizes.isEmpty()) {
            return screen;
        }
        // Pixel counts are compared as long, and on a tie the earlier size stays because the test
        // is strict. Example: a 1080x1920 screen has 2,073,600 pixels; 1280x720 differs by
        // 1,152,000 and 1920x1080 by 0, so 1920x1080 is chosen.
        long screenPixels = (long) screen.x * screen.y;
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height - screenPixels);
            if (diff < Math.abs((long) best.width * best.height - screenPixels)) {
                best = size;
            }
        }
        return new Point(best.width, best.height);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // The cached rectangles and the preview flag are cleared, so a reopened camera
            // recomputes them and startPreview can run again.
            framingRect = null;
            framingRectInPreview = null;
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback is cleared before stopping, so a pending frame request does
            // not fire after preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** 开关闪光灯 */
    public synchronized void setTorch(boolean newSetting) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }
        parameters.setFlashMode(newSetting ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /** 取下一帧预览数据，交给 handler 的 message（obj 为 byte[]，arg1/arg2 为宽高） */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            // The callback fires for the next frame only; previewSize is read when it fires, and
            // the frame is dropped if there is no handler or size.
            camera.setOneShotPreviewCallback((data, theCamera) -> {
                Point size = previewSize;
                if (handler != null && size != null) {
                    handler.obtainMessage(message, size.x, size.y, data).sendToTarget();
                }
            });
        }
    }

    /** 屏幕上的扫描框，居中，宽高为屏幕的 5/8 */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            // Width is 5/8 of the screen, clamped to 240..1200 and then to the screen width;
            // height equals width unless the screen is shorter. Example: 1080x1920 gives 675 by
            // 675 at offsets 202 and 622, so Rect(202, 622, 877, 1297).
            int width = Math.max(MIN_FRAME_WIDTH, Math.min(MAX_FRAME_WIDTH, screenWidth * 5 / 8));
            width = Math.min(width, screenWidth);
            int height = Math.min(width, screenHeight);
            int leftOffset = (screenWidth - width) / 2;
            int topOffset = (screenHeight - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
        }
        return framingRect;
    }

    /** 扫描框换算到预览帧坐标 */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framing = getFramingRect();
            if (framing == null || previewSize == null) {
                return null;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Rect rect = new Rect(framing);
            // Each edge is multiplied before dividing, so integer truncation happens once.
            // Example: left 202 with a preview width of 1920 on a 1080-wide screen gives
            // 202*1920/1080 = 359.
            rect.left = rect.left * previewSize.x / metrics.widthPixels;
            rect.right = rect.right * previewSize.x / metrics.widthPixels;
            rect.top = rect.top * previewSize.y / metrics.heightPixels;
            rect.bottom = rect.bottom * previewSize.y / metrics.heightPixels;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /** 用预览帧 (YUV) 构造亮度源；整帧解码，扫描框只作提示 */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Offsets 0,0 with the full width and height make the crop the whole frame, and false
        // leaves the image unmirrored.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
