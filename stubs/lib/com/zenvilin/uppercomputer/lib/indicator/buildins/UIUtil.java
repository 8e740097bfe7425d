/*
 * Stand-in for MagicIndicator (hackware1993, not served here): net.lucode.hackware.magicindicator.buildins.UIUtil,
 * under the app's vendored package lib.indicator.
 */
package com.zenvilin.uppercomputer.lib.indicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
