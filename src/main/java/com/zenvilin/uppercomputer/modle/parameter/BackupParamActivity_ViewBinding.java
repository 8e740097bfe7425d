/*
 * Fills the backup-parameter activity's title bar, tab strip and pager fields by id under a root
 * view. unbind() nulls them again and can run only once: after the first call target is null, and
 * the next call throws IllegalStateException.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class BackupParamActivity_ViewBinding implements Unbinder {
  private BackupParamActivity target;

  public BackupParamActivity_ViewBinding(BackupParamActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BackupParamActivity_ViewBinding(BackupParamActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.tabViewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BackupParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind() hits the guard above and does not touch the
    // activity again.
    this.target = null;

    target.titleBarView = null;
    target.tabTitle = null;
    target.tabViewpager = null;
  }
}
