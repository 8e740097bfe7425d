/*
 * Connects ElevatorCheckUpActivity's ten bound fields to views found under a root view and sends
 * clicks on tv_select_community to onViewClicked. The constructor fills the fields before the
 * activity uses them, and unbind clears the fields and the click listener once.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.views.refresh.FrameAnimationImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ElevatorCheckUpActivity_ViewBinding implements Unbinder {
  private ElevatorCheckUpActivity target;

  private View tvSelectCommunityView;

  public ElevatorCheckUpActivity_ViewBinding(ElevatorCheckUpActivity target) {
    // Takes the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ElevatorCheckUpActivity_ViewBinding(final ElevatorCheckUpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the member in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.lastRefreshTime = Utils.findRequiredViewAsType(source, R.id.last_refresh_time, "field 'lastRefreshTime'", TextView.class);
    target.listviewHeaderText = Utils.findRequiredViewAsType(source, R.id.listview_header_text, "field 'listviewHeaderText'", LinearLayout.class);
    target.ivHeaderArrow = Utils.findRequiredViewAsType(source, R.id.iv_header_arrow, "field 'ivHeaderArrow'", FrameAnimationImageView.class);
    target.listviewHeaderContent = Utils.findRequiredViewAsType(source, R.id.listview_header_content, "field 'listviewHeaderContent'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_select_community, "field 'tvSelectCommunity' and method 'onViewClicked'");
    // castView checks the type of the view already found rather than searching again.
    target.tvSelectCommunity = Utils.castView(view, R.id.tv_select_community, "field 'tvSelectCommunity'", TextView.class);
    tvSelectCommunityView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap opens one
    // community picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The order of these lookups does not matter, since each field depends only on its own id.
    target.rcElevatorList = Utils.findRequiredViewAsType(source, R.id.rc_elevator_list, "field 'rcElevatorList'", RecyclerView.class);
    target.llFootLoading = Utils.findRequiredViewAsType(source, R.id.ll_foot_loading, "field 'llFootLoading'", LinearLayout.class);
    target.tvFootMsg = Utils.findRequiredViewAsType(source, R.id.tv_foot_msg, "field 'tvFootMsg'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ElevatorCheckUpActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.lastRefreshTime = null;
    target.listviewHeaderText = null;
    target.ivHeaderArrow = null;
    target.listviewHeaderContent = null;
    target.tvSelectCommunity = null;
    target.rcElevatorList = null;
    target.llFootLoading = null;
    target.tvFootMsg = null;
    target.refreshLayout = null;

    // The view is kept for this step because its listener holds the activity.
    tvSelectCommunityView.setOnClickListener(null);
    tvSelectCommunityView = null;
  }
}
