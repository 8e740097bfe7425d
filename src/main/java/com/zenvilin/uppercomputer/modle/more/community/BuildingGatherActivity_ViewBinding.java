/*
 * Connects BuildingGatherActivity's annotated fields and click handler to its views. The
 * constructor looks up each required view by id in the given root, which is the window's decor
 * view when only the activity is passed, and stores it in the activity. It then routes clicks on
 * the two add buttons to onViewClicked through a debouncing listener. unbind clears those fields
 * and listeners and may run only once.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class BuildingGatherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private BuildingGatherActivity target;

  /**
   * The two button references are kept so unbind can detach their click listeners.
   */
  private View view7f090559;

  private View view7f09055a;

  public BuildingGatherActivity_ViewBinding(BuildingGatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuildingGatherActivity_ViewBinding(final BuildingGatherActivity target, View source) {
    this.target = target;

    // Each lookup fails when the view is missing or has another type, and the quoted text names
    // the field in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvAddNum = Utils.findRequiredViewAsType(source, R.id.tv_add_num, "field 'tvAddNum'", TextView.class);
    target.tvBuildNum = Utils.findRequiredViewAsType(source, R.id.tv_build_num, "field 'tvBuildNum'", TextView.class);
    target.lvBuild = Utils.findRequiredViewAsType(source, R.id.lv_build, "field 'lvBuild'", ListView.class);
    target.lvElevator = Utils.findRequiredViewAsType(source, R.id.lv_elevator, "field 'lvElevator'", ListView.class);
    view7f090559 = Utils.findRequiredView(source, R.id.tv_add_build, "method 'onViewClicked'");
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap does not start the next screen twice.
    view7f090559.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f09055a = Utils.findRequiredView(source, R.id.tv_add_elevator, "method 'onViewClicked'");
    view7f09055a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuildingGatherActivity target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvCommunityName = null;
    target.tvAllNum = null;
    target.tvAddNum = null;
    target.tvBuildNum = null;
    target.lvBuild = null;
    target.lvElevator = null;

    view7f090559.setOnClickListener(null);
    view7f090559 = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
  }
}
