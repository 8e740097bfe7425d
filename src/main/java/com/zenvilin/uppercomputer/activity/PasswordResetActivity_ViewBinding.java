/*
 * Connects a PasswordResetActivity to its layout with ButterKnife. The constructor looks up each
 * required view under the given source view and stores it in the activity's fields. It also sends
 * clicks on the verify-code text and the reset button to the activity's methods of the same names.
 * The two clicked views are kept here so that unbind can later detach their listeners and release
 * every reference. unbind is meant to run once, after the constructor.
 */
package com.zenvilin.uppercomputer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PasswordResetActivity target;

  private View tvGetVerifyCodeView;

  private View btnPasswordResetView;

  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class, so binding fails at once instead of leaving a null field. The quoted
    // text only names the member in that error.
    target.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", TitleBarView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_mobile_vericode = Utils.findRequiredViewAsType(source, R.id.et_mobile_vericode, "field 'et_mobile_vericode'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code' and method 'tv_get_verify_code'");
    target.tv_get_verify_code = Utils.castView(view, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
    tvGetVerifyCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_get_verify_code();
      }
    });
    // The reset button has no field on the activity, so it is only found, not cast, and is kept
    // solely for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_password_reset, "method 'btn_password_reset'");
    btnPasswordResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_password_reset();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordResetActivity target = this.target;
    // Unbind is single-use: target is cleared on the first call, so any later call throws here
    // before touching the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_view = null;
    target.et_mobile = null;
    target.et_mobile_vericode = null;
    target.et_password = null;
    target.tv_get_verify_code = null;

    // Removing the listeners means these views stop referencing the activity through the anonymous
    // listeners.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnPasswordResetView.setOnClickListener(null);
    btnPasswordResetView = null;
  }
}
