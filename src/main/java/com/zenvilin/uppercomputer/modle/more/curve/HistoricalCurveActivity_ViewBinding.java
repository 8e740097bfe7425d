/*
 * Finds the title bar by id inside a source view and assigns it to the activity's field, then
 * clears that field on unbind; a second unbind throws.
 */
package com.zenvilin.uppercomputer.modle.more.curve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class HistoricalCurveActivity_ViewBinding implements Unbinder {
  private HistoricalCurveActivity target;

  public HistoricalCurveActivity_ViewBinding(HistoricalCurveActivity target) {
    // With no source given, searches the window's decor view, so the whole activity hierarchy is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public HistoricalCurveActivity_ViewBinding(HistoricalCurveActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    HistoricalCurveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
  }
}
