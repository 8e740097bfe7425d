/*
 * A grid layout that refuses vertical scrolling, leaving vertical drags to the enclosing page.
 */
package com.zenvilin.uppercomputer.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不能竖向滚动的网格：条目全部铺开，由外层页面滚动
 */
public class NoScrGridLayoutManager extends GridLayoutManager {

    public NoScrGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
