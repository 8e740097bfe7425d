/*
 * Wires AddElevatorActivity's title bar, elevator list and its add and save buttons to a view
 * tree, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the root. Both buttons forward to the same onViewClicked(View), which tells them apart by
 * view id.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bit.commonView.CustomListView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class AddElevatorActivity_ViewBinding implements Unbinder {
    private AddElevatorActivity target;

    private View tvAddElevatorView;
    private View tvSaveView;

    public AddElevatorActivity_ViewBinding(AddElevatorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddElevatorActivity_ViewBinding(final AddElevatorActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.lvElevator = Utils.findRequiredViewAsType(source, R.id.lv_elevator, "field 'lvElevator'", CustomListView.class);
        // The add button is looked up once and used both as the tvAddElevator field, after a
        // TextView type check, and as the click source. The second reference is kept so unbind can
        // detach the listener.
        View view = Utils.findRequiredView(source, R.id.tv_add_elevator, "field 'tvAddElevator' and method 'onViewClicked'");
        target.tvAddElevator = Utils.castView(view, R.id.tv_add_elevator, "field 'tvAddElevator'", TextView.class);
        tvAddElevatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local view variable is reused for the save button, which follows the same
        // field-plus-listener pattern as the add button.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddElevatorActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarView = null;
        target.lvElevator = null;
        target.tvAddElevator = null;
        target.tvSave = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // call into the activity.
        tvAddElevatorView.setOnClickListener(null);
        tvAddElevatorView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
