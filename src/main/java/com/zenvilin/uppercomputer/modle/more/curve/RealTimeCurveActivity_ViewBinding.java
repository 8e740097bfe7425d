/*
 * Looks up the title bar and the chart by id in a root view and assigns them to the activity's
 * fields; unbind sets those fields back to null and may run only once.
 */
package com.zenvilin.uppercomputer.modle.more.curve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class RealTimeCurveActivity_ViewBinding implements Unbinder {
  private RealTimeCurveActivity target;

  /**
   * Uses the window's decor view as the lookup root.
   */
  public RealTimeCurveActivity_ViewBinding(RealTimeCurveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeCurveActivity_ViewBinding(RealTimeCurveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    RealTimeCurveActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mChart = null;
  }
}
