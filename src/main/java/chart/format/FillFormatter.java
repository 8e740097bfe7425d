/*
 * Gives the y position that a line data set's filled area extends to.
 */
package chart.format;

import chart.LineChartDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface FillFormatter {

    public float getFillLinePosition(ILineDataSet dataSet, LineChartDataProvider dataProvider);
}
