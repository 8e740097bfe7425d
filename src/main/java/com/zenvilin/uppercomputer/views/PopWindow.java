/*
 * A focusable popup holding a vertical RecyclerView from the pop_error_analysis layout, with the
 * caller's adapter and a theme-default divider. Width fills the screen, and height is reset to
 * half the display height after construction. scrollToItem jumps only to positions within the
 * adapter's range.
 */
package com.zenvilin.uppercomputer.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

/**
 * 底部弹出的选择列表：内容是一个竖向 RecyclerView，使用调用方给的适配器。
 * 宽度占满屏幕，高度为屏幕的一半；点击窗外或返回键关闭。
 */
public class PopWindow extends PopupWindow {

    private final RecyclerView recyclerView;

    public PopWindow(Activity activity, RecyclerView.Adapter<?> adapter) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_error_analysis, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        recyclerView = contentView.findViewById(R.id.rv_pop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Colour 0 asks ListDividerDecoration for the theme's listDivider.
        recyclerView.addItemDecoration(new ListDividerDecoration(activity, 0));
        recyclerView.setAdapter(adapter);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Replaces the WRAP_CONTENT height from the super call: a 2400 px display gives a 1200 px
        // popup.
        setHeight(metrics.heightPixels / 2);
        // A background is needed for outside touches to reach the window and dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    /**
     * 把列表滚到指定项，让当前选中的一项出现在窗口里
     */
    public void scrollToItem(int position) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // A missing adapter or a negative or too-large position is ignored, not scrolled to.
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            recyclerView.scrollToPosition(position);
        }
    }
}
