/*
 * Binds ParamActivity's four @BindView fields to views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * source. Each lookup is required and typed, so a missing view or one of the wrong type fails at
 * bind time. unbind drops the target first, so a second call throws IllegalStateException.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ParamActivity_ViewBinding implements Unbinder {
  private ParamActivity target;

  public ParamActivity_ViewBinding(ParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParamActivity_ViewBinding(ParamActivity target, View source) {
    this.target = target;

    target.firstTabViewpager = Utils.findRequiredViewAsType(source, R.id.first_tab_viewpager, "field 'firstTabViewpager'", ViewPager.class);
    target.firstTabSlideTabs = Utils.findRequiredViewAsType(source, R.id.first_tab_slide_tabs, "field 'firstTabSlideTabs'", TabLayout.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.btnShowMore = Utils.findRequiredViewAsType(source, R.id.btn_show_more_title, "field 'btnShowMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTabViewpager = null;
    target.firstTabSlideTabs = null;
    target.titleBarView = null;
    target.btnShowMore = null;
  }
}
