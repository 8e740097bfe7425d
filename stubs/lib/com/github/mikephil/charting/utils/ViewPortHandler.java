/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the size of the
 * chart view and the rectangle inside it where the data is drawn (the view less the room taken by
 * labels and legend).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mChartWidth = 0f;
    private float mChartHeight = 0f;
    private final Matrix mMatrixTouch = new Matrix();

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(0, 0, width, height);
    }

    /**
     * Sets the content rectangle to the view less the given room on each side.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    /**
     * Takes over a zoom/pan matrix. The stand-in chart keeps its window itself, so only the
     * identity matrix (no zoom, no pan) is applied to a LineChart: it is fitted to the screen.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (chart instanceof LineChart && newMatrix.isIdentity()) {
            ((LineChart) chart).fitScreen();
        }
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }
}
