/*
 * Formats axis values with digit grouping and a fixed count of fraction digits.
 */
package chart.format;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;

public class DecimalValueFormatter implements AxisValueFormatter {

    protected DecimalFormat formatter;

    protected int decimalDigits;

    /**
     * Builds the pattern from the digit count. With 2 the pattern is "###,###,###,##0.00", so
     * 1234.5f prints as 1,234.50 in an English locale; 0 or a negative count gives no fraction
     * part.
     */
    public DecimalValueFormatter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < decimalDigits; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }
        String reformattedStr = b.toString();
        formatter = new DecimalFormat("###,###,###,##0" + reformattedStr);
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return formatter.format(value);
    }
}
