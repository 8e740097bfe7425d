/*
 * Stand-in for MagicIndicator (hackware1993, not served here): net.lucode.hackware.magicindicator.abs.IPagerNavigator,
 * the navigator a MagicIndicator holds, under the app's vendored package lib.indicator.
 */
package com.zenvilin.uppercomputer.lib.indicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the navigator is taken out of its MagicIndicator. */
    void onDetachFromMagicIndicator();
}
