/*
 * Connects CommunityGatherActivity's layout to its fields and click handler. The constructor looks
 * up four views into the activity's fields and attaches a click listener to five views. Every one
 * of those listeners forwards to onViewClicked, which tells them apart by view id. The five
 * clickable views are kept in fields so unbind can detach them. unbind then clears the activity's
 * view fields and listeners, and works only once.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CommunityGatherActivity_ViewBinding implements Unbinder {
    private CommunityGatherActivity target;
    private View viewRlCommunitySelect;
    private View viewRlCommunityPosition;
    private View viewRlBuildElevator;
    private View viewTvCommunityInfo;
    private View viewTvProperty;

    public CommunityGatherActivity_ViewBinding(CommunityGatherActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public CommunityGatherActivity_ViewBinding(final CommunityGatherActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception naming the field if the id is absent or the view is
        // of another type. A layout change that drops a bound view therefore breaks screen start,
        // not a later click.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
        target.tvCommunityPositionStatus = Utils.findRequiredViewAsType(source, R.id.tv_community_position_status, "field 'tvCommunityPositionStatus'", TextView.class);
        target.tvBuildElevatorNum = Utils.findRequiredViewAsType(source, R.id.tv_build_elevator_num, "field 'tvBuildElevatorNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_community_select, "method 'onViewClicked'");
        viewRlCommunitySelect = view;
        // DebouncingOnClickListener ignores a click that arrives right after an accepted one, so a
        // fast double tap does not start the same sub-screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_community_position, "method 'onViewClicked'");
        viewRlCommunityPosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_build_elevator, "method 'onViewClicked'");
        viewRlBuildElevator = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_community_info, "method 'onViewClicked'");
        viewTvCommunityInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_property, "method 'onViewClicked'");
        viewTvProperty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityGatherActivity target = this.target;
        // A null target marks bindings that are already cleared, so a second unbind throws rather
        // than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.tvCommunityName = null;
        target.tvCommunityPositionStatus = null;
        target.tvBuildElevatorNum = null;

        // Removing each listener drops the anonymous listener's reference to the activity from
        // views that may outlive it.
        viewRlCommunitySelect.setOnClickListener(null);
        viewRlCommunitySelect = null;
        viewRlCommunityPosition.setOnClickListener(null);
        viewRlCommunityPosition = null;
        viewRlBuildElevator.setOnClickListener(null);
        viewRlBuildElevator = null;
        viewTvCommunityInfo.setOnClickListener(null);
        viewTvCommunityInfo = null;
        viewTvProperty.setOnClickListener(null);
        viewTvProperty = null;
    }
}
