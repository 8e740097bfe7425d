/*
 * A frame that holds at most one navigator and forwards pager scroll, selection and scroll-state
 * events to it. The frame does not listen to a pager itself, so a pager listener must call these
 * three methods. Events that arrive before a navigator is set are dropped.
 */
package com.zenvilin.uppercomputer.lib.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvilin.uppercomputer.lib.indicator.abs.IPagerNavigator;

/**
 * 页面指示器容器（MagicIndicator）：放入一个导航器（如 CommonNavigator），并把 ViewPager 的滑动、选中转交给它
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    /**
     * 换上新的导航器：旧的先移除，新的铺满本控件
     */
    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again does nothing, so it is not detached and then added
        // back.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            // The old navigator is told it was detached before its view is removed from the frame.
            this.navigator.onDetachFromMagicIndicator();
        }
        this.navigator = navigator;
        removeAllViews();
        // A navigator that is not a View is still kept and receives page events, but it is never
        // added or told it was attached. Passing null simply empties the frame.
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.onAttachToMagicIndicator();
        }
    }
}
