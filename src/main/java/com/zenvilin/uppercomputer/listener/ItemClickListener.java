/*
 * Being a class, it cannot be written as a lambda; subclass it instead.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 列表项点击：适配器把被点击的位置交给页面。页面只重写需要的回调，默认不做任何事
 */
public abstract class ItemClickListener {

    public void onItemClickListener(int position) {
    }
}
