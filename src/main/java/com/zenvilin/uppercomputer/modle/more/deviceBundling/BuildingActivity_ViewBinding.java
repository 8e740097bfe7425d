/*
 * Looks up the building screen's title bar, tab indicator and pager by id in a root view and
 * assigns them to the activity's fields. unbind clears those fields again and can run only once.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.lib.indicator.MagicIndicator;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class BuildingActivity_ViewBinding implements Unbinder {
  private BuildingActivity target;

  public BuildingActivity_ViewBinding(BuildingActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BuildingActivity_ViewBinding(BuildingActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BuildingActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
