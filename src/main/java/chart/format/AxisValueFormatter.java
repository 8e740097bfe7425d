package chart.format;

import axis.ChartAxis;

/**
 * Returns the label text for a value on the given axis.
 */
public interface AxisValueFormatter {
    public String getFormattedValue(float value, ChartAxis axis);
}
