/*
 * Narrows the chart view to bar, line, scatter, candle and bubble data, and adds a per-axis
 * Transformer lookup through getHighlight, per-axis highlight state and the visible X window.
 */
package chart;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

import com.github.mikephil.charting.utils.Transformer;

public interface HighlightChartProvider extends ChartDataProvider {
    /**
     * Covariant override, so callers get the axis-based data type without casting.
     */
    BarLineScatterCandleBubbleData getData();

    Transformer getHighlight(YAxis.AxisDependency axis);

    float getHighestVisibleX();

    float getLowestVisibleX();

    boolean isHighlighted(YAxis.AxisDependency axis);
}
