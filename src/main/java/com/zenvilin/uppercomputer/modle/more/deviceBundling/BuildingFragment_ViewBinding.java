/*
 * Finds the fragment's search box and list in the given root view and stores them in its fields.
 * unbind sets them back to null; a second unbind throws an IllegalStateException because target is
 * cleared on the first call.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class BuildingFragment_ViewBinding implements Unbinder {
  private BuildingFragment target;

  public BuildingFragment_ViewBinding(BuildingFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.lvBuild = Utils.findRequiredViewAsType(source, R.id.lv_build, "field 'lvBuild'", ListView.class);
  }

  @Override
  public void unbind() {
    BuildingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.lvBuild = null;
  }
}
