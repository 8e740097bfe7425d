package chart.format;

import chart.LineChartDataProvider;
import dataset.LineDataSet;

/**
 * Returns the y value that a line data set's fill reaches.
 */
public interface FillFormatter {

    public float getFillLinePosition(LineDataSet dataSet, LineChartDataProvider dataProvider);
}
