/*
 * Renders a string as a QR code into an ImageView. The constructor stores the target view, size
 * and content, and make() does the work. The string is encoded with ZXing into a BitMatrix, copied
 * pixel by pixel into a black-and-white ARGB bitmap, and set on the view.
 */
package com.zenvilin.printtools.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class MakeQRcode {

    private int mHeight;
    private int mWidth;
    private ImageView mQrCode;
    private String qrString;

    public MakeQRcode(ImageView qrCode, int mWidth, int mHeight, String qrString) {
        this.qrString = qrString;
        this.mQrCode = qrCode;
        this.mHeight = mHeight;
        this.mWidth = mWidth;
    }

    public void make() {
        // Empty or null content leaves the view unchanged. An encoding failure passes a null
        // bitmap to setImageBitmap.
        if (!TextUtils.isEmpty(qrString)) {
            Bitmap qrImage = generateQRCode(qrString);
            mQrCode.setImageBitmap(qrImage);
        }
    }

    /**
     * 二维码生成
     */
    private Bitmap generateQRCode(String content) {
        Bitmap mBitmap = null;
        try {
            mBitmap = bitMatrix2Bitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, mWidth, mHeight));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * BitMatrix 转Bitmap
     */
    private Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (matrix.get(i, j)) {
                    color = Color.BLACK;
                }
                // Row-major indexing with i as x and j as y. In a 3-wide matrix, pixel (2, 1)
                // lands at index 2 + 1 * 3 = 5, matching setPixels with stride w.
                rawData[i + (j * w)] = color;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

}
