/*
 * Stand-in for MagicIndicator (hackware1993, not served here):
 * net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator,
 * under the app's vendored package lib.indicator.
 */
package com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.abs;

import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where each title is, laid out by the navigator. */
    void onPositionDataProvide(List<PositionData> dataList);
}
