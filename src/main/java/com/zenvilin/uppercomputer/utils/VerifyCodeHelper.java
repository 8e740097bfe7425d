/*
 * Shared SMS-code helpers. validatePhoneInput checks the phone field and toasts why it was
 * rejected. startCountdown runs the shared 60-second TimerManager countdown. updateCountdownView
 * turns each reported second into the button's enabled state, colour and text.
 */
package com.zenvilin.uppercomputer.utils;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvilin.uppercomputer.base.BaseActivity;

/**
 * 获取短信验证码的公共逻辑：手机号校验与 60 秒重发倒计时
 */
public class VerifyCodeHelper {
    private static final VerifyCodeHelper INSTANCE = new VerifyCodeHelper();
    private static final long COUNTDOWN_SECONDS = 60;

    private VerifyCodeHelper() {
    }

    public static VerifyCodeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 11 位、以 1 开头的手机号才通过，否则提示用户
     */
    public boolean validatePhoneInput(EditText etMobile) {
        String phone = etMobile.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils2.showToastText("请输入手机号码");
            return false;
        }
        // The trimmed text must be exactly "1" followed by ten digits. Ten or twelve digits, a
        // leading 2, or any non-digit fails.
        if (!phone.matches("1\\d{10}")) {
            ToastUtils2.showToastText("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    public void startCountdown(TimerManager.CountdownListener listener) {
        TimerManager.getInstance().start(COUNTDOWN_SECONDS, listener);
    }

    /**
     * 倒计时中按钮不可点并显示剩余秒数，结束后恢复为“获取验证码”
     */
    public void updateCountdownView(BaseActivity activity, TextView view, long secondsLeft) {
        // Ticks can still arrive after the page closes, so a missing or finishing activity, or a
        // missing view, is skipped.
        if (activity == null || activity.isFinishing() || view == null) {
            return;
        }
        if (secondsLeft > 0) {
            view.setEnabled(false);
            view.setTextColor(Color.GRAY);
            view.setText(secondsLeft + "s后重新获取");
        } else {
            view.setEnabled(true);
            view.setTextColor(Color.parseColor("#1E5BB6"));
            view.setText("获取验证码");
        }
    }
}
