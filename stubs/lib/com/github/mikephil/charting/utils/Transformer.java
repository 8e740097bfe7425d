/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): turns values into
 * pixels of the content rectangle and back, for the x range and y range now shown.
 */
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f;
    private float mXRange = 1f;
    private float mYMin = 0f;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * Sets the ranges that fill the content rectangle; a range of zero is taken as one.
     */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange == 0f ? 1f : xRange;
        mYMin = yMin;
        mYRange = yRange == 0f ? 1f : yRange;
    }

    public float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mXRange * mViewPortHandler.contentWidth();
    }

    /**
     * y grows upwards, pixels grow downwards.
     */
    public float pixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - mYMin) / mYRange * mViewPortHandler.contentHeight();
    }

    public float valueY(float py) {
        return mYMin + (mViewPortHandler.contentBottom() - py) / mViewPortHandler.contentHeight() * mYRange;
    }
}
