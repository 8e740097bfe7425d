/*
 * Extends the highlight view with direct access to the chart's line data.
 */
package chart;

import com.github.mikephil.charting.data.LineData;

public interface LineChartDataProvider extends HighlightChartProvider {
    LineData getLineData();
}
