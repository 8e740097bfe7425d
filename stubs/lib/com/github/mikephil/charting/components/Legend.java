/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the legend, one
 * coloured form and label per data set, drawn below the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Shape drawn in front of each label; SQUARE is the library's default.
     */
    public enum LegendForm {
        SQUARE,
        LINE
    }

    private LegendForm mShape = LegendForm.SQUARE;

    /**
     * Size of the form, in dp.
     */
    private final float mFormSize = 8f;

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public float getFormSize() {
        return mFormSize;
    }
}
