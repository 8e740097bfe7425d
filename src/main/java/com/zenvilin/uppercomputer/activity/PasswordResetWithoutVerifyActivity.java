/*
 * Lets a signed-in user change the login password by typing the current password and a new one,
 * with no SMS code. init titles the screen and attaches one input filter to both fields. That
 * filter rejects any typed or pasted chunk that contains a character other than an ASCII letter or
 * digit. A tap on the reset button runs checkPasswords, and only if it passes are both trimmed
 * values posted through BaseNetUtils. On the success branch the local session is cleared and the
 * app returns to LoginActivity.
 */
package com.zenvilin.uppercomputer.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.TimerManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.utils.ActivityStack;

import java.util.regex.Pattern;

public class PasswordResetWithoutVerifyActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView title_bar_view;
    @BindView(R.id.et_password_old)
    EditText et_password_old;
    @BindView(R.id.et_password_new)
    EditText et_password_new;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_password_reset_without_verify;
    }


    @Override
    protected void init() {
        title_bar_view.setTvTitleText("重置密码");
        title_bar_view.setLeftOnClickListener(view -> finish());
        // One filter instance serves both fields; a compiled Pattern is immutable and each call
        // makes its own Matcher, so sharing it carries no state between calls.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[^a-zA-Z0-9]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find() tests the whole source chunk. Inserting 'ab#' returns an empty string, so
                // nothing is inserted and the toast shows, while 'ab1' returns null and is kept as
                // typed. A space also counts as a rejected character.
                boolean isEmoji = emoji.matcher(source).find();
                if (!isEmoji) {
                    return null;
                } else {
                    ToastUtils2.showToastText("只能输入英文，数字");
                    return "";
                }
            }
        };
        et_password_old.setFilters(new InputFilter[]{emojiFilter});
        et_password_new.setFilters(new InputFilter[]{emojiFilter});
    }

    /**
     * The request goes out only after checkPasswords passes; the values are trimmed again here the
     * same way they were validated.
     */
    @OnClick(R.id.btn_password_reset)
    void btn_password_reset() {
        if (!checkPasswords()) {
            return;
        }

        BaseMap baseMap = new BaseMap();
        baseMap.put("password", et_password_old.getText().toString().trim());
        baseMap.put("newPassword", et_password_new.getText().toString().trim());
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        baseNetUtils.postDate("https://oms.api.vendor.example/v1/users/profile/password/edit", baseMap, new DateCallBack<String>() {
            @Override
            public void onFailure(int code, ServiceException exception) {
                super.onFailure(code, exception);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, String response) {
                super.onSuccess(code, response);
                // Only codes 2, 3 and 5 get a reaction: 2 shows the success toast and logs out, 3
                // and 5 show the callback's error message, and any other code does nothing.
                switch (code) {
                    case 2:
                        ToastUtils2.showToastText("重置密码成功！");
                        logoutToLogin();
                        break;
                    case 3:
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: empty
     * old, empty new, old equal to new, then each length within 6..16 inclusive after trimming.
     * For example, old 'abc123' and new 'abc123' fail on equality before any length check, and old
     * 'abc12' with new 'abcdef1' fails on the old length of 5.
     */
    private boolean checkPasswords() {
        String oldPassword = et_password_old.getText().toString().trim();
        String newPassword = et_password_new.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils2.showToastText("请输入登录密码！");
            return false;
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils2.showToastText("请输入新登录密码");
            return false;
        } else if (oldPassword.equals(newPassword)) {
            ToastUtils2.showToastText("新密码与旧密码不能一致");
            return false;
        } else if (oldPassword.length() < 6 || oldPassword.length() > 16) {
            ToastUtils2.showToastText("密码请输入6-16位字符、任意数字、字母组合");
            return false;
        } else if (newPassword.length() < 6 || newPassword.length() > 16) {
            ToastUtils2.showToastText("密码请输入6-16位字符、任意数字、字母组合");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 登出账号，跳转到登录页面
     */
    private void logoutToLogin() {
        // The local session is dropped before leaving: the stored login time is removed, the
        // TimerManager singleton is stopped and the preference saved under token is blanked.
        StorageUtils.removeShareValue(this, "LOGIN_IN_TIME");
        TimerManager.getInstance().stop();
        PreferenceUtils.getInstance(this).putString("token", "");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        ActivityStack.finishAll();
    }
}
