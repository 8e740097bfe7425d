/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): turns axis values
 * into label text. Subclasses override getAxisLabel (or getFormattedValue for every use).
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /**
     * Text of an axis label; by default the value's own text.
     */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
