/*
 * Binds CurveSelectTimeActivity's title bar and two labels to views from the layout, and routes
 * clicks on the date, time and confirm buttons to its onViewClicked. Each button's view is kept in
 * a field so unbind can remove its listener later. unbind clears every field and listener, and it
 * throws if called again after the first time.
 */
package com.zenvilin.uppercomputer.modle.more.curve;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CurveSelectTimeActivity_ViewBinding implements Unbinder {
    private CurveSelectTimeActivity target;
    private View viewSelectDate;
    private View viewSelectTime;
    private View viewConfirm;

    public CurveSelectTimeActivity_ViewBinding(CurveSelectTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public CurveSelectTimeActivity_ViewBinding(final CurveSelectTimeActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_select_date, "method 'onViewClicked'");
        viewSelectDate = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one from any
        // debounced view is still pending, which stops a double tap from opening two dialogs or
        // activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_time, "method 'onViewClicked'");
        viewSelectTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CurveSelectTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.tvSelectDate = null;
        target.tvSelectTime = null;

        // Listeners are detached before the view fields are nulled, so the views no longer call
        // into the released activity.
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewSelectTime.setOnClickListener(null);
        viewSelectTime = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
