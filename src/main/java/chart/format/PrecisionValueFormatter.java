/*
 * Formats chart values with grouping and a set count of fraction digits; it ignores the entry,
 * data-set index and viewport it receives.
 */
package chart.format;

import java.text.DecimalFormat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PrecisionValueFormatter implements IndexedValueFormatter {

    protected DecimalFormat formatter;
    protected int decimalDigits;

    public PrecisionValueFormatter(int decimalDigits) {
        super();
        setDecimalDigits(decimalDigits);
    }

    /**
     * Replaces the DecimalFormat, so a later call changes every following result. With 3 the
     * pattern is "###,###,###,##0.000"; 0 or less gives whole numbers.
     */
    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < decimalDigits; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }
        String reformattedStr = b.toString();
        formatter = new DecimalFormat("###,###,###,##0" + reformattedStr);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        return formatter.format(value);
    }
}
