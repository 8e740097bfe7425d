/*
 * Stand-in for MagicIndicator (hackware1993, not served here):
 * net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView,
 * under the app's vendored package lib.indicator.
 */
package com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** This title's page became the current one. */
    void onSelected(int index, int totalCount);

    /** Another page became the current one. */
    void onDeselected(int index, int totalCount);
}
