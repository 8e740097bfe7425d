/*
 * In the constructor it finds the required iv_page_start ImageView and stores it in
 * StartActivity's ivPageStart, and unbind sets that field back to null. A second unbind throws
 * IllegalStateException, because the first one nulls target.
 */
package com.zenvilin.uppercomputer.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.ivPageStart = Utils.findRequiredViewAsType(source, R.id.iv_page_start, "field 'ivPageStart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPageStart = null;
  }
}
