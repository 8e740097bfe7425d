/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a data set drawn as
 * a line - how the line, its circles, its fill and its highlight look.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();

    /**
     * Line width in dp.
     */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    /**
     * Circle radius in dp.
     */
    float getCircleRadius();

    int getHighLightColor();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
