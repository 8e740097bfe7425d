/*
 * Bottom popup that collects a free-text remark and hands it to an OnRemarkSubmitListener.
 * onCreate wires the close icon to dismiss without a callback and the submit button to
 * onSubmitClick. onSubmitClick trims the text, calls the listener if one was given, then
 * dismisses, so a blank remark is passed on as an empty string.
 */
package com.zenvilin.printtools.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class CheckingFalseDialog extends BottomPopupView {
  private OnRemarkSubmitListener listener;

  public CheckingFalseDialog(Context context, OnRemarkSubmitListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.dialog_checking_false;
  }

  @Override
  protected void onDismiss() {
    // super.onDismiss() runs first, then the keyboard is hidden for this view.
    super.onDismiss();
    DeviceUtils.hideKeyboard(getContext(), this);
  }

  /**
   * Callback given the trimmed remark; it runs before dismiss, so the popup is still on screen
   * during the call.
   */
  public static interface OnRemarkSubmitListener {
    public void onSubmit(String remark);
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    EditText etRemark = findViewById(R.id.et_dialog_remark);

    findViewById(R.id.iv_dialog_close).setOnClickListener(this::onCloseClick);
    findViewById(R.id.dialog_button_submit).setOnClickListener(view -> onSubmitClick(etRemark, view));
  }

  private void onCloseClick(View v) {
    dismiss();
  }

  private void onSubmitClick(EditText etRemark, View v) {
    String remark = etRemark.getText().toString().trim();
    if (listener != null) {
      listener.onSubmit(remark);
    }
    dismiss();
  }
}
