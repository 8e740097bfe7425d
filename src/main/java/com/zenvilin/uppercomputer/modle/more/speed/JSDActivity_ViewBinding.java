/*
 * Connects a JSDActivity to its layout. It looks up the title bar and the device-name text view
 * and stores them in the activity's fields. It then finds six clickable views and routes each
 * click through a debouncing listener to the activity's single onViewClicked handler, which has to
 * tell them apart by view id. The clickable views are kept in fields only so that unbind can
 * detach their listeners later. unbind may be called once.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class JSDActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private JSDActivity target;

  private View viewRvConnected;

  private View viewBtnRealtimeJsd;

  private View viewBtnRealtimeAngle;

  private View viewBtnHistoryData;

  private View viewBtnSensorJsd;

  private View viewBtnSensorAngle;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set and
   * any view in it can be found.
   */
  public JSDActivity_ViewBinding(JSDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JSDActivity_ViewBinding(final JSDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted text names the field in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tv_ble_name = Utils.findRequiredViewAsType(source, R.id.tv_ble_name, "field 'tv_ble_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_connected, "method 'onViewClicked'");
    viewRvConnected = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_realtime_jsd, "method 'onViewClicked'");
    viewBtnRealtimeJsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_realtime_angle, "method 'onViewClicked'");
    viewBtnRealtimeAngle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history_data, "method 'onViewClicked'");
    viewBtnHistoryData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sensor_jsd, "method 'onViewClicked'");
    viewBtnSensorJsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sensor_angle, "method 'onViewClicked'");
    viewBtnSensorAngle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JSDActivity target = this.target;
    // Guards against unbinding twice; target is cleared before anything else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tv_ble_name = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    viewRvConnected.setOnClickListener(null);
    viewRvConnected = null;
    viewBtnRealtimeJsd.setOnClickListener(null);
    viewBtnRealtimeJsd = null;
    viewBtnRealtimeAngle.setOnClickListener(null);
    viewBtnRealtimeAngle = null;
    viewBtnHistoryData.setOnClickListener(null);
    viewBtnHistoryData = null;
    viewBtnSensorJsd.setOnClickListener(null);
    viewBtnSensorJsd = null;
    viewBtnSensorAngle.setOnClickListener(null);
    viewBtnSensorAngle = null;
  }
}
