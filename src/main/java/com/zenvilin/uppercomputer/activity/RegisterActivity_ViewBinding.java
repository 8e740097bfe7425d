/*
 * Binds a RegisterActivity's ten view fields with ButterKnife, looking each one up by id under the
 * given source view. Debounced clicks on the visibility icon, the get-code text and the confirm
 * button go to the activity's methods of the same names. Those three views are also held here so
 * that unbind can detach their listeners after nulling the activity's fields. unbind may run only
 * once.
 */
package com.zenvilin.uppercomputer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.AgreementPolicyLayout;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private RegisterActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can clear their listeners;
   * each of these views is also stored in a target field.
   */
  private View ivSeeView;

  private View tvGetVerifyCodeView;

  private View btnConfirmView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", TitleBarView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // A view with both a field and a click method is found once, cast for the field and then given
    // a listener, so the field and the listener refer to the same view. castView throws if the
    // view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'iv_see' and method 'iv_see'");
    target.iv_see = Utils.castView(view, R.id.iv_see, "field 'iv_see'", ImageView.class);
    ivSeeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the last one, so a quick double tap on any of these three views runs the method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_see();
      }
    });
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code' and method 'tv_get_verify_code'");
    target.tv_get_verify_code = Utils.castView(view, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
    tvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_get_verify_code();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_confirm();
      }
    });
    // A missing id or a wrong type makes findRequiredViewAsType throw, so the layout must contain
    // every one of these ids.
    target.agreement_layout = Utils.findRequiredViewAsType(source, R.id.agreement_layout, "field 'agreement_layout'", AgreementPolicyLayout.class);
    target.tv_error_hint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tv_error_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_view = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_password = null;
    target.iv_see = null;
    target.et_verify_code = null;
    target.tv_get_verify_code = null;
    target.btn_confirm = null;
    target.agreement_layout = null;
    target.tv_error_hint = null;

    // Detaching the anonymous listeners means these views stop referencing the activity through
    // them.
    ivSeeView.setOnClickListener(null);
    ivSeeView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
