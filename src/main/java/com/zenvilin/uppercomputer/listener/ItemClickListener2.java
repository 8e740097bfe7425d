/*
 * It has a single method, so a lambda can serve as this listener.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 列表项点击：适配器把被点击的位置交给页面
 */
public interface ItemClickListener2 {

    void onItemClick(int position);
}
