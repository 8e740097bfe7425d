/*
 * Wires LoginActivity's annotated fields to views in the given root and sends clicks on five views
 * to onViewClicked. It uses ButterKnife's debouncing listener, which drops rapid repeat clicks.
 * The constructor must run before the activity touches any bound field, and unbind undoes both
 * steps. References to the clickable views are kept only so their listeners can be removed there.
 */
package com.zenvilin.uppercomputer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.AgreementPolicyLayout;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
   */
  private LoginActivity target;

  private View tvGetVerifyCodeView;

  private View tvChangeView;

  private View loginButton;

  private View loginSecondaryButton;

  private View registerButton;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener. The description strings passed to the lookups
    // name the expected field or method in the error raised when an id is missing from the layout.
    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etMobileVericode = Utils.findRequiredViewAsType(source, R.id.et_mobile_vericode, "field 'etMobileVericode'", EditText.class);
    // Looked up as a plain View first, so one reference serves the cast into tvGetVerifyCode, the
    // listener and the later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreement_layout = Utils.findRequiredViewAsType(source, R.id.agreement_layout, "field 'agreement_layout'", AgreementPolicyLayout.class);
    // Buttons with no field still need a stored reference; without it unbind could not clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_login_in, "method 'onViewClicked'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_in2, "method 'onViewClicked'");
    loginSecondaryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws rather than passing silently, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views; any later use of them from the activity
    // throws a NullPointerException.
    target.etMobile = null;
    target.etMobileVericode = null;
    target.tvGetVerifyCode = null;
    target.titleBarView = null;
    target.rlCode = null;
    target.llPassword = null;
    target.etPassword = null;
    target.tvChange = null;
    target.agreement_layout = null;

    // Detaching the listeners breaks the link from each view back to the target through the
    // anonymous listener classes.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
      tvChangeView.setOnClickListener(null);
    tvChangeView = null;
      loginButton.setOnClickListener(null);
      loginButton = null;
    loginSecondaryButton.setOnClickListener(null);
      loginSecondaryButton = null;
    registerButton.setOnClickListener(null);
      registerButton = null;
  }
}
