/*
 * Binds ErrorTerminalOtherActivity's title bar and its three RecyclerViews to the activity's
 * fields, and clears them on unbind.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ErrorTerminalOtherActivity_ViewBinding implements Unbinder {
    private ErrorTerminalOtherActivity target;

    public ErrorTerminalOtherActivity_ViewBinding(ErrorTerminalOtherActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ErrorTerminalOtherActivity_ViewBinding(ErrorTerminalOtherActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        // The id rv_elevator_instructions fills the field rvElevatorOrder. The description string
        // names the field, so an error for a missing view points at rvElevatorOrder.
        target.rvElevatorOrder = Utils.findRequiredViewAsType(source, R.id.rv_elevator_instructions, "field 'rvElevatorOrder'", RecyclerView.class);
        target.rvFrequencyState = Utils.findRequiredViewAsType(source, R.id.rv_frequency_state, "field 'rvFrequencyState'", RecyclerView.class);
        target.rvDataRecord = Utils.findRequiredViewAsType(source, R.id.rv_data_record, "field 'rvDataRecord'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ErrorTerminalOtherActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of nulling the
        // fields twice. After unbind, the activity no longer holds these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.rvElevatorOrder = null;
        target.rvFrequencyState = null;
        target.rvDataRecord = null;
    }
}
