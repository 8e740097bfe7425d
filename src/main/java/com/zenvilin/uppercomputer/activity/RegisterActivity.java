/*
 * Drives new-user sign-up: name, mobile, password and SMS code fields, a password visibility
 * toggle, an image captcha step before an SMS code is sent, and an agreement check before
 * submitting. Every edit in the four fields re-runs updateButtonState, which tints the code button
 * and enables the confirm button only when all four trimmed fields are non-empty. Getting a code
 * goes through validatePhoneInput, then the captcha popup, then requestVerifyCode, whose success
 * starts a countdown shown on the code button. Confirming goes through the agreement first; then
 * submitRegister validates locally and posts the form, and on the success branch it returns the
 * mobile number to the caller and finishes.
 */
package com.zenvilin.uppercomputer.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.net.ApiRequester;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.NetworkUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.VerifyCodeHelper;
import com.zenvilin.uppercomputer.views.AgreementPolicyLayout;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.views.dialog.PopupImageVerify;

import app.ui.helper.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新用户注册页面
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView title_bar_view;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_see)
    ImageView iv_see;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.agreement_layout)
    AgreementPolicyLayout agreement_layout;
    @BindView(R.id.tv_error_hint)
    TextView tv_error_hint;
    /**
     * Created on first use by showImageVerify and reused afterwards, so the captcha callback,
     * dismiss and showInputError always act on the same popup.
     */
    private PopupImageVerify imageVerifyPopup;
    /**
     * Starts false to match a masked field; iv_see flips this flag and the input type together.
     */
    private boolean passwordVisible = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        title_bar_view.setTvTitleText("新用户注册");
        title_bar_view.setLeftOnClickListener(view -> finish());
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns and never changes the text, so a name such as 'Tom!' stays in the
                // field with a toast. Empty text is skipped. Letters, digits and CJK characters
                // from U+4E00 to U+9FA5 pass.
                if (s.length() > 0 && !s.toString().matches("[a-zA-Z0-9\u4E00-\u9FA5]+")) {
                    ToastUtils2.showToastText("只能输入中文、英文和数字");
                }
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs once so the buttons start out gray, with the confirm button unclickable, before any
        // typing.
        updateButtonState();
    }

    @OnClick(R.id.iv_see)
    void iv_see() {
        if (passwordVisible) {
            // 隐藏密码
            passwordVisible = false;
            iv_see.setImageResource(R.drawable.icon_not_see);
            // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD masks the characters;
            // plain TYPE_CLASS_TEXT in the other branch shows them.
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            // 显示密码
            passwordVisible = true;
            iv_see.setImageResource(R.drawable.icon_see);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @OnClick(R.id.tv_get_verify_code)
    void tv_get_verify_code() {
        // The captcha popup opens only when VerifyCodeHelper accepts the mobile field; otherwise
        // the tap has no further effect here.
        if (VerifyCodeHelper.getInstance().validatePhoneInput(et_mobile)) {
            showImageVerify();
        }

    }

    private void showImageVerify() {
        if (imageVerifyPopup == null) {
            // The "1" argument and the lambda are fixed at first creation. The lambda forwards the
            // captcha id and the typed captcha value to requestVerifyCode.
            imageVerifyPopup = new PopupImageVerify(this, "1", ((captchaUuid, capchaValue) -> requestVerifyCode(captchaUuid, capchaValue)));
        }
        DialogHelper.getInstance().showPopupView(this, imageVerifyPopup);
    }

    /**
     * 获取验证码
     *
     * @param messageCodeUuid  图形验证码上传的uuid
     * @param messageCodeValue 图形验证码
     */
    private void requestVerifyCode(String messageCodeUuid, String messageCodeValue) {
        // The phone is read when the captcha is submitted, not when the popup opened, so it
        // reflects any edits made while the popup was showing.
        BaseMap map = new BaseMap();
        map.put("messageCodeUuid", messageCodeUuid);
        map.put("messageCodeValue", messageCodeValue);
        map.put("phone", et_mobile.getText().toString().trim());
        map.put("type", 1);
        ApiRequester.postString("https://oms.api.vendor.example/v1/users/verification-code", map, null, new DateCallBack<String>() {
            @Override
            public void onFailure(int code, ServiceException exception) {
                super.onFailure(code, exception);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, String response) {
                super.onSuccess(code, response);
                // imageVerifyPopup is non-null here because this request is made only from that
                // popup's callback. On success the popup closes and the countdown begins. For the
                // error code checked below the popup stays open so the captcha can be retried. Any
                // other reply shows the server's message.
                if (NetworkUtils.isSuccess(response)) {
                    imageVerifyPopup.dismiss();
                    ToastUtils2.showToastText("验证码已发送，请稍后！");
                    // this::startCountdown refers to the callback's own helper below, which
                    // receives the seconds left and redraws tv_get_verify_code through
                    // VerifyCodeHelper.
                    VerifyCodeHelper.getInstance().startCountdown(this::startCountdown);
                } else if (NetworkUtils.getCode(response) == 3010001) {
                    //验证码错误
                    imageVerifyPopup.showInputError();
                } else {
                    ToastUtils2.showToastText(NetworkUtils.getMessage(response));
                }
            }

            private void startCountdown(long countSecond) {
                VerifyCodeHelper.getInstance().updateCountdownView(mActivity, tv_get_verify_code, countSecond);
            }
        });
    }


    /**
     * Reads and trims all four fields on each call, so whitespace-only input counts as empty: a
     * name of '  ' keeps the confirm button gray and unclickable. The code button's background
     * follows the mobile field alone and changes only its look, not whether it can be clicked.
     */
    private void updateButtonState() {
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String verifyCode = et_verify_code.getText().toString().trim();

        if (!TextUtils.isEmpty(mobile)) {
            tv_get_verify_code.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
        } else {
            tv_get_verify_code.setBackgroundResource(R.drawable.horn_gray_bg_6dp);
        }

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyCode)) {
            btn_confirm.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
            btn_confirm.setClickable(true);
        } else {
            btn_confirm.setBackgroundResource(R.drawable.horn_gray_bg_6dp);
            btn_confirm.setClickable(false);
        }
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        // Without agreement the submit is deferred. checkAgreement gets agreeAndSubmit as its
        // callback, which marks the layout agreed and then submits, and this call returns so that
        // no request is sent yet.
        if (!agreement_layout.isAgreed()) {
            agreement_layout.checkAgreement(mActivity, this::agreeAndSubmit);
            return;
        }
        submitRegister();
    }

    private void agreeAndSubmit() {
        agreement_layout.setAgree(true);
        submitRegister();
    }

    /**
     * Validations run in order and stop at the first failure: name, mobile length, password
     * length, then password strength. Name and password problems are shown in tv_error_hint, and
     * the mobile problem as a toast.
     */
    private void submitRegister() {
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String verifyCode = et_verify_code.getText().toString().trim();

        // The name passes when any one of the three StringUtils2 checks holds for it.
        boolean containsValidChar = StringUtils2.containsChinese(name) || StringUtils2.containsLetter(name) || StringUtils2.containsDigit(name);
        if (!containsValidChar) {
            tv_error_hint.setVisibility(View.VISIBLE);
            tv_error_hint.setText("姓名仅支持中文、英文、数字");
            return;
        }

        // Only a lower bound is checked: a trimmed number of 10 characters is rejected, while 11
        // or more go on to the password checks.
        if (mobile.length() < 11) {
            ToastUtils2.showToastText("请输入正确的手机号码");
            return;
        }

        // 8 to 16 characters inclusive after trimming, so 7 fails and 16 passes; strength is
        // tested only once the length is in range.
        if (password.length() < 8 || password.length() > 16) {
            tv_error_hint.setVisibility(View.VISIBLE);
            tv_error_hint.setText("密码需8-16位");
            return;
        }

        boolean checkStrongPassword = StringUtils2.isStrongPassword(password);
        if (!checkStrongPassword) {
            tv_error_hint.setVisibility(View.VISIBLE);
            tv_error_hint.setText("密码须包含数字、大小写字母、特殊字符中的至少三种");
            return;
        }

        // INVISIBLE rather than GONE hides a hint left from an earlier failed attempt while
        // keeping its space in the layout.
        tv_error_hint.setVisibility(View.INVISIBLE);
        // The same single fixed role id is sent with every registration.
        List roles = new ArrayList<>();
        roles.add("64b0e055e4b050ba6bde29ff");

        BaseMap baseMap = new BaseMap();
        baseMap.put("name", name);
        baseMap.put("phone", mobile);
        baseMap.put("password", password);
        baseMap.put("roles", roles);
        baseMap.put("code", verifyCode);
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        baseNetUtils.postDate("https://oms.api.vendor.example/v1/users/register", baseMap, new DateCallBack<String>() {
            @Override
            public void onFailure(int code, ServiceException exception) {
                super.onFailure(code, exception);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, String response) {
                super.onSuccess(code, response);
                // Code 2 finishes with RESULT_OK, 3 and 5 show the error message, and any other
                // code does nothing.
                switch (code) {
                    case 2:
                        ToastUtils2.showToastText("注册成功");

                        Intent intent = new Intent();
                        // mobile is the local captured at submit time, so the number handed back
                        // under the mobile extra is the one that was registered, even if the field
                        // changed meanwhile.
                        intent.putExtra("mobile", mobile);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }
}
