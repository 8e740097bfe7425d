/*
 * A ButterKnife binder for HistoryJSDActivity. It looks up the title bar, the time picker row,
 * three LineCharts, the statistics text views, the scroll view, the time labels and the progress
 * bar, and stores them in the activity's fields. Five buttons are also wired to the activity's
 * single onViewClicked method, which must tell them apart by view id. Each button view is also
 * kept in a private field, so that unbind can remove the listeners after it nulls the activity's
 * fields.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class HistoryJSDActivity_ViewBinding implements Unbinder {
  private HistoryJSDActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity gets its own cast reference in
   * btn_getdata.
   */
  private View getDataButtonView;

  private View stopHistoryButtonView;

  private View clearHistoryButtonView;

  private View createSpeedButtonView;

  private View createMoveButtonView;

  public HistoryJSDActivity_ViewBinding(HistoryJSDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryJSDActivity_ViewBinding(final HistoryJSDActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.ll_choose_time = Utils.findRequiredViewAsType(source, R.id.ll_choose_time, "field 'll_choose_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_history, "field 'mChart'", LineChart.class);
    target.mChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'mChart2'", LineChart.class);
    target.mChart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'mChart3'", LineChart.class);
    // The button is fetched as a plain View first, because the same view serves both as a Button
    // field and as a click target. The description string names both, for the error that is thrown
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_getdata, "field 'btn_getdata' and method 'onViewClicked'");
    target.btn_getdata = Utils.castView(view, R.id.btn_getdata, "field 'btn_getdata'", Button.class);
    getDataButtonView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A tap on any
    // bound button briefly ignores taps on the others until the main thread re-enables the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The stop, clear, speed and move buttons repeat the same three steps: find and cast the view,
    // keep it for unbind, and route its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_stop_history, "field 'btn_stop_history' and method 'onViewClicked'");
    target.btn_stop_history = Utils.castView(view, R.id.btn_stop_history, "field 'btn_stop_history'", Button.class);
    stopHistoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_history, "field 'btn_clear_history' and method 'onViewClicked'");
    target.btn_clear_history = Utils.castView(view, R.id.btn_clear_history, "field 'btn_clear_history'", Button.class);
    clearHistoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_creat_speed, "field 'btn_creat_speed' and method 'onViewClicked'");
    target.btn_creat_speed = Utils.castView(view, R.id.btn_creat_speed, "field 'btn_creat_speed'", Button.class);
    createSpeedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_creat_move, "field 'btn_creat_move' and method 'onViewClicked'");
    target.btn_creat_move = Utils.castView(view, R.id.btn_creat_move, "field 'btn_creat_move'", Button.class);
    createMoveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only. They are looked up and typed, and get no listeners.
    target.tv_xmax = Utils.findRequiredViewAsType(source, R.id.tv_xmax, "field 'tv_xmax'", TextView.class);
    target.tv_xmin = Utils.findRequiredViewAsType(source, R.id.tv_xmin, "field 'tv_xmin'", TextView.class);
    target.tv_ymax = Utils.findRequiredViewAsType(source, R.id.tv_ymax, "field 'tv_ymax'", TextView.class);
    target.tv_ymin = Utils.findRequiredViewAsType(source, R.id.tv_ymin, "field 'tv_ymin'", TextView.class);
    target.tv_zmax = Utils.findRequiredViewAsType(source, R.id.tv_zmax, "field 'tv_zmax'", TextView.class);
    target.tv_zmin = Utils.findRequiredViewAsType(source, R.id.tv_zmin, "field 'tv_zmin'", TextView.class);
    target.tv_average_zdown = Utils.findRequiredViewAsType(source, R.id.tv_average_zdown, "field 'tv_average_zdown'", TextView.class);
    target.tv_average_zup = Utils.findRequiredViewAsType(source, R.id.tv_average_zup, "field 'tv_average_zup'", TextView.class);
    target.tv_zaverage = Utils.findRequiredViewAsType(source, R.id.tv_zaverage, "field 'tv_zaverage'", TextView.class);
    target.tv_speed_z = Utils.findRequiredViewAsType(source, R.id.tv_speed_z, "field 'tv_speed_z'", TextView.class);
    target.tv_move_z = Utils.findRequiredViewAsType(source, R.id.tv_move_z, "field 'tv_move_z'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HistoryJSDActivity target = this.target;
    // Guards against a second unbind: target is nulled right away, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, so it no longer holds its views after unbinding.
    target.titleBarView = null;
    target.ll_choose_time = null;
    target.tv_time = null;
    target.mChart = null;
    target.mChart2 = null;
    target.mChart3 = null;
    target.btn_getdata = null;
    target.btn_stop_history = null;
    target.btn_clear_history = null;
    target.btn_creat_speed = null;
    target.btn_creat_move = null;
    target.tv_xmax = null;
    target.tv_xmin = null;
    target.tv_ymax = null;
    target.tv_ymin = null;
    target.tv_zmax = null;
    target.tv_zmin = null;
    target.tv_average_zdown = null;
    target.tv_average_zup = null;
    target.tv_zaverage = null;
    target.tv_speed_z = null;
    target.tv_move_z = null;
    target.scrollview = null;
    target.tv_current_time = null;
    target.tv_total_time = null;
    target.bar = null;

    // Listeners are then removed from the stored button views, so the views stop holding listeners
    // that call back into the activity.
    getDataButtonView.setOnClickListener(null);
    getDataButtonView = null;
    stopHistoryButtonView.setOnClickListener(null);
    stopHistoryButtonView = null;
    clearHistoryButtonView.setOnClickListener(null);
    clearHistoryButtonView = null;
    createSpeedButtonView.setOnClickListener(null);
    createSpeedButtonView = null;
    createMoveButtonView.setOnClickListener(null);
    createMoveButtonView = null;
  }
}
