/*
 * Binds the activity's titleBarView field from the window's decor view and clears it on unbind. A
 * second unbind throws IllegalStateException because the first one nulls target.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ErrorDetailActivity_ViewBinding implements Unbinder {
  private ErrorDetailActivity target;

  @UiThread
  public ErrorDetailActivity_ViewBinding(ErrorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorDetailActivity_ViewBinding(ErrorDetailActivity target, View source) {
    this.target = target;

    // This is a required lookup: a missing or wrongly typed title_bar_view raises an exception
    // that names the field instead of leaving it null.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
  }
}
