/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the small text at
 * the chart's bottom right; the library's default text is "Description Label".
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        mTextSize = 8f;
    }

    public String getText() {
        return text;
    }
}
