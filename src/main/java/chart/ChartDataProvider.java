/*
 * Read-only view a chart exposes: its Y range, data, visible-entry limit and maximum highlight
 * distance.
 */
package chart;

import com.github.mikephil.charting.data.ChartData;

public interface ChartDataProvider {
    float getYChartMax();

    float getYChartMin();

    ChartData getData();

    int getMaxVisibleCount();

    float getMaxHighlightDistance();
}
