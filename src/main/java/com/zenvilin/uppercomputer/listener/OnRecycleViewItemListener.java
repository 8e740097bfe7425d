/*
 * It has a single method taking a position, so a lambda fits.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * RecyclerView 列表项点击回调，参数为被点击的位置。
 */
public interface OnRecycleViewItemListener {
    void onItemListener(int position);
}
