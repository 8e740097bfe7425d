/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the library's
 * helper for the running Android version.
 */
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
