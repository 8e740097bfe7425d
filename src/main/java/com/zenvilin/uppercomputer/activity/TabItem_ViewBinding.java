/*
 * In the constructor it finds two required views by id and stores them in TabItem: an ImageView in
 * ivViewTabIndicator and a TextView in txtViewTabIndicator. A missing view makes
 * findRequiredViewAsType fail. unbind nulls both fields, and a second call throws
 * IllegalStateException.
 */
package com.zenvilin.uppercomputer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class TabItem_ViewBinding implements Unbinder {
  private TabItem target;

  public TabItem_ViewBinding(TabItem target, View source) {
    this.target = target;

    target.ivViewTabIndicator = Utils.findRequiredViewAsType(source, R.id.iv_view_tab_indicator, "field 'ivViewTabIndicator'", ImageView.class);
    target.txtViewTabIndicator = Utils.findRequiredViewAsType(source, R.id.txt_view_tab_indicator, "field 'txtViewTabIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivViewTabIndicator = null;
    target.txtViewTabIndicator = null;
  }
}
