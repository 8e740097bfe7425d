/*
 * Stand-in for XPopup (com.lxj:xpopup, not served here): com.lxj.xpopup.core.CenterPopupView,
 * a popup in the middle of the screen, 86% of the screen wide.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPopupWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.86f);
    }
}
