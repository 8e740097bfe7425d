/*
 * Turns an axis value into the label text drawn for that axis.
 */
package chart.format;

import com.github.mikephil.charting.components.AxisBase;

public interface AxisValueFormatter {
    public String getFormattedValue(float value, AxisBase axis);
}
