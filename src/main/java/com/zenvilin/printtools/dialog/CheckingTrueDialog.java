/*
 * Bottom popup that collects a batch and a remark and passes both to an OnBatchSubmitListener.
 * onCreate prefills the batch, and submit trims both fields and, unless the batch is empty, calls
 * the listener and then dismisses. The close icon dismisses without any callback.
 */
package com.zenvilin.printtools.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.lxj.xpopup.core.BottomPopupView;

public class CheckingTrueDialog extends BottomPopupView {
  private OnBatchSubmitListener listener;

  public CheckingTrueDialog(Context context, OnBatchSubmitListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.dialog_checking_true;
  }

  @Override
  protected void onDismiss() {
    super.onDismiss();
    DeviceUtils.hideKeyboard(getContext(), this);
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    EditText etRemark = findViewById(R.id.et_dialog_remark);
    EditText etBatch = findViewById(R.id.et_dialog_batch);

    findViewById(R.id.iv_dialog_close).setOnClickListener(this::onCloseClick);
    findViewById(R.id.dialog_button_submit).setOnClickListener(view -> onSubmitClick(etBatch, etRemark, view));
    // Prefills the batch with the current day formatted by the yyyyMMdd pattern, an eight-digit
    // string the user can edit or clear.
    etBatch.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd"));
  }

  private void onCloseClick(View v) {
    dismiss();
  }

  private void onSubmitClick(EditText etBatch, EditText etRemark, View v) {
    String batch = etBatch.getText().toString().trim();
    String remark = etRemark.getText().toString().trim();

    // An empty batch after trimming shows a toast and returns early, leaving the dialog open and
    // the listener uncalled; an empty remark is allowed.
    if (TextUtils.isEmpty(batch)) {
      ToastUtils2.showToastText("请输入质检批次");
      return;
    }
    if (listener != null) {
      listener.onSubmit(batch, remark);
    }
    dismiss();
  }

  public static interface OnBatchSubmitListener {
    public void onSubmit(String batch, String remark);
  }
}
