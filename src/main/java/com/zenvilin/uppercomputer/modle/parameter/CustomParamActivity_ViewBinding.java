/*
 * Binds the views of CustomParamActivity by id into its package-private fields and routes complete
 * button clicks to onViewClicked through a DebouncingOnClickListener. The one-argument constructor
 * binds against the window's decor view. unbind clears every field and the listener, so the
 * activity's views are no longer held here.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CustomParamActivity_ViewBinding implements Unbinder {
  private CustomParamActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view7f0900c3;

  public CustomParamActivity_ViewBinding(CustomParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomParamActivity_ViewBinding(final CustomParamActivity target, View source) {
    this.target = target;

    View view;
    target.firstTabViewpager = Utils.findRequiredViewAsType(source, R.id.first_tab_viewpager, "field 'firstTabViewpager'", ViewPager.class);
    target.firstTabSlideTabs = Utils.findRequiredViewAsType(source, R.id.first_tab_slide_tabs, "field 'firstTabSlideTabs'", TabLayout.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.btnShowMore = Utils.findRequiredViewAsType(source, R.id.btn_show_more_title, "field 'btnShowMore'", ImageView.class);
    // The description strings name the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomParamActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTabViewpager = null;
    target.firstTabSlideTabs = null;
    target.titleBarView = null;
    target.btnShowMore = null;
    target.btnComplete = null;

    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
