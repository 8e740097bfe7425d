/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): what chart data
 * needs from any data set - its entries, their bounds, its label and the axis it is drawn against.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    /**
     * Appends an entry and widens the bounds to take it in.
     */
    boolean addEntry(T e);

    /**
     * Works the bounds out again from all entries.
     */
    void calcMinMax();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    void setValueTextColor(int color);

    int getValueTextColor();

    /**
     * Text size of the drawn values, in dp.
     */
    float getValueTextSize();

    boolean isDrawValuesEnabled();

    int getColor();
}
