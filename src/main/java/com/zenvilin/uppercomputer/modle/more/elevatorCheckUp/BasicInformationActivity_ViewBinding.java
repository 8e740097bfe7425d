/*
 * Connects BasicInformationActivity's annotated fields to views found by id in a source view, and
 * routes clicks on the template label to onViewClicked. The constructor does all of the binding.
 * unbind reverses it once, clearing every field and the click listener.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.CursorEditText;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class BasicInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private BasicInformationActivity target;
  /**
   * Kept so that unbind can remove the click listener from the template label after the activity's
   * fields are cleared.
   */
  private View tvSelectMouldNameView;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be in the
   * window.
   */
  public BasicInformationActivity_ViewBinding(BasicInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type; the quoted
   * text names the field in that error.
   */
  public BasicInformationActivity_ViewBinding(BasicInformationActivity target, View source) {
    this.target = target;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CursorEditText.class);
    target.etPersonInCharge = Utils.findRequiredViewAsType(source, R.id.et_person_in_charge, "field 'etPersonInCharge'", CursorEditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", CursorEditText.class);
    // The label is fetched once as a plain View and then cast, because it serves both as a field
    // and as the click target.
    View view = Utils.findRequiredView(source, R.id.tv_select_mould_name, "field 'tvSelectMouldName' and method 'onViewClicked'");
    target.tvSelectMouldName = Utils.castView(view, R.id.tv_select_mould_name, "field 'tvSelectMouldName'", TextView.class);
    tvSelectMouldNameView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so one tap starts one
    // template request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", CursorEditText.class);
    target.etSpeed = Utils.findRequiredViewAsType(source, R.id.et_speed, "field 'etSpeed'", CursorEditText.class);
    target.etLayer = Utils.findRequiredViewAsType(source, R.id.et_layer, "field 'etLayer'", CursorEditText.class);
    target.etStation = Utils.findRequiredViewAsType(source, R.id.et_station, "field 'etStation'", CursorEditText.class);
    target.etDoor = Utils.findRequiredViewAsType(source, R.id.et_door, "field 'etDoor'", CursorEditText.class);
    target.tvElevatorType = Utils.findRequiredViewAsType(source, R.id.tv_elevator_type, "field 'tvElevatorType'", TextView.class);
    target.tv_elevator_type_str = Utils.findRequiredViewAsType(source, R.id.tv_elevator_type_str, "field 'tv_elevator_type_str'", TextView.class);
    target.tvElevatorType1 = Utils.findRequiredViewAsType(source, R.id.tv_elevator_type1, "field 'tvElevatorType1'", TextView.class);
    target.tv_elevator_type_str1 = Utils.findRequiredViewAsType(source, R.id.tv_elevator_type_str1, "field 'tv_elevator_type_str1'", TextView.class);
    target.tvElevatorType2 = Utils.findRequiredViewAsType(source, R.id.tv_elevator_type2, "field 'tvElevatorType2'", TextView.class);
    target.tv_elevator_type_str2 = Utils.findRequiredViewAsType(source, R.id.tv_elevator_type_str2, "field 'tv_elevator_type_str2'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", CursorEditText.class);
    target.etAngle = Utils.findRequiredViewAsType(source, R.id.et_angle, "field 'etAngle'", CursorEditText.class);
    target.etWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'etWidth'", CursorEditText.class);
    // The three panels are bound as plain Views because only their visibility is changed.
    target.itemInformationEscalator = Utils.findRequiredView(source, R.id.item_information_escalator, "field 'itemInformationEscalator'");
    target.itemInformationNonEscalator = Utils.findRequiredView(source, R.id.item_information_non_escalator, "field 'itemInformationNonEscalator'");
    target.itemInformationTravelator = Utils.findRequiredView(source, R.id.item_information_travelator, "field 'itemInformationTravelator'");
  }

  @Override
  public void unbind() {
    BasicInformationActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these views, since every field is now null.
    target.titleBarView = null;
    target.etName = null;
    target.etPersonInCharge = null;
    target.etPhoneNum = null;
    target.tvSelectMouldName = null;
    target.etWeight = null;
    target.etSpeed = null;
    target.etLayer = null;
    target.etStation = null;
    target.etDoor = null;
    target.tvElevatorType = null;
    target.tv_elevator_type_str = null;
    target.tvElevatorType1 = null;
    target.tv_elevator_type_str1 = null;
    target.tvElevatorType2 = null;
    target.tv_elevator_type_str2 = null;
    target.etHeight = null;
    target.etAngle = null;
    target.etWidth = null;
    target.itemInformationEscalator = null;
    target.itemInformationNonEscalator = null;
    target.itemInformationTravelator = null;

    // Removes the label's listener so the view no longer refers to the binding or the activity.
    tvSelectMouldNameView.setOnClickListener(null);
    tvSelectMouldNameView = null;
  }
}
