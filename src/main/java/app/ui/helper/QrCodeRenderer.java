/*
 * Renders a QR code for stored text into an ImageView. display encodes the text with QRCodeWriter
 * at the configured width and height, turns the resulting bit matrix into a black-and-white ARGB
 * bitmap and sets it on the view. All inputs come from the constructor, and empty or null text
 * leaves the view untouched.
 */
package app.ui.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import qrcode.QRCodeWriter;

public class QrCodeRenderer {
    private String content;
    private int height;
    private ImageView imageView;
    private int width;

    public QrCodeRenderer(ImageView imageView, int width, int height, String content) {
        this.content = content;
        this.imageView = imageView;
        this.height = height;
        this.width = width;
    }

    /**
     * Fills the pixel array row-major, where loop variable y is the column and x is the row. For
     * example, with w = 3, matrix.get(2, 1) writes pixels[1*3 + 2] = pixels[5]. Set bits become
     * opaque black and clear bits become -1, which is opaque white in ARGB.
     */
    private Bitmap matrixToBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[(w * h)];
        int y = 0;
        while (true) {
            if (y >= w) {
                break;
            }
            int x = 0;
            while (true) {
                if (x >= h) {
                    break;
                }
                if (matrix.get(y, x)) {
                    pixels[(x * w) + y] = 0xFF000000;
                } else {
                    pixels[(x * w) + y] = -1;
                }
                x++;
            }
            y++;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * On a WriterException it prints the trace and returns null, and display then sets that null
     * bitmap.
     */
    private Bitmap createQrBitmap(String text) {
        try {
            return matrixToBitmap(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, this.width, this.height));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void display() {
        if (!TextUtils.isEmpty(this.content)) {
            this.imageView.setImageBitmap(createQrBitmap(this.content));
        }
    }
}
