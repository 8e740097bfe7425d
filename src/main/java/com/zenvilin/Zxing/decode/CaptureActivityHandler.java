/*
 * Runs a decode loop between the main thread and a background thread. The camera hands one preview
 * frame to the decode thread, which decodes it with the reader and posts success or failure back
 * to this main-thread handler. A failure requests the next frame at once. A success passes the
 * result to the activity and waits for a restart_preview message to start another round. The state
 * field gates restarts, and quitSynchronously ends the loop.
 */
package com.zenvilin.Zxing.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zenvilin.Zxing.CaptureActivity;
import com.zenvilin.Zxing.camera.CameraManager;
import com.zenvilin.uppercomputer.R;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码界面的消息处理：取预览帧，在解码线程里用 ZXing 解码，把结果交给 CaptureActivity.handleDecode
 * (ZXing Barcode Scanner 客户端的 CaptureActivityHandler + DecodeThread)
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        // Binding to the main looper puts handleMessage and the activity callbacks on the UI
        // thread, whichever thread creates this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null or empty format set falls back to the seven formats below.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.DATA_MATRIX);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decodeFrame);
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its state check and
        // request the first frame.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bitmap barcode = message.getData() == null ? null : message.getData().getParcelable("barcode_bitmap");
            activity.handleDecode((Result) message.obj, barcode, 1.0f);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            // Each request yields only one frame through the one-shot camera callback, so a failed
            // frame must request the next or scanning stops.
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /** 在解码线程中解码一帧 */
    private boolean decodeFrame(Message message) {
        // Messages other than decode are consumed here and return true, so the handler does no
        // further dispatch. Quit stops this thread's looper, which lets the join in
        // quitSynchronously return.
        if (message.what != R.id.decode) {
            if (message.what == R.id.quit) {
                Looper.myLooper().quit();
            }
            return true;
        }
        byte[] data = (byte[]) message.obj;
        int width = message.arg1;
        int height = message.arg2;
        Result rawResult = null;
        PlanarYUVLuminanceSource source = null;
        try {
            source = cameraManager.buildLuminanceSource(data, width, height);
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException ignored) {
            // 本帧没有可识别的码
        } finally {
            // The reader is reset after every frame, decoded or not, so state kept by
            // decodeWithState does not carry into the next frame.
            reader.reset();
        }
        // A result exists only if buildLuminanceSource returned, so source is non-null here; its
        // thumbnail travels in the bundle under barcode_bitmap.
        if (rawResult != null) {
            Message succeeded = Message.obtain(this, R.id.decode_succeeded, rawResult);
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putParcelable("barcode_bitmap", toBitmap(source));
            succeeded.setData(bundle);
            succeeded.sendToTarget();
        } else {
            Message.obtain(this, R.id.decode_failed).sendToTarget();
        }
        return true;
    }

    private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    private void restartPreviewAndDecode() {
        // This acts only after a success or at construction, so a restart while a frame is
        // pending, or after DONE, requests nothing more.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
            activity.resetViewfinder();
        }
    }

    /** 停止预览和解码线程 */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        // The quit message stops the decode looper; join waits at most 500 ms, and an interrupt is
        // flagged again on this thread.
        Message.obtain(decodeHandler, R.id.quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results the decode thread posted before stopping are dropped, so the activity gets no
        // decode callback after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
