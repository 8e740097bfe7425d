/*
 * Renders a whole ScrollView into a bitmap and re-encodes bitmaps as JPEG under a size limit.
 */
package com.zenvilin.uppercomputer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;

/**
 * 截图与压缩
 */
public class ImageUtils {
    /** compressToLimit 的上限：JPEG 编码后不超过 500 KB */
    private static final int LIMIT_BYTES = 500 * 1024;

    /**
     * 把 ScrollView 的全部内容（包括滚出屏幕的部分）画成一张白底位图
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Adds up the children's heights to get the full scrollable height, not just the
            // visible part.
            height += scrollView.getChildAt(i).getHeight();
        }
        // createBitmap throws on zero sizes, so a view with no layout yet gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills with white first, so any parts the views leave transparent come out white.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 按 JPEG 质量从 100 起每次降 10，直到编码结果不超过 500 KB（最低质量 10），返回解码后的位图
     */
    public static Bitmap compressToLimit(Bitmap source) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        source.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Encodes at most ten times. At quality 10 the result is kept even if it is still over the
        // limit.
        while (out.size() > LIMIT_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            source.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Returns the source unchanged if the JPEG bytes fail to decode.
        return result != null ? result : source;
    }
}
