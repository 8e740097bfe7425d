/*
 * Centred popup that asks for a contract number. Confirm trims the entry and refuses an empty one
 * with a toast; otherwise it dismisses the popup before handing the trimmed text to the listener.
 * Cancel just dismisses.
 */
package com.zenvilin.uppercomputer.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

/**
 * 连接控制器前输入合同号的弹窗：点"确定"后关闭弹窗并把合同号交给调用方
 */
@SuppressLint("ViewConstructor")
public class PopupInputContract extends CenterPopupView {

    /**
     * May be null, in which case confirm only closes the popup.
     */
    private final OnContractInputListener listener;
    private EditText etContract;

    public PopupInputContract(Context context, OnContractInputListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_input_contract;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etContract = findViewById(R.id.et_input_contract);
        findViewById(R.id.tv_input_contract_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_input_contract_confirm).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        String contract = etContract.getText().toString().trim();
        // Input of only whitespace is trimmed to empty and is rejected here as well.
        if (TextUtils.isEmpty(contract)) {
            ToastUtils2.showToastText("请输入合同号");
            return;
        }
        // The popup is dismissed before the listener runs, and with a null listener it still
        // closes.
        dismiss();
        if (listener != null) {
            listener.onInput(contract);
        }
    }

    /**
     * 弹窗未在显示时才能再弹出
     */
    public boolean canShow() {
        return !isShow();
    }

    /**
     * 用户输入了合同号
     */
    public interface OnContractInputListener {
        void onInput(String contract);
    }
}
