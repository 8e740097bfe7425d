/*
 * A ViewPager that ignores touches: it never intercepts from children and consumes none itself, so
 * pages change only through code.
 */
package com.zenvilin.uppercomputer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动切换的 ViewPager：页面只随顶部标签（setCurrentItem）切换，
 * 页面里的输入框、图片列表等手势不会被翻页抢走
 */
public class CustumViewPager extends ViewPager {

    public CustumViewPager(Context context) {
        super(context);
    }

    public CustumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because no touch is consumed, drags can never move the pager between pages.
        return false;
    }
}
