/*
 * Draws an on/off switch as a rounded track with a round white thumb and keeps its state in
 * opened. A click goes through toggle. With a listener set, the listener is only told which way
 * the user asked to go, and the visible state changes only when the caller calls setOpened;
 * without a listener, the state flips at once. setOpened is the one place where the state, the
 * accessibility description and a redraw are updated together.
 */
package com.zenvilin.uppercomputer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：圆角底条加圆形滑块，开为主题蓝、关为灰。
 * 点击时若设置了 OnStateChangedListener，只回调 toggleToOn / toggleToOff，由调用方 setOpened 决定最终状态；
 * 未设置时直接切换
 */
public class SwitchView extends View {
    private static final int COLOR_ON = Color.parseColor("#1E5BB6");
    private static final int COLOR_OFF = Color.parseColor("#C8C8C8");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    private void toggle() {
        if (listener != null) {
            if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        } else {
            setOpened(!opened);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        setContentDescription(opened ? "开" : "关");
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52×30dp plus padding, and resolveSize lets an exact or smaller parent size win.
        int width = resolveSize((int) (52 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        float w = right - left;
        if (h <= 0 || w <= 0) {
            return;
        }
        // 底条保持约 1.7:1 的比例，居中绘制
        float trackW = Math.min(w, h * 1.75f);
        float trackH = Math.min(h, trackW / 1.75f);
        float cx = left + w / 2;
        float cy = top + h / 2;
        trackRect.set(cx - trackW / 2, cy - trackH / 2, cx + trackW / 2, cy + trackH / 2);
        trackPaint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(trackRect, trackH / 2, trackH / 2, trackPaint);
        // The thumb radius is the track's half height less 8% of the track height, which leaves a
        // margin. Its centre sits half a track height in from the end that matches the state.
        float radius = trackH / 2 - trackH * 0.08f;
        float thumbX = opened ? trackRect.right - trackH / 2 : trackRect.left + trackH / 2;
        canvas.drawCircle(thumbX, cy, radius, thumbPaint);
    }

    /**
     * 点击开关时的回调
     */
    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
