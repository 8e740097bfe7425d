/*
 * Connects ComfortBegainActivity's two detection buttons to its onViewClicked handler and removes
 * that link on unbind. The one-argument constructor searches the activity window's decor view.
 * Each button gets a DebouncingOnClickListener that forwards the clicked view, so the handler can
 * switch on its id. The button references are kept so that unbind can remove the listeners.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class ComfortBegainActivity_ViewBinding implements Unbinder {
    private ComfortBegainActivity target;

    private View view7f09011e;
    private View view7f09011f;

    public ComfortBegainActivity_ViewBinding(ComfortBegainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ComfortBegainActivity_ViewBinding(final ComfortBegainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so the layout must contain both
        // buttons.
        view = Utils.findRequiredView(source, R.id.btn_sensor_jsd, "method 'onViewClicked'");
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sensor_jsd_phone, "method 'onViewClicked'");
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call to unbind throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
    }
}
