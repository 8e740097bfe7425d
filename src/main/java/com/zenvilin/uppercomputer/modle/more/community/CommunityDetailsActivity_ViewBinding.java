/*
 * Binds CommunityDetailsActivity's views by id and routes clicks on ll_community_location and
 * tv_map to onViewClicked. Construction must happen after the activity's layout is set, since
 * every lookup is required. unbind clears the fields and listeners and may run only once.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CommunityDetailsActivity_ViewBinding implements Unbinder {
  private CommunityDetailsActivity target;

  private View llCommunityLocationView;

  private View tvMapView;

  /**
   * Uses the window's decor view as the root, so lookups search the activity's whole view tree.
   */
  public CommunityDetailsActivity_ViewBinding(CommunityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityDetailsActivity_ViewBinding(final CommunityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type, naming
    // the field in the message.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.lvBuild = Utils.findRequiredViewAsType(source, R.id.lv_build, "field 'lvBuild'", ListView.class);
    target.tvCommunityLocation = Utils.findRequiredViewAsType(source, R.id.tv_community_location, "field 'tvCommunityLocation'", TextView.class);
    target.ivCommunityLoading = Utils.findRequiredViewAsType(source, R.id.iv_community_loading, "field 'ivCommunityLoading'", ImageView.class);
    // One lookup serves both the field and the click listener; the view is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_community_location, "field 'llCommunityLocation' and method 'onViewClicked'");
    target.llCommunityLocation = Utils.castView(view, R.id.ll_community_location, "field 'llCommunityLocation'", LinearLayout.class);
    llCommunityLocationView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_map gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_map, "method 'onViewClicked'");
    tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityDetailsActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvCommunityName = null;
    target.tvAddress = null;
    target.tvNum = null;
    target.lvBuild = null;
    target.tvCommunityLocation = null;
    target.ivCommunityLoading = null;
    target.llCommunityLocation = null;

    // Removing the listeners drops their references to the activity.
    llCommunityLocationView.setOnClickListener(null);
    llCommunityLocationView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
  }
}
