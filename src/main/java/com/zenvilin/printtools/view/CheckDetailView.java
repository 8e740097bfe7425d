/*
 * A popup that lays out a check label made of a QR code and device fields, captures the laid-out
 * content as a bitmap, hands it to the caller and closes itself. The constructor only stores the
 * values. onCreate binds the views, encodes qrContent into a 100dp square QR image, fills in the
 * text fields and schedules notifyCaptured one second later. notifyCaptured draws the content
 * layout through captureView and then dismisses the popup, so it stays on screen only long enough
 * to be drawn.
 */
package com.zenvilin.printtools.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import app.ui.helper.DisplayUtils;

import java.util.Collections;

import qrcode.QRCodeWriter;

public class CheckDetailView extends CenterPopupView {

    private String qrContent;
    private String deviceName;
    private String deviceType;
    private String batch;
    private String terminalNumber;
    private String factory;
    private String standard;
    private String address;
    private String randomCode;
    private CaptureCallback callback;

    public CheckDetailView(Context context, String qrContent, String deviceName, String deviceType,
                           String batch, String terminalNumber, String factory, String standard,
                           String address, String randomCode, CaptureCallback callback) {
        super(context);
        this.qrContent = qrContent;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.batch = batch;
        this.terminalNumber = terminalNumber;
        this.factory = factory;
        this.standard = standard;
        this.address = address;
        this.randomCode = randomCode;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_label_check;
    }


    /**
     * Turns each module of the matrix into one ARGB pixel: black where the bit is set, white
     * otherwise. y walks the columns and x the rows, so the module at column y, row x lands at
     * index x*width+y of the row-major array, which setPixels reads with a stride of width.
     */
    private Bitmap matrixToBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                pixels[x * width + y] = matrix.get(y, x) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Encodes the text as UTF-8 so that non-ASCII content survives; width and height are the
     * requested matrix size in pixels. Returns null when encoding fails, which leaves the image
     * view empty.
     */
    private Bitmap createQrCode(String qrString, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(qrString, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            return matrixToBitmap(matrix);
        } catch (WriterException e) {
            return null;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Bind views
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        ImageView ivQrCode = (ImageView) findViewById(R.id.iv_qr_code);
        TextView tvDeviceName = (TextView) findViewById(R.id.tv_device_name);
        TextView tvDeviceType = (TextView) findViewById(R.id.tv_device_type);
        TextView tvBatch = (TextView) findViewById(R.id.tv_batch);
        TextView tvTerminalNumber = (TextView) findViewById(R.id.tv_terminal_number);
        TextView tvFactory = (TextView) findViewById(R.id.tv_factory);
        TextView tvStandard = (TextView) findViewById(R.id.tv_standard);
        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        TextView tvRandomCode = (TextView) findViewById(R.id.tv_random_code);

        // Both sides use the same dp value, so the QR image is square, and dp2px scales it to the
        // screen density.
        Bitmap qrBitmap = createQrCode(qrContent, DisplayUtils.dp2px(100.0F), DisplayUtils.dp2px(100.0F));
        ivQrCode.setImageBitmap(qrBitmap);

        // Set views data
        tvDeviceName.setText(deviceName);
        tvDeviceType.setText(deviceType);
        tvBatch.setText(batch);
        tvTerminalNumber.setText(terminalNumber);
        tvFactory.setText(factory);
        // standard must not be null here, because isEmpty() is called on it without a check; an
        // empty value hides the whole row instead of leaving a blank line.
        if (standard.isEmpty()) {
            tvStandard.setVisibility(GONE);
        } else {
            tvStandard.setVisibility(VISIBLE);
            tvStandard.setText(standard);
        }
        tvAddress.setText(address);
        tvRandomCode.setText(randomCode);

        // Capture the laid-out label after a short delay, then dismiss
        Handler handler = new Handler();
        // The Handler posts to the looper of the thread running onCreate(). The delay gives the content
        // time to lay out before it is captured.
        handler.postDelayed(() -> notifyCaptured(contentLayout), 1000);


    }

    /**
     * The bitmap is only captured when a callback is set. dismiss() is called either way.
     */
    private void notifyCaptured(LinearLayout contentLayout){
        if (callback != null) {
            Bitmap bitmap = captureView(contentLayout);
            callback.onCaptured(bitmap);
        }
        dismiss();
    }



    /**
     * Draws the view, as currently laid out, into a new bitmap of its size. Before layout the
     * width or height is 0, and Bitmap.createBitmap rejects that with an IllegalArgumentException,
     * which is why onCreate delays the capture.
     */
    public Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    // Callback interface
    public interface CaptureCallback {
        /**
         * Receives the captured label bitmap on the thread that ran onCreate, just before the
         * popup dismisses itself.
         */
        void onCaptured(Bitmap bitmap);
    }



}
