/*
 * A GridLayoutManager that keeps auto-measure on, so a wrap-content RecyclerView measures every
 * row. Once attached, it turns off the RecyclerView's nested scrolling, so scroll gestures go to
 * the enclosing scrolling parent.
 */
package com.zenvilin.uppercomputer.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 撑满内容的网格：放在 ScrollView 里时 RecyclerView 按全部条目测量高度，
 * 自身不再嵌套滚动，滑动交给外层 ScrollView
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.setNestedScrollingEnabled(false);
    }
}
