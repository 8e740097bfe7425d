/*
 * Connects a SelectElevatorActivity's title bar, elevator list, tv_gather button and empty-state
 * layout to their views under the source root, and sends tv_gather clicks to the no-argument
 * onViewClicked(). unbind() nulls the four fields and removes that click listener. It must be
 * called at most once.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SelectElevatorActivity_ViewBinding implements Unbinder {
    private SelectElevatorActivity target;

    private View tvGatherView;

    public SelectElevatorActivity_ViewBinding(SelectElevatorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectElevatorActivity_ViewBinding(final SelectElevatorActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.lvElevator = Utils.findRequiredViewAsType(source, R.id.lv_elevator, "field 'lvElevator'", ListView.class);
        View view;
        // tv_gather serves both as a field and as a click source. It is found once, cast for the
        // field, and cached so unbind() can remove its listener. DebouncingOnClickListener drops
        // rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.tv_gather, "field 'tvGather' and method 'onViewClicked'");
        target.tvGather = Utils.castView(view, R.id.tv_gather, "field 'tvGather'", TextView.class);
        tvGatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rlNothing = Utils.findRequiredViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SelectElevatorActivity target = this.target;
        // target is nulled before the fields are cleared, so a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.lvElevator = null;
        target.tvGather = null;
        target.rlNothing = null;

        // The listener captures target, so it is taken off here to keep the view from holding the
        // activity after unbinding.
        tvGatherView.setOnClickListener(null);
        tvGatherView = null;
    }
}
