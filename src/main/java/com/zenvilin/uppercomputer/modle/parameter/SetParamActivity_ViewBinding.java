/*
 * Binds SetParamActivity's view fields by resource id and routes save-button clicks to
 * onViewClicked through a debouncing listener. unbind nulls the fields and removes that listener,
 * and it may run only once.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SetParamActivity_ViewBinding implements Unbinder {
  private SetParamActivity target;

  /**
   * Keeps the save button so unbind can detach its click listener.
   */
  private View view7f090117;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public SetParamActivity_ViewBinding(SetParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetParamActivity_ViewBinding(final SetParamActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.rvSetParamFloor = Utils.findRequiredViewAsType(source, R.id.rv_set_param_floor, "field 'rvSetParamFloor'", RecyclerView.class);
    target.rvSetParamSpinner = Utils.findRequiredViewAsType(source, R.id.rv_set_param_spinner, "field 'rvSetParamSpinner'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // One view serves both as the btnSave field and as the click target.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.llCb = Utils.findRequiredViewAsType(source, R.id.ll_cb, "field 'llCb'", RelativeLayout.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    SetParamActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.rvSetParamFloor = null;
    target.rvSetParamSpinner = null;
    target.editText = null;
    target.btnSave = null;
    target.cbAll = null;
    target.llCb = null;
    target.btnCancle = null;

    // Removing the listener stops the button from holding the activity after unbinding.
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
  }
}
