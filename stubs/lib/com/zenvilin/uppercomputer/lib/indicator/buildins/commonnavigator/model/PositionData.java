/*
 * Stand-in for MagicIndicator (hackware1993, not served here):
 * net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData, where a title
 * sits in its container (whole view and its text), under the app's vendored package lib.indicator.
 */
package com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int contentWidth() {
        return mContentRight - mContentLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
