/*
 * Draws a circular progress gauge: a wave-topped fill clipped to a circle, an outline, and a
 * centred percentage. startWave runs two animators. One moves level linearly from the start value
 * to maxLevel; the other cycles phase from 0 to 1 every 1.2 s without end. Each update
 * invalidates, so onDraw repaints from level, maxLevel and phase. Both animators are cancelled on
 * restart and on detach.
 */
package com.zenvilin.uppercomputer.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形水波进度：圆内的水面随进度上涨并起伏，中间显示百分比（舒适度报告生成时的等待动画）
 */
public class CircleView extends View {
    private static final int WAVE_COLOR = Color.parseColor("#1E5BB6");

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final Path wavePath = new Path();

    /** 当前水位 0..maxLevel */
    private float level;
    private int maxLevel = 100;
    /** 波浪的相位，0..1 循环 */
    private float phase;
    private ValueAnimator levelAnimator;
    private ValueAnimator phaseAnimator;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(WAVE_COLOR);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(WAVE_COLOR);
        wavePaint.setAlpha(170);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setFakeBoldText(true);
    }

    /**
     * 开始水波动画：水位在 duration 毫秒内从 startLevel 涨到 maxLevel
     *
     * @param maxLevel   满水位（百分比的分母）
     * @param duration   上涨用时，毫秒
     * @param startLevel 起始水位
     */
    public void startWave(int maxLevel, int duration, int startLevel) {
        stopWave();
        // Clamped to at least 1, so level / maxLevel in onDraw never divides by zero.
        this.maxLevel = Math.max(1, maxLevel);
        level = startLevel;
        levelAnimator = ValueAnimator.ofFloat(startLevel, this.maxLevel);
        levelAnimator.setDuration(duration);
        levelAnimator.setInterpolator(new LinearInterpolator());
        levelAnimator.addUpdateListener(animation -> {
            level = (float) animation.getAnimatedValue();
            invalidate();
        });
        phaseAnimator = ValueAnimator.ofFloat(0f, 1f);
        phaseAnimator.setDuration(1200);
        // Repeats indefinitely; only stopWave, on restart or detach, ends it.
        phaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        phaseAnimator.setInterpolator(new LinearInterpolator());
        phaseAnimator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        levelAnimator.start();
        phaseAnimator.start();
    }

    private void stopWave() {
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        if (phaseAnimator != null) {
            phaseAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves room for the stroke. In a 200 x 120 px view at density 2: cx 100, cy 60, radius
        // 60 - 4 = 56.
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        // Clamped so a start level above maxLevel or below zero still gives a valid fill and a
        // 0–100% label.
        float fraction = Math.max(0f, Math.min(1f, level / maxLevel));

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // The water line moves from the circle bottom at 0 to its top at 1. With cy 60, radius 56
        // and fraction 0.25: 60 + 56 - 28 = 88.
        float waterTop = cy + radius - 2 * radius * fraction;
        // The wave is flat when empty or full, so a full circle fills evenly.
        float amplitude = fraction > 0f && fraction < 1f ? radius * 0.08f : 0f;
        float waveLength = radius * 2;
        // The path repeats every wavelength, so phase 1 matches phase 0 and the repeating cycle
        // has no visible jump.
        float shift = phase * waveLength;
        wavePath.reset();
        wavePath.moveTo(cx - radius - waveLength + shift, waterTop);
        // Starts one wavelength left of the circle and adds half-wave curves, flipping the
        // amplitude's sign each time, until it passes one wavelength right. The wave then covers
        // the circle at any shift.
        for (float x = cx - radius - waveLength + shift; x < cx + radius + waveLength; x += waveLength / 2) {
            float half = waveLength / 4;
            wavePath.rQuadTo(half, -amplitude, waveLength / 2, 0);
            amplitude = -amplitude;
        }
        wavePath.lineTo(cx + radius + waveLength, cy + radius);
        wavePath.lineTo(cx - radius - waveLength, cy + radius);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        canvas.drawCircle(cx, cy, radius, borderPaint);
        textPaint.setTextSize(radius * 0.4f);
        String text = Math.round(fraction * 100) + "%";
        // ascent is negative, so subtracting half of ascent plus descent puts the middle of the
        // glyphs on cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, cx, baseline, textPaint);
    }
}
