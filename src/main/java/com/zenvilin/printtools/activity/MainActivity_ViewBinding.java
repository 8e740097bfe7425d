/*
 * Wires MainActivity to its layout. The constructor looks up each view by id, stores those that
 * MainActivity declares as fields, and attaches click listeners that forward to onViewClicked or
 * to the three account handlers. Views that carry only a click are still kept in private fields so
 * that unbind can remove their listeners. unbind clears every target field and listener exactly
 * once, after which this binding cannot be used again.
 */
package com.zenvilin.printtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

/**
 * Holds the target and every clickable view from construction until unbind. A null target marks a
 * binding that has already been cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewConnect;

  private View viewSpeedUp;

  private View viewElevator;

  private View viewSimCard;

  private View viewLeftImage;

  private View viewBluetoothTest;

  private View viewTerminalCheck;

  private View viewProductionNum;

  private View viewPrintMachineCode;

  private View viewHistory;

  private View viewPasswordReset;

  private View viewLogout;

  private View viewPrivacyPage;

  private View viewUnregister;

  /**
   * findRequiredView fails with the given description when an id is missing from source, so every
   * id here must exist in activity_main. The description names the field and method, which helps
   * locate a mismatch.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vNum = Utils.findRequiredView(source, R.id.v_num, "field 'vNum'");
    target.tvBluetoothName = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_name, "field 'tvBluetoothName'", TextView.class);
    // tvConnect gets its click listener here, while MainActivity.init adds the long-click listener
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect' and method 'onViewClicked'");
    target.tvConnect = Utils.castView(view, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    viewConnect = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvConnectRemake = Utils.findRequiredViewAsType(source, R.id.tv_connect_remake, "field 'tvConnectRemake'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed_up, "field 'tvSpeedUp' and method 'onViewClicked'");
    target.tvSpeedUp = Utils.castView(view, R.id.tv_speed_up, "field 'tvSpeedUp'", TextView.class);
    viewSpeedUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elevator, "field 'tvElevator' and method 'onViewClicked'");
    target.tvElevator = Utils.castView(view, R.id.tv_elevator, "field 'tvElevator'", TextView.class);
    viewElevator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sim_card, "field 'tvSimCard' and method 'onViewClicked'");
    target.tvSimCard = Utils.castView(view, R.id.tv_sim_card, "field 'tvSimCard'", TextView.class);
    viewSimCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image is bound both as titleBarView, whose visibility init sets, and as a click
    // that finishes the activity.
    view = Utils.findRequiredView(source, R.id.iv_left_image, "field 'titleBarView' and method 'onViewClicked'");
    target.titleBarView = Utils.castView(view, R.id.iv_left_image, "field 'titleBarView'", ImageView.class);
    viewLeftImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_test, "field 'tvTest' and method 'onViewClicked'");
    target.tvTest = Utils.castView(view, R.id.tv_bluetooth_test, "field 'tvTest'", TextView.class);
    viewBluetoothTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_content_3 = Utils.findRequiredViewAsType(source, R.id.ll_content_3, "field 'll_content_3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_terminal_check, "field 'tv_terminal_check' and method 'onViewClicked'");
    target.tv_terminal_check = Utils.castView(view, R.id.tv_terminal_check, "field 'tv_terminal_check'", TextView.class);
    viewTerminalCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the views are only clickable. MainActivity has no field for them, so only the
    // private reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_production_num, "method 'onViewClicked'");
    viewProductionNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_machine_code, "method 'onViewClicked'");
    viewPrintMachineCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onViewClicked'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_page, "method 'onViewClicked'");
    viewPrivacyPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three account buttons call their own handlers rather than onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_button_password_reset, "method 'tv_button_password_reset'");
    viewPasswordReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_button_password_reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_unregister, "method 'tv_button_unregister'");
    viewUnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_button_unregister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_logout, "method 'tv_button_logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_button_logout();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so any later call fails at the check above.
    this.target = null;

    target.vNum = null;
    target.tvBluetoothName = null;
    target.tvConnect = null;
    target.tvConnectRemake = null;
    target.tvSpeedUp = null;
    target.tvElevator = null;
    target.tvSimCard = null;
    target.titleBarView = null;
    target.tvTest = null;
    target.ll_content_3 = null;
    target.tv_terminal_check = null;

    // Removing each listener releases the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewConnect.setOnClickListener(null);
    viewConnect = null;
    viewSpeedUp.setOnClickListener(null);
    viewSpeedUp = null;
    viewElevator.setOnClickListener(null);
    viewElevator = null;
    viewSimCard.setOnClickListener(null);
    viewSimCard = null;
    viewLeftImage.setOnClickListener(null);
    viewLeftImage = null;
    viewBluetoothTest.setOnClickListener(null);
    viewBluetoothTest = null;
    viewTerminalCheck.setOnClickListener(null);
    viewTerminalCheck = null;
    viewProductionNum.setOnClickListener(null);
    viewProductionNum = null;
    viewPrintMachineCode.setOnClickListener(null);
    viewPrintMachineCode = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewPrivacyPage.setOnClickListener(null);
    viewPrivacyPage = null;
    viewPasswordReset.setOnClickListener(null);
    viewPasswordReset = null;
    viewUnregister.setOnClickListener(null);
    viewUnregister = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
