/*
 * Stand-in for MagicIndicator (hackware1993, not served here):
 * net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter, which
 * gives CommonNavigator its titles and its indicator, under the app's vendored package lib.indicator.
 */
package com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
