/*
 * Connects DeviceBundlingActivity's fields and click handler to the views in its layout, in
 * ButterKnife's generated-binding style. The constructor looks up six views and stores them in the
 * activity's fields. It then puts a debouncing click listener on the community row, the building
 * row and the gather view, and all three send their clicks to target.onViewClicked. unbind()
 * undoes this work and can run only once per binding.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bit.commonView.CustomListView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class DeviceBundlingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that was bound; unbind() sets it to null, so a null value means the binding
   * has already been cleared.
   */
  private DeviceBundlingActivity target;

  /**
   * The clickable views are kept here only so that unbind() can remove their listeners later; they
   * are not stored on the activity.
   */
  private View viewRlCommunitySelect;

  private View viewRlBuildSelect;

  private View viewTvGather;

  public DeviceBundlingActivity_ViewBinding(DeviceBundlingActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBundlingActivity_ViewBinding(final DeviceBundlingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong class, and the
    // description string becomes part of that error message.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    target.tvElevatorNum = Utils.findRequiredViewAsType(source, R.id.tv_elevator_num, "field 'tvElevatorNum'", TextView.class);
    target.lvBuild = Utils.findRequiredViewAsType(source, R.id.lv_build, "field 'lvBuild'", CustomListView.class);
    target.llGather = Utils.findRequiredViewAsType(source, R.id.ll_gather, "field 'llGather'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_community_select, "method 'onViewClicked'");
    viewRlCommunitySelect = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is processed,
    // so onViewClicked runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_build_select, "method 'onViewClicked'");
    viewRlBuildSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gather, "method 'onViewClicked'");
    viewTvGather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBundlingActivity target = this.target;
    // A second call to unbind() throws an IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvCommunityName = null;
    target.tvBuildName = null;
    target.tvElevatorNum = null;
    target.lvBuild = null;
    target.llGather = null;

    // The listeners are cleared because each anonymous listener holds a reference to the activity.
    viewRlCommunitySelect.setOnClickListener(null);
    viewRlCommunitySelect = null;
    viewRlBuildSelect.setOnClickListener(null);
    viewRlBuildSelect = null;
    viewTvGather.setOnClickListener(null);
    viewTvGather = null;
  }
}
