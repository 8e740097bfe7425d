/*
 * Signature pad view. Touch events extend one Path that onDraw paints. The first finger movement
 * sets the signed flag and notifies the listener. save renders the same path onto a white bitmap
 * written as PNG, and clear resets both the path and the flag.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指画线，isSign() 表示本次已签过，save() 把签名存成 PNG 文件。
 */
public class HandWriteView extends View {

    /** 签名状态变化的回调，参数为当前是否已签名。 */
    public interface SignListener {
        void onSignChanged(boolean isSign);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean isSign;
    private SignListener signListener;

    public HandWriteView(Context context) {
        this(context, null);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch-down starts a new sub-path, so separate strokes are not joined by a
                // line.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                // Only movement counts as signing, so a tap alone leaves isSign false. The check
                // stops the listener from firing on every move.
                if (!isSign) {
                    setSign(true);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the move events that follow the down event.
        return true;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
        // The listener is called on every setSign call, even when the value is unchanged; for
        // example, clear on an empty pad reports false again.
        if (signListener != null) {
            signListener.onSignChanged(sign);
        }
    }

    public void setSignListener(SignListener signListener) {
        this.signListener = signListener;
    }

    /** 清除签名。 */
    public void clear() {
        path.reset();
        setSign(false);
        invalidate();
    }

    /** 把签名（白底黑字）保存为 PNG 文件。 */
    public void save(String filePath) throws IOException {
        // Width and height are clamped to 1 because Bitmap.createBitmap rejects zero sizes, which
        // occur before the view is laid out.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
