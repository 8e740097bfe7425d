/*
 * Connects ElevatorCheckUpDetailsActivity's annotated fields to the views in its layout and later
 * releases them. The constructor looks up each id under a root view, checks the type and assigns
 * the result to the activity's package-private field. The two report rows also get click listeners
 * that forward to onViewClicked. unbind reverses all of this exactly once.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bit.commonView.CustomRecyclerView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ElevatorCheckUpDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so this field doubles as the "already unbound" marker.
     */
    private ElevatorCheckUpDetailsActivity target;

    /**
     * The row views are kept here, separate from the activity, so unbind can detach their
     * listeners after it has nulled the activity's fields.
     */
    private View rlCheckReportView;
    private View rlRecheckReportView;

    public ElevatorCheckUpDetailsActivity_ViewBinding(ElevatorCheckUpDetailsActivity activity) {
        // Uses the window's decor view as the lookup root, so it works only after the activity's
        // content view has been set.
        this(activity, activity.getWindow().getDecorView());
    }

    public ElevatorCheckUpDetailsActivity_ViewBinding(final ElevatorCheckUpDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class throws at once, and
        // the quoted field name appears in that error.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        target.tvProjectHead = Utils.findRequiredViewAsType(source, R.id.tv_project_head, "field 'tvProjectHead'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tv_door, "field 'tvDoor'", TextView.class);
        target.tvInspectionName = Utils.findRequiredViewAsType(source, R.id.tv_inspection_name, "field 'tvInspectionName'", TextView.class);
        target.tvCheckDate = Utils.findRequiredViewAsType(source, R.id.tv_check_date, "field 'tvCheckDate'", TextView.class);
        target.tvRecheckDate = Utils.findRequiredViewAsType(source, R.id.tv_recheck_date, "field 'tvRecheckDate'", TextView.class);
        target.tvCheckReport = Utils.findRequiredViewAsType(source, R.id.tv_check_report, "field 'tvCheckReport'", TextView.class);
        // The row is first found as a plain View so that one reference can serve as the cast field
        // and as the listener owner; the message names both uses in case the view is missing.
        rlCheckReportView = Utils.findRequiredView(source, R.id.rl_check_report, "field 'rlCheckReport' and method 'onViewClicked'");
        target.rlCheckReport = Utils.castView(rlCheckReportView, R.id.rl_check_report, "field 'rlCheckReport'", RelativeLayout.class);
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // start the report screen twice.
        rlCheckReportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRecheckReport = Utils.findRequiredViewAsType(source, R.id.tv_recheck_report, "field 'tvRecheckReport'", TextView.class);
        rlRecheckReportView = Utils.findRequiredView(source, R.id.rl_recheck_report, "field 'rlRecheckReport' and method 'onViewClicked'");
        target.rlRecheckReport = Utils.castView(rlRecheckReportView, R.id.rl_recheck_report, "field 'rlRecheckReport'", RelativeLayout.class);
        rlRecheckReportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The recycler view must be a CustomRecyclerView, matching the activity's field type, or
        // the type check throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecyclerView.class);
    }

    @Override
    public void unbind() {
        ElevatorCheckUpDetailsActivity target = this.target;
        // A second unbind call throws instead of quietly running again on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the activity's fields, so any later call fails at the check
        // above.
        this.target = null;

        target.titleBarView = null;
        target.tvTitle = null;
        target.tvStatus = null;
        target.tvProjectName = null;
        target.tvProjectAddress = null;
        target.tvCustomerName = null;
        target.tvProjectHead = null;
        target.tvPhone = null;
        target.tvLoad = null;
        target.tvSpeed = null;
        target.tvDoor = null;
        target.tvInspectionName = null;
        target.tvCheckDate = null;
        target.tvRecheckDate = null;
        target.tvCheckReport = null;
        target.rlCheckReport = null;
        target.tvRecheckReport = null;
        target.rlRecheckReport = null;
        target.recyclerView = null;

        // Removing the listeners breaks the link from the row views back to the activity through
        // the anonymous listeners.
        rlCheckReportView.setOnClickListener(null);
        rlCheckReportView = null;
        rlRecheckReportView.setOnClickListener(null);
        rlRecheckReportView = null;
    }
}
