/*
 * Connects CheckDetailActivity to its layout. The constructor looks up each annotated view in the
 * source view, casts it to the field's type and assigns it, and attaches click listeners that
 * forward to the activity's button methods. It also keeps the three clickable views so unbind can
 * detach their listeners. unbind clears every field and may run only once; a second call throws.
 */
package com.zenvilin.printtools.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CheckDetailActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View buttonCheckFalseView;

  private View buttonCheckTrueView;

  private View buttonPrintView;

  public CheckDetailActivity_ViewBinding(CheckDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // another type, so a layout that drops one of these views fails here rather than later.
    target.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", TitleBarView.class);
    target.ll_checking_layout = Utils.findRequiredViewAsType(source, R.id.ll_checking_layout, "field 'll_checking_layout'", LinearLayout.class);
    // Button views are found and cast in two steps because each one is both assigned to a field
    // and given a click listener.
    View view1 = Utils.findRequiredView(source, R.id.button_check_false, "field 'button_check_false' and method 'button_check_false'");
    target.button_check_false = Utils.castView(view1, R.id.button_check_false, "field 'button_check_false'", TextView.class);
    buttonCheckFalseView = view1;
    // Uses the library's debouncing listener; the print button also applies its own one-second
    // guard in button_print.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_check_false();
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.button_check_true, "field 'button_check_true' and method 'button_check_true'");
    target.button_check_true = Utils.castView(view2, R.id.button_check_true, "field 'button_check_true'", TextView.class);
    buttonCheckTrueView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_check_true();
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.button_print, "field 'button_print' and method 'button_print'");
    target.button_print = Utils.castView(view3, R.id.button_print, "field 'button_print'", TextView.class);
    buttonPrintView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_print();
      }
    });
    target.ll_check_true_time_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_true_time_layout, "field 'll_check_true_time_layout'", LinearLayout.class);
    target.tv_check_true_time = Utils.findRequiredViewAsType(source, R.id.tv_check_true_time, "field 'tv_check_true_time'", TextView.class);
    target.ll_check_create_time_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_create_time_layout, "field 'll_check_create_time_layout'", LinearLayout.class);
    target.tv_check_create_time = Utils.findRequiredViewAsType(source, R.id.tv_check_create_time, "field 'tv_check_create_time'", TextView.class);
    target.tv_random_code = Utils.findRequiredViewAsType(source, R.id.tv_random_code, "field 'tv_random_code'", TextView.class);
    target.tv_terminal_number = Utils.findRequiredViewAsType(source, R.id.tv_terminal_number, "field 'tv_terminal_number'", TextView.class);
    target.ll_check_batch = Utils.findRequiredViewAsType(source, R.id.ll_check_batch, "field 'll_check_batch'", LinearLayout.class);
    target.tv_batch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tv_batch'", TextView.class);
    target.tv_network_status = Utils.findRequiredViewAsType(source, R.id.tv_network_status, "field 'tv_network_status'", TextView.class);
    target.tv_sim_card = Utils.findRequiredViewAsType(source, R.id.tv_sim_card, "field 'tv_sim_card'", TextView.class);
    target.tv_hard_type = Utils.findRequiredViewAsType(source, R.id.tv_hard_type, "field 'tv_hard_type'", TextView.class);
    target.ll_check_person_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_person_layout, "field 'll_check_person_layout'", LinearLayout.class);
    target.tv_check_person = Utils.findRequiredViewAsType(source, R.id.tv_check_person, "field 'tv_check_person'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckDetailActivity target = this.target;
    // A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first and a local copy is used for the rest, so the binding counts as
    // unbound before its fields are cleared.
    this.target = null;

    target.title_bar_view = null;
    target.ll_checking_layout = null;
    target.button_check_false = null;
    target.button_check_true = null;
    target.button_print = null;
    target.ll_check_true_time_layout = null;
    target.tv_check_true_time = null;
    target.ll_check_create_time_layout = null;
    target.tv_check_create_time = null;
    target.tv_random_code = null;
    target.tv_terminal_number = null;
    target.ll_check_batch = null;
    target.tv_batch = null;
    target.tv_network_status = null;
    target.tv_sim_card = null;
    target.tv_hard_type = null;
    target.ll_check_person_layout = null;
    target.tv_check_person = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    buttonCheckFalseView.setOnClickListener(null);
    buttonCheckFalseView = null;
    buttonCheckTrueView.setOnClickListener(null);
    buttonCheckTrueView = null;
    buttonPrintView.setOnClickListener(null);
    buttonPrintView = null;
  }
}
