/*
 * Fills ErrorReportActivity's title bar and RecyclerView fields from its layout in ButterKnife's
 * generated-binding style, and sets them back to null on unbind. No click listeners are bound
 * here.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ErrorReportActivity_ViewBinding implements Unbinder {
  private ErrorReportActivity target;

  public ErrorReportActivity_ViewBinding(ErrorReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw if a view is missing or has an unexpected class.
   */
  public ErrorReportActivity_ViewBinding(ErrorReportActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.rvErrorReport = Utils.findRequiredViewAsType(source, R.id.rv_error_report, "field 'rvErrorReport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ErrorReportActivity target = this.target;
    // Calling unbind() a second time throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.rvErrorReport = null;
  }
}
