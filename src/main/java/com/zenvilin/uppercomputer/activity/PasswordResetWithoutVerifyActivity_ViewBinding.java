/*
 * Binds a PasswordResetWithoutVerifyActivity's title bar and two password fields by id under the
 * given source view with ButterKnife. Debounced clicks on the reset button go to the activity's
 * btn_password_reset. unbind clears the activity's fields and the button listener, and may run
 * only once: a second call throws.
 */
package com.zenvilin.uppercomputer.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class PasswordResetWithoutVerifyActivity_ViewBinding implements Unbinder {
  private PasswordResetWithoutVerifyActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the activity has no field for this
   * button.
   */
  private View btnPasswordResetView;

  public PasswordResetWithoutVerifyActivity_ViewBinding(
      final PasswordResetWithoutVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", TitleBarView.class);
    target.et_password_old = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'et_password_old'", EditText.class);
    target.et_password_new = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'et_password_new'", EditText.class);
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
    PasswordResetWithoutVerifyActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_view = null;
    target.et_password_old = null;
    target.et_password_new = null;

    btnPasswordResetView.setOnClickListener(null);
    btnPasswordResetView = null;
  }
}
