/*
 * Connects the scan-bundling screen's widgets to the fields of a ScanBundlingActivity and sends
 * clicks on six of them to that activity's single onViewClicked(View) handler. The constructor
 * finds each id under the source view, fills the matching field, and keeps the clickable views in
 * private fields. unbind() undoes this: it nulls the activity's fields and removes the click
 * listeners. The ButterKnife lookups used here throw if an id is missing under source or the view
 * has the wrong type, so the layout must hold every id before binding.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bit.commonView.CustomListView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ScanBundlingActivity_ViewBinding implements Unbinder {
    private ScanBundlingActivity target;

    /**
     * These six views are kept only so unbind() can take their listeners off; nothing else in this
     * class reads them.
     */
    private View tvCancelView;
    private View tvBundlingView;
    private View rlTerminalView;
    private View rlElevatorNumView;
    private View tvAddElevatorView;
    private View rlSelectContractNumView;

    public ScanBundlingActivity_ViewBinding(ScanBundlingActivity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this constructor runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ScanBundlingActivity_ViewBinding(final ScanBundlingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception that quotes the description string when
        // the id is absent or the view is not of the given class.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.tvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'tvContractNum'", TextView.class);
        target.tvDeviceStr = Utils.findRequiredViewAsType(source, R.id.tv_device_str, "field 'tvDeviceStr'", TextView.class);
        target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
        target.tvTerminalNum = Utils.findRequiredViewAsType(source, R.id.tv_terminal_num, "field 'tvTerminalNum'", TextView.class);
        View view;
        // Click targets are found once as plain View, cast for the activity field, cached for
        // unbind(), and then given a listener. The description names both the field and the method
        // so a lookup error shows what needed it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // All six listeners call the same onViewClicked(View), so the activity must tell the
        // sources apart by the id of the view it is passed. DebouncingOnClickListener drops rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bundling, "field 'tvBundling' and method 'onViewClicked'");
        target.tvBundling = Utils.castView(view, R.id.tv_bundling, "field 'tvBundling'", TextView.class);
        tvBundlingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_terminal, "field 'rlTerminal' and method 'onViewClicked'");
        target.rlTerminal = Utils.castView(view, R.id.rl_terminal, "field 'rlTerminal'", RelativeLayout.class);
        rlTerminalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_elevator_num, "field 'rlElevatorNum' and method 'onViewClicked'");
        target.rlElevatorNum = Utils.castView(view, R.id.rl_elevator_num, "field 'rlElevatorNum'", RelativeLayout.class);
        rlElevatorNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvElevatorNum = Utils.findRequiredViewAsType(source, R.id.tv_elevator_num, "field 'tvElevatorNum'", TextView.class);
        target.lvRelationElevator = Utils.findRequiredViewAsType(source, R.id.lv_relation_elevator, "field 'lvRelationElevator'", CustomListView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_elevator, "field 'tvAddElevator' and method 'onViewClicked'");
        target.tvAddElevator = Utils.castView(view, R.id.tv_add_elevator, "field 'tvAddElevator'", TextView.class);
        tvAddElevatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvErrorReason = Utils.findRequiredViewAsType(source, R.id.tv_error_reason, "field 'tvErrorReason'", TextView.class);
        // This view gets a click handler but no activity field, so the cached
        // rlSelectContractNumView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.rl_select_contract_num, "method 'onViewClicked'");
        rlSelectContractNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled at once, so a second unbind() throws
        // instead of clearing everything again.
        ScanBundlingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.tvContractNum = null;
        target.tvDeviceStr = null;
        target.tvDeviceNum = null;
        target.tvTerminalNum = null;
        target.tvCancel = null;
        target.tvBundling = null;
        target.rlTerminal = null;
        target.rlElevatorNum = null;
        target.tvElevatorNum = null;
        target.lvRelationElevator = null;
        target.tvAddElevator = null;
        target.llError = null;
        target.tvErrorReason = null;

        // The listeners capture target, so they are detached here to keep views from holding the
        // activity after unbinding.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvBundlingView.setOnClickListener(null);
        tvBundlingView = null;
        rlTerminalView.setOnClickListener(null);
        rlTerminalView = null;
        rlElevatorNumView.setOnClickListener(null);
        rlElevatorNumView = null;
        tvAddElevatorView.setOnClickListener(null);
        tvAddElevatorView = null;
        rlSelectContractNumView.setOnClickListener(null);
        rlSelectContractNumView = null;
    }
}
