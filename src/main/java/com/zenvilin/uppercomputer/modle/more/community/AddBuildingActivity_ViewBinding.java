/*
 * Wires AddBuildingActivity's title bar, three text fields and save button to a view tree, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the root. Each lookup is required, so a missing id fails at bind time with the quoted field
 * or method name.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class AddBuildingActivity_ViewBinding implements Unbinder {
    private AddBuildingActivity target;

    private View tvSaveView;

    public AddBuildingActivity_ViewBinding(AddBuildingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBuildingActivity_ViewBinding(final AddBuildingActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.etBuildName = Utils.findRequiredViewAsType(source, R.id.et_build_name, "field 'etBuildName'", EditText.class);
        target.etFloorUp = Utils.findRequiredViewAsType(source, R.id.et_floor_up, "field 'etFloorUp'", EditText.class);
        target.etFloorDown = Utils.findRequiredViewAsType(source, R.id.et_floor_down, "field 'etFloorDown'", EditText.class);
        // The save view is kept so unbind can detach its listener. The DebouncingOnClickListener
        // forwards clicks to onViewClicked.
        tvSaveView = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddBuildingActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarView = null;
        target.etBuildName = null;
        target.etFloorUp = null;
        target.etFloorDown = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
