/*
 * Stand-in for MagicIndicator (hackware1993, not served here): net.lucode.hackware.magicindicator.ViewPagerHelper,
 * under the app's vendored package lib.indicator.
 */
package com.zenvilin.uppercomputer.lib.indicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    /**
     * Hands the pager's scrolling and page changes on to the indicator.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
