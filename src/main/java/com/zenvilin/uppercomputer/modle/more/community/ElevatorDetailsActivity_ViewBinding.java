/*
 * Connects ElevatorDetailsActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id under a source view, assigns it to the activity field,
 * keeps the interactive views in its own fields, and attaches listeners. These listeners forward
 * taps to onViewClicked and long presses to onViewLongClicked. unbind reverses every step and can
 * succeed only once.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ElevatorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what makes a second unbind
   * fail.
   */
  private ElevatorDetailsActivity target;

  /**
   * The seven view fields keep the views that carry listeners, so that unbind can detach those
   * listeners after the activity's own fields are cleared.
   */
  private View viewSelectContractNum;

  private View viewSelectBuildName;

  private View viewSelectElevator;

  private View viewDelete;

  private View viewSelectSpeed;

  private View viewScan;

  private View viewSelectSimCard;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set when this runs.
   */
  public ElevatorDetailsActivity_ViewBinding(ElevatorDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElevatorDetailsActivity_ViewBinding(final ElevatorDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, using the quoted description in its message, when the id is absent
    // or the view has the wrong type, so layout and field must stay in step.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
    // The view is fetched untyped first because it backs both a field and a handler, then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.ll_select_build_name, "field 'llSelectBuildName' and method 'onViewClicked'");
    target.llSelectBuildName = Utils.castView(view, R.id.ll_select_build_name, "field 'llSelectBuildName'", LinearLayout.class);
    viewSelectBuildName = view;
    // ButterKnife's debouncing listener drops rapid repeated taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvElevatorNum = Utils.findRequiredViewAsType(source, R.id.tv_elevator_num, "field 'tvElevatorNum'", TextView.class);
    target.tvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'tvContractNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_contract_num, "field 'llSelectContractNum' and method 'onViewClicked'");
    target.llSelectContractNum = Utils.castView(view, R.id.ll_select_contract_num, "field 'llSelectContractNum'", LinearLayout.class);
    viewSelectContractNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    // Speed and elevator rows receive both listeners, since they appear in both the @OnClick and
    // @OnLongClick lists.
    view = Utils.findRequiredView(source, R.id.ll_select_speed, "field 'llSelectSpeed', method 'onViewClicked', and method 'onViewLongClicked'");
    target.llSelectSpeed = Utils.castView(view, R.id.ll_select_speed, "field 'llSelectSpeed'", LinearLayout.class);
    viewSelectSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Returns the handler's result unchanged, so a true from onViewLongClicked consumes the press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClicked(v);
      }
    });
    target.tvElevator = Utils.findRequiredViewAsType(source, R.id.tv_elevator, "field 'tvElevator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_elevator, "field 'llSelectElevator', method 'onViewClicked', and method 'onViewLongClicked'");
    target.llSelectElevator = Utils.castView(view, R.id.ll_select_elevator, "field 'llSelectElevator'", LinearLayout.class);
    viewSelectElevator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClicked(v);
      }
    });
    target.tvSimCard = Utils.findRequiredViewAsType(source, R.id.tv_sim_card, "field 'tvSimCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The SIM row only gets a long-press listener, matching its presence in @OnLongClick alone.
    view = Utils.findRequiredView(source, R.id.ll_select_sim_card, "field 'llSelectSimCard' and method 'onViewLongClicked'");
    target.llSelectSimCard = Utils.castView(view, R.id.ll_select_sim_card, "field 'llSelectSimCard'", LinearLayout.class);
    viewSelectSimCard = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClicked(v);
      }
    });
    target.llDeviceInfo = Utils.findRequiredViewAsType(source, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Divider views are bound as plain View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
  }

  @Override
  public void unbind() {
    ElevatorDetailsActivity target = this.target;
    // Guards against a second call: after the first unbind, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvBuildName = null;
    target.llSelectBuildName = null;
    target.tvElevatorNum = null;
    target.tvContractNum = null;
    target.llSelectContractNum = null;
    target.llBaseInfo = null;
    target.tvSpeed = null;
    target.llSelectSpeed = null;
    target.tvElevator = null;
    target.llSelectElevator = null;
    target.tvSimCard = null;
    target.ivScan = null;
    target.llSelectSimCard = null;
    target.llDeviceInfo = null;
    target.tvDelete = null;
    target.line1 = null;
    target.line2 = null;

    // Clearing the listeners drops their references to the activity; the held view fields are then
    // cleared too.
    viewSelectBuildName.setOnClickListener(null);
    viewSelectBuildName = null;
    viewSelectContractNum.setOnClickListener(null);
    viewSelectContractNum = null;
    viewSelectSpeed.setOnClickListener(null);
    viewSelectSpeed.setOnLongClickListener(null);
    viewSelectSpeed = null;
    viewSelectElevator.setOnClickListener(null);
    viewSelectElevator.setOnLongClickListener(null);
    viewSelectElevator = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewSelectSimCard.setOnLongClickListener(null);
    viewSelectSimCard = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
