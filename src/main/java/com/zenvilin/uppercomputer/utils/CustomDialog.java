/*
 * A dialog with the customDialog style whose content is one FrameLayout. Layouts are inflated into
 * that container, and onCreate makes it the dialog's content view.
 */
package com.zenvilin.uppercomputer.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.zenvilin.uppercomputer.R;

/**
 * 通用居中弹窗：show() 之后用 addCustomLayout 放入内容布局，再用 findViewById 取布局里的控件。
 */
public class CustomDialog extends Dialog {

    private final FrameLayout container;

    public CustomDialog(Context context) {
        super(context, R.style.customDialog);
        // The container is built before the dialog is created, so addCustomLayout can run before
        // onCreate.
        container = new FrameLayout(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(container);
    }

    /**
     * 用 layoutRes 替换弹窗当前的内容。
     */
    public void addCustomLayout(@LayoutRes int layoutRes) {
        // Clearing first means a second call replaces the earlier layout instead of stacking on
        // top of it.
        container.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, container, true);
    }
}
