package chart.format;

import viewport.ChartTransformer;

import chartdata.ChartEntry;

/**
 * Formats a value, with its entry and data set index passed in.
 */
public interface IndexedValueFormatter {
    public String getFormattedValue(float value, ChartEntry entry, int dataSetIndex, ChartTransformer viewPortHandler);
}
