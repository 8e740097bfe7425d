/*
 * A PopupWindow that closes on outside touches. When built with MATCH_PARENT height,
 * showAsDropDown first shrinks the height to the space between the anchor's bottom edge and the
 * bottom of the visible window frame.
 */
package com.zenvilin.uppercomputer.views;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹出窗：点击窗外可关闭。高度为 MATCH_PARENT 时，showAsDropDown 把高度限制在锚点下沿到
 * 可见区域底部之间，弹窗不会盖住锚点（标题栏）。
 */
public class CustomPopWindow extends PopupWindow {

    private final boolean fillBelowAnchor;

    public CustomPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.fillBelowAnchor = height == ViewGroup.LayoutParams.MATCH_PARENT;
        // A background is needed for outside touches to reach the window and dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (fillBelowAnchor) {
            Rect visibleFrame = new Rect();
            anchor.getWindowVisibleDisplayFrame(visibleFrame);
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Example: a frame bottom of 1800, an anchor top of 200 and an anchor height of 150
            // give 1800 - 350 = 1450 px. With no space left, the height stays unchanged.
            int available = visibleFrame.bottom - (location[1] + anchor.getHeight());
            if (available > 0) {
                setHeight(available);
            }
        }
        super.showAsDropDown(anchor);
    }
}
