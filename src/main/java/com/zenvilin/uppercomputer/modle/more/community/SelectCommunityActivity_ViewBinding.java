/*
 * Binds SelectCommunityActivity's views and click handlers the ButterKnife way. The constructor
 * looks up each required view in source, stores it in the target's field, and routes clicks on
 * tv_city, tv_search and tv_refresh_location through DebouncingOnClickListener to onViewClicked.
 * unbind reverses this. It nulls the fields, detaches the three listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bit.commonView.CustomListView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SelectCommunityActivity_ViewBinding implements Unbinder {
  private SelectCommunityActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewTvCity;

  private View viewTvSearch;

  private View viewTvRefreshLocation;

  public SelectCommunityActivity_ViewBinding(SelectCommunityActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCommunityActivity_ViewBinding(final SelectCommunityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    // Debouncing drops rapid repeat taps, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh_location, "field 'tvRefreshLocation' and method 'onViewClicked'");
    target.tvRefreshLocation = Utils.castView(view, R.id.tv_refresh_location, "field 'tvRefreshLocation'", TextView.class);
    viewTvRefreshLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", CustomListView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.lvNearbyCommunity = Utils.findRequiredViewAsType(source, R.id.lv_nearby_community, "field 'lvNearbyCommunity'", CustomListView.class);
    target.llNearbyCommunity = Utils.findRequiredViewAsType(source, R.id.ll_nearby_community, "field 'llNearbyCommunity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCommunityActivity target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvCity = null;
    target.tvSearch = null;
    target.tvAddress = null;
    target.tvRefreshLocation = null;
    target.lvHistory = null;
    target.llHistory = null;
    target.lvNearbyCommunity = null;
    target.llNearbyCommunity = null;

    // Detaching the listeners drops their reference to the activity through target.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvRefreshLocation.setOnClickListener(null);
    viewTvRefreshLocation = null;
  }
}
