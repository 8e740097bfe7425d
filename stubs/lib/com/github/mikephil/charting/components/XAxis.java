/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the x axis; drawn at
 * the top by default, as in the library.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Where the x labels are drawn.
     */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping = false;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /**
     * When on, the first and last labels are moved inside the chart instead of being cut at its
     * edges.
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
