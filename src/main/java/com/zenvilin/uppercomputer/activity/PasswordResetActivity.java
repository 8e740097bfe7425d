/*
 * Password reset by phone. The user first passes an image check in a popup to get an SMS code,
 * then submits the phone, the code and a new password of 6 to 16 letters or digits.
 * showImageVerify and sendVerifyCode follow the same popup-then-countdown flow as the login screen
 * but with type 3, and a successful reset closes the screen. The password field accepts only
 * letters and digits because of the filter installed in init.
 */
package com.zenvilin.uppercomputer.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.helper.DialogHelper;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.net.ApiRequester;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.NetworkUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.VerifyCodeHelper;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.views.dialog.PopupImageVerify;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordResetActivity extends BaseActivity {
    /**
     * Created on the first request and reused, so the callbacks in sendVerifyCode dismiss or flag
     * the same popup.
     */
    private PopupImageVerify imageVerifyPopup;

    @BindView(R.id.et_mobile)
    EditText et_mobile;//手机号
    @BindView(R.id.et_mobile_vericode)
    EditText et_mobile_vericode;//验证码
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;//获取验证码
    @BindView(R.id.title_bar_view)
    TitleBarView title_bar_view;

    /**
     * Checks fields in order and stops at the first failure with a toast. "verify" checks only the
     * phone; "reset" also needs a code and a trimmed password of 6 to 16 characters, e.g. "abc12"
     * (5) fails and "abc123" (6) passes. Any other type returns false.
     */
    private boolean validateInput(String type) {
        if (type.equals("verify")) {
            if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {//手机号
                ToastUtils2.showToastText("手机号码不能为空！");
                return false;
            }
            return true;
        } else if (type.equals("reset")) {
            if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {//手机号
                ToastUtils2.showToastText("手机号码不能为空！");
                return false;
            }
            if (TextUtils.isEmpty(et_mobile_vericode.getText().toString().trim())) {
                ToastUtils2.showToastText("请输入验证码！");
                return false;
            }
            String password = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils2.showToastText("请输入密码！");
                return false;
            }
            if (password.length() < 6 || password.length() > 16) {
                ToastUtils2.showToastText("密码请输入6-16位字符、任意数字、字母组合");
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_password_reset;
    }

    @Override
    protected void init() {
        title_bar_view.setTvTitleText("重置密码");
        // The left title button only closes the screen; nothing is saved.
        title_bar_view.setLeftOnClickListener(view -> finish());

        InputFilter filter = new InputFilter() {
            // Matches any character that is not an ASCII letter or digit.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Scans the whole inserted text, so one bad character rejects the entire
                // insertion: pasting "ab c1" inserts nothing and shows the toast. For "abc1" no
                // match is found, and returning null keeps the input unchanged.
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                }
                ToastUtils2.showToastText("只能输入英文，数字");
                return "";
            }
        };
        // setFilters replaces any filters set before, so this is the only filter on the password
        // field.
        et_password.setFilters(new InputFilter[]{filter});
    }

    /**
     * 输入验证码
     */
    private void showImageVerify() {
        if (imageVerifyPopup == null) {
            // Type "3" is the same type that sendVerifyCode posts.
            imageVerifyPopup = new PopupImageVerify(this, "3",
                (messageUuid, messageValue) -> sendVerifyCode(messageUuid, messageValue));
        }
        DialogHelper.getInstance().showPopupView(this, imageVerifyPopup);
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode(String messageCodeUuid, String messageCodeValue) {
        BaseMap map = new BaseMap<>();
        map.put("messageCodeUuid", messageCodeUuid);
        map.put("messageCodeValue", messageCodeValue);
        map.put("phone", et_mobile.getText().toString().trim());
        map.put("type", 3);
        ApiRequester.postString("http://oms.api.example/v1/users/verification-code", map, null, new DateCallBack<String>() {

            private void showCountdown(long seconds) {
                VerifyCodeHelper.getInstance().updateCountdownView(mActivity, tv_get_verify_code, seconds);
            }

            @Override
            public void onFailure(int status, ServiceException e) {
                super.onFailure(status, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int arg1, String result) {
                super.onSuccess(arg1, result);
                // Success dismisses the popup and starts the countdown shown on
                // tv_get_verify_code. Code 3010001 keeps the popup open with its input error; any
                // other failure shows the server's message.
                if (NetworkUtils.isSuccess(result)) {
                    imageVerifyPopup.dismiss();
                    ToastUtils2.showToastText("验证码已发送，请稍后！");
                    VerifyCodeHelper.getInstance().startCountdown(this::showCountdown);
                } else {
                    if (NetworkUtils.getCode(result) == 3010001) {//验证失败
                        imageVerifyPopup.showInputError();
                    } else {
                        ToastUtils2.showToastText(NetworkUtils.getMessage(result));
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_get_verify_code})
    void tv_get_verify_code() {
        // The popup opens only for a phone that validatePhoneInput accepts.
        if (VerifyCodeHelper.getInstance().validatePhoneInput(et_mobile)) {
            showImageVerify();
        }
    }

    @OnClick({R.id.btn_password_reset})
    void btn_password_reset() {
        // Nothing is sent unless every reset field passes validateInput.
        if (!validateInput("reset")) {
            return;
        }
        BaseMap map = new BaseMap<>();
        map.put("phone", et_mobile.getText().toString().trim());
        map.put("code", et_mobile_vericode.getText().toString().trim());
        // Sent trimmed, the same value whose length validateInput checked.
        map.put("newPassword", et_password.getText().toString().trim());
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        baseNetUtils.postDate("http://oms.api.example/v1/users/profile/password/reset", map, new DateCallBack<String>() {
            @Override
            public void onFailure(int status, ServiceException e) {
                super.onFailure(status, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int arg1, String data) {
                super.onSuccess(arg1, data);
                // Status 2 shows the toast and closes the screen. Statuses 3 and 5 show the error
                // and keep the form so the user can correct it; other statuses do nothing.
                switch (arg1) {
                    case 2:
                        ToastUtils2.showToastText("重置密码成功！");
                        finish();
                        break;

                    case 3:
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }
}
