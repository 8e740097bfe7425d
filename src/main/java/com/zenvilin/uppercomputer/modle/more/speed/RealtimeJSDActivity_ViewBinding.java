/*
 * Binds the speed-screen activity's views: each view is looked up by id under a root view and
 * stored in a field of the target activity. Five buttons also get a debouncing click listener, and
 * all five call the same target.onViewClicked. The bound views must already be in the tree when
 * the binder is built, because Butterknife's findRequiredView throws on a missing id. unbind()
 * nulls every field and removes the listeners, and it works only once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class RealtimeJSDActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can clear the activity's fields; its being null marks the bindings as
   * already cleared.
   */
  private RealtimeJSDActivity target;

  /**
   * The five clickable views are kept here because unbind() must detach their listeners after the
   * activity's fields have been nulled.
   */
  private View speedClickView;
  private View moveClickView;
  private View stopClickView;
  private View startClickView;
  private View clearClickView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's inflated layout
   * can be found.
   */
  public RealtimeJSDActivity_ViewBinding(RealtimeJSDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealtimeJSDActivity_ViewBinding(final RealtimeJSDActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.mChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'mChart2'", LineChart.class);
    target.mChart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'mChart3'", LineChart.class);
    target.tv_xmax = Utils.findRequiredViewAsType(source, R.id.tv_xmax, "field 'tv_xmax'", TextView.class);
    target.tv_xmin = Utils.findRequiredViewAsType(source, R.id.tv_xmin, "field 'tv_xmin'", TextView.class);
    target.tv_ymax = Utils.findRequiredViewAsType(source, R.id.tv_ymax, "field 'tv_ymax'", TextView.class);
    target.tv_ymin = Utils.findRequiredViewAsType(source, R.id.tv_ymin, "field 'tv_ymin'", TextView.class);
    target.tv_zmax = Utils.findRequiredViewAsType(source, R.id.tv_zmax, "field 'tv_zmax'", TextView.class);
    target.tv_zmin = Utils.findRequiredViewAsType(source, R.id.tv_zmin, "field 'tv_zmin'", TextView.class);
    // Finds the view once and casts it in a separate step because the same view both fills the
    // field and gets the listener; the message names both in case the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_creat_speed, "field 'btn_creat_speed' and method 'onViewClicked'");
    target.btn_creat_speed = Utils.castView(view, R.id.btn_creat_speed, "field 'btn_creat_speed'", Button.class);
    speedClickView = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so fast double taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five buttons route here, so onViewClicked has to tell them apart by the id of
        // clickedView.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_creat_move, "field 'btn_creat_move' and method 'onViewClicked'");
    target.btn_creat_move = Utils.castView(view, R.id.btn_creat_move, "field 'btn_creat_move'", Button.class);
    moveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'onViewClicked'");
    target.btn_stop = Utils.castView(view, R.id.btn_stop, "field 'btn_stop'", Button.class);
    stopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field btn_start is filled from the btn_choose_operation id, so renaming either the id or
    // the field means editing both this line and the next.
    view = Utils.findRequiredView(source, R.id.btn_choose_operation, "field 'btn_start' and method 'onViewClicked'");
    target.btn_start = Utils.castView(view, R.id.btn_choose_operation, "field 'btn_start'", Button.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onViewClicked'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", Button.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These read-only views get no listener, so they need no saved reference for unbind().
    target.tv_average_zdown = Utils.findRequiredViewAsType(source, R.id.tv_average_zdown, "field 'tv_average_zdown'", TextView.class);
    target.tv_average_zup = Utils.findRequiredViewAsType(source, R.id.tv_average_zup, "field 'tv_average_zup'", TextView.class);
    target.tv_zaverage = Utils.findRequiredViewAsType(source, R.id.tv_zaverage, "field 'tv_zaverage'", TextView.class);
    target.tv_speed_z = Utils.findRequiredViewAsType(source, R.id.tv_speed_z, "field 'tv_speed_z'", TextView.class);
    target.tv_move_z = Utils.findRequiredViewAsType(source, R.id.tv_move_z, "field 'tv_move_z'", TextView.class);
    target.tv_lost = Utils.findRequiredViewAsType(source, R.id.tv_lost, "field 'tv_lost'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RealtimeJSDActivity target = this.target;
    // Guards against a second unbind(), which would otherwise dereference the listener views after
    // they have been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means any later call fails at the guard above.
    this.target = null;

    target.titleBarView = null;
    target.mChart = null;
    target.mChart2 = null;
    target.mChart3 = null;
    target.tv_xmax = null;
    target.tv_xmin = null;
    target.tv_ymax = null;
    target.tv_ymin = null;
    target.tv_zmax = null;
    target.tv_zmin = null;
    target.btn_creat_speed = null;
    target.btn_creat_move = null;
    target.btn_stop = null;
    target.btn_start = null;
    target.btn_clear = null;
    target.tv_average_zdown = null;
    target.tv_average_zup = null;
    target.tv_zaverage = null;
    target.tv_speed_z = null;
    target.tv_move_z = null;
    target.tv_lost = null;
    target.scrollview = null;

    // Each anonymous listener captures the activity, so it is removed before the view reference is
    // dropped; otherwise the view would keep the activity reachable.
    speedClickView.setOnClickListener(null);
    speedClickView = null;
    moveClickView.setOnClickListener(null);
    moveClickView = null;
    stopClickView.setOnClickListener(null);
    stopClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
  }
}
