/*
 * Picks the y level that a line data set's fill reaches, from its own range, the range of all line
 * data and the chart's axis limits.
 */
package chart.format;

import chart.LineChartDataProvider;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class DefaultFillFormatter implements FillFormatter {

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineChartDataProvider dataProvider) {
        float fillMin = 0f;
        float chartMaxY = dataProvider.getYChartMax();
        float chartMinY = dataProvider.getYChartMin();
        LineData data = dataProvider.getLineData();

        // a data set spanning both signs fills to zero; otherwise fill towards the chart edge or zero
        if (!(dataSet.getYMax() > 0.f && dataSet.getYMin() < 0.f)) {
            // For a set spanning 2 to 8, the fill goes to chartMinY. If any set in the chart dips
            // below 0, min becomes 0 and the fill stops at zero.
            float max = data.getYMax() > 0.f ? 0.f : chartMaxY;
            float min = data.getYMin() < 0.f ? 0.f : chartMinY;
            fillMin = dataSet.getYMin() >= 0.f ? min : max;
        }

        return fillMin;
    }
}
