/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a y axis, left or
 * right. It leaves 10% of the data range free above and below the data, as the library does.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * The axis a data set is drawn against.
     */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private static final float SPACE_PERCENT = 10f;

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        float space = range / 100f * SPACE_PERCENT;
        mAxisMinimum = mCustomAxisMin ? mCustomMin : min - space;
        mAxisMaximum = mCustomAxisMax ? mCustomMax : max + space;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
