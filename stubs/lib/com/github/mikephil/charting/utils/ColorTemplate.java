/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the library's
 * predefined colours.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * The holo blue of the library, rgb(51, 181, 229).
     */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
