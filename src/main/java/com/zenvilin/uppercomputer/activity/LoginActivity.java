/*
 * Phone-based sign-in screen with an SMS-code mode and a password mode, switched by tv_change,
 * plus a shortcut into ActMainTabActivity that skips sign-in. On start, autoLogin reuses a stored
 * token and goes straight to the account-validity check. A manual login instead posts the
 * credentials, saves the returned token, and fetches permissions to choose MainActivity or
 * ActMainTabActivity before running the same check. A valid account then passes through
 * checkFaceVerifyAndEnter, which either enters at once or asks for camera permission and a face
 * check through one of two result launchers. Preference keys such as token, userId, LOGIN_IN_USER,
 * LOGIN_IN_AUTH and LOGIN_IN_TIME are written by the login path and read back by autoLogin on the
 * next launch.
 */
package com.zenvilin.uppercomputer.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.helper.CacheStore;
import app.ui.helper.DialogHelper;

import com.zenvilin.uppercomputer.views.LoadingDialog;
import com.zenvilin.uppercomputer.activity.scanface.FaceRecognizer;

import com.zenvilin.printtools.activity.MainActivity;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bean.LoginBean;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.net.ApiRequester;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.utils.LoginPermissionStore;
import com.zenvilin.uppercomputer.utils.NetworkUtils;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.UpdateChecker;
import com.zenvilin.uppercomputer.utils.VerifyCodeHelper;
import com.zenvilin.uppercomputer.views.AgreementPolicyLayout;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.views.dialog.PopupImageVerify;

import java.util.ArrayList;

/**
 * 登录入口
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;//手机号
    @BindView(R.id.et_mobile_vericode)
    EditText etMobileVericode;//验证码
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;//获取验证码
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;//验证码登录布局
    @BindView(R.id.ll_password)
    LinearLayout llPassword;//密码登录布局
    @BindView(R.id.et_password)//登录密码
    EditText etPassword;
    @BindView(R.id.tv_change)
    TextView tvChange;//切换按钮
    @BindView(R.id.agreement_layout)
    AgreementPolicyLayout agreement_layout;
    /**
     * Created in autoLogin, which init calls, so it is non-null by the time the network callbacks
     * test it; those callbacks hide it once the validity check has answered.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built on the first request for a code and then reused, so sendVerifyCode's callback
     * dismisses or flags the same popup instance the user sees.
     */
    private PopupImageVerify imageVerifyPopup;

    // 人脸验证结果回调
    private final ActivityResultLauncher<Intent> mainResultLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onMainResult(result)
        );

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; this launcher leads to ActMainTabActivity on success, while
     * mainResultLauncher leads to MainActivity.
     */
    private final ActivityResultLauncher<Intent> tabResultLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onTabResult(result)
        );

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }


    /**
     * Runs the auto-login attempt on every creation, so a stored token can skip the form; with no
     * token the screen simply stays as it is.
     */
    @Override
    protected void init() {
        titleBarView.setTvTitleText("登录");
        titleBarView.setVisiLeftImage(View.GONE);
        autoLogin();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one used to start RegisterActivity, so a successful
        // registration puts its phone number into the phone field.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            String mobile = data.getStringExtra("mobile");
            etMobile.setText(mobile);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks for an update on every resume; when the checker hands back a URL, openUrl opens
        // it and closes this screen.
        UpdateChecker.getInstance().checkUpdate(this, this::openUrl);
    }

    @OnClick({R.id.tv_get_verify_code, R.id.btn_login_in, R.id.btn_login_in2, R.id.tv_register, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code://获取验证码
                if (VerifyCodeHelper.getInstance().validatePhoneInput(etMobile)) {
                    showImageVerify();
                }
                break;
            case R.id.btn_login_in:
                // Only emptiness is checked here; validatePhoneInput's check on the phone runs
                // later, on both paths that reach signIn.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtils2.showToastText("请输入手机号码");
                    return;
                }
                // The toggle label names the other mode: after a toggle, "密码登录" is shown while the
                // code layout is visible, so this branch requires the SMS code and the else branch
                // the password.
                if (tvChange.getText().toString().equals("密码登录")) {
                    if (TextUtils.isEmpty(etMobileVericode.getText().toString().trim())) {
                        ToastUtils2.showToastText("请输入验证码");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(etPassword.getText().toString())) {
                        ToastUtils2.showToastText("请输入密码");
                        return;
                    }
                }

                // Without agreement, onAgreementAgreed is passed as the callback; it marks the box
                // and continues to signIn, so the login goes ahead once the user agrees.
                if (!agreement_layout.isAgreed()) {
                    agreement_layout.checkAgreement(mActivity, this::onAgreementAgreed);
                } else {
                    if (VerifyCodeHelper.getInstance().validatePhoneInput(etMobile)) {
                        signIn();
                    }
                }
                break;
            case R.id.btn_login_in2:
                // Initialises the image loader just as signIn does, then opens the tab screen with
                // no credentials, token or face check.
                BaseApplication.getInstance().initOssImageLoader();
                goToMainTab();
                break;
            case R.id.tv_register:
                // Request code 1000 matches the test in onActivityResult.
                startActivityForResult(new Intent(this, RegisterActivity.class), 1000);
                break;
            case R.id.tv_change:
                // Swaps the label and the visible layout together, so after each toggle the label
                // names the mode that is currently hidden.
                if (tvChange.getText().toString().equals("密码登录")) {
                    tvChange.setText("验证码登录");
                    rlCode.setVisibility(View.GONE);
                    llPassword.setVisibility(View.VISIBLE);

                } else {
                    tvChange.setText("密码登录");
                    rlCode.setVisibility(View.VISIBLE);
                    llPassword.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 输入验证码
     */
    private void showImageVerify() {
        // Created once with type "2", the same type that sendVerifyCode posts; later taps only
        // show it again.
        if (imageVerifyPopup == null) {
            imageVerifyPopup = new PopupImageVerify(this, "2",
                (messageUuid, messageValue) -> sendVerifyCode(messageUuid, messageValue));
        }
        DialogHelper.getInstance().showPopupView(this, imageVerifyPopup);
    }

    /**
     * 用户登录
     */
    private void signIn() {
        // 清除上次登录标记，强制每次登录都触发人脸验证
        CacheStore.getInstance().putLong("lastFaceTime", 0L);

        BaseApplication.getInstance().initOssImageLoader();
        BaseMap map = new BaseMap<>();
        String postUrl = null;
        // Uses the same mode test as onViewClicked: code mode posts the SMS code to the code
        // sign-in endpoint, password mode posts the password to the password endpoint. Both store
        // the login name under LOGIN_IN_USER before the request, and checkAccountValidity sends
        // that name later.
        if (tvChange.getText().toString().equals("密码登录")) {
            map.put("loginName", etMobile.getText().toString().trim());
            map.put("code", etMobileVericode.getText().toString().trim());
            PreferenceUtils.getInstance(this).putString("LOGIN_IN_USER", etMobile.getText().toString().trim());
            postUrl = "https://oms.api.example/v1/users/sign-in-by-code";
        } else {
            map.put("loginName", etMobile.getText().toString().trim());
            map.put("password", etPassword.getText().toString());
            PreferenceUtils.getInstance(this).putString("LOGIN_IN_USER", etMobile.getText().toString().trim());
            PreferenceUtils.getInstance(this).putString("LOGIN_IN_PW", etPassword.getText().toString().trim());
            postUrl = "https://oms.api.example/v1/users/sign-in";
        }
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        baseNetUtils.postDate(postUrl, map, new DateCallBack<LoginBean>() {
            @Override
            public void onFailure(int status, ServiceException e) {
                super.onFailure(status, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int arg1, LoginBean data) {
                super.onSuccess(arg1, data);
                // Only status 2 continues to saveLoginInfo; 3 and 5 show the callback's error
                // message, and any other status is ignored without feedback.
                switch (arg1) {
                    case 2:
                        saveLoginInfo(data);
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
     * 获取验证码
     */
    private void sendVerifyCode(String messageCodeUuid, String messageCodeValue) {
        // Sends the popup's uuid and typed answer along with the phone; type 2 matches the type
        // the popup was created with.
        BaseMap map = new BaseMap<>();
        map.put("messageCodeUuid", messageCodeUuid);
        map.put("messageCodeValue", messageCodeValue);
        map.put("phone", etMobile.getText().toString());
        map.put("type", 2);
        ApiRequester.postString("http://oms.api.example/v1/users/verification-code", map, null, new DateCallBack<String>() {

            private void showCountdown(long seconds) {
                VerifyCodeHelper.getInstance().updateCountdownView(mActivity, tvGetVerifyCode, seconds);
            }

            @Override
            public void onFailure(int status, ServiceException e) {
                super.onFailure(status, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int arg1, String result) {
                super.onSuccess(arg1, result);
                // On success the popup closes and a countdown starts whose ticks redraw
                // tvGetVerifyCode through showCountdown. Error code 3010001 keeps the popup open
                // with an input error so the user can retry; any other code shows the server's
                // message.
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

    private void goToMainTab() {
        // finish removes the login screen from the back stack, so Back from the tab screen does
        // not return here.
        startActivity(new Intent(this, ActMainTabActivity.class));
        finish();
    }

    /**
     * With no token the form stays. LOGIN_IN_AUTH "1" validates for MainActivity at once.
     * Otherwise the stored login is reused for ActMainTabActivity only when LOGIN_IN_TIME equals
     * the current yyyyMM, so a login saved in an earlier month falls back to the form.
     */
    private void autoLogin() {
        loadingDialog = new LoadingDialog(this);
        String token = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("token");
        if (TextUtils.isEmpty(token)) {
            loadingDialog.hide();
            return;
        }
        String authCode = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("LOGIN_IN_AUTH");
        if ("1".equals(authCode)) {
            checkAccountValidity(0);
        } else {
            String locallyLogInTime = StorageUtils.getShareValue(this, "LOGIN_IN_TIME");
            if(StringUtils2.isEmpty(locallyLogInTime) || !locallyLogInTime.equalsIgnoreCase(DateUtils.formatDate(System.currentTimeMillis(), "yyyyMM"))){
                loadingDialog.hide();
            }else {
                checkAccountValidity(1);
            }
        }

        
    }

    /**
     * type goes unchanged to checkFaceVerifyAndEnter: 0 for MainActivity, 1 for
     * ActMainTabActivity. The three identity values come from preferences written by signIn and
     * saveLoginInfo.
     */
    private void checkAccountValidity(int type) {
        PreferenceUtils instance = PreferenceUtils.getInstance(this);
        String mobile = instance.getString("LOGIN_IN_USER");
        String user_name = instance.getString("user_name");
        String userId = instance.getString("userId");
        BaseMap map = new BaseMap();
        map.put("mobile", mobile);
        map.put("name", user_name);
        map.put("userId", userId);
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        map.setShowProgress(true);
        baseNetUtils.postDate("http://emc.example/v1/accountLog/addLog", map, new DateCallBack<Boolean>() {
            @Override
            public void onFailure(int status, ServiceException e) {
                super.onFailure(status, e);
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int arg1, Boolean data) {
                super.onSuccess(arg1, data);
                switch (arg1) {
                    case 2:
                        // A true result enters through the face check; false shows an expiry
                        // dialog with its cancel button hidden and leaves the user on this screen.
                        if (data) {
                            checkFaceVerifyAndEnter(type);
                        } else {
                            DialogCommon dialogCommon = DialogCommon.createDialog(LoginActivity.this, "当前账号使用期限已到期", "请联系管理员");
                            dialogCommon.setBtnDialogCancelVisibility(View.GONE);
                        }
                        break;

                    case 3:
                    case 5:
                        ToastUtils2.showToastText("获取配置数据异常");
                        break;
                }
                // Runs after every success status, including ones with no case above, so the
                // loading dialog is hidden whatever the reply.
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
            }

        });
    }

    /**
     * Writes the token, the userId, a non-null user_name and the current yyyyMM login month before
     * asking for permissions; autoLogin reads these values on a later launch.
     */
    private void saveLoginInfo(LoginBean data) {
        PreferenceUtils.getInstance(this).putString("token", data.getToken());
        PreferenceUtils.getInstance(this).putString("userId", data.getId());
        if (data.getNickName() != null) {
            PreferenceUtils.getInstance().putString("user_name", data.getNickName());
        } else {
            PreferenceUtils.getInstance().putString("user_name", "");
        }
        StorageUtils.setShareValue(this, "LOGIN_IN_TIME", DateUtils.formatDate(System.currentTimeMillis(), "yyyyMM"));
        PreferenceUtils.getInstance().getString("user_name");
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        BaseMap baseMap = new BaseMap();
        baseMap.setShowProgress(true);
        baseNetUtils.get("http://oms.api.example/v1/users/permissions", baseMap, new DateCallBack<ArrayList<String>>() {

            @Override
            public void onSuccess(int arg1, ArrayList<String> data) {
                super.onSuccess(arg1, data);
                switch (arg1) {
                    case 2:
                        LoginPermissionStore.getInstance().saveLoginPermissions(data, LoginActivity.this);
                        String loginUser = PreferenceUtils.getInstance().getString("LOGIN_IN_USER");
                        // A permission of AIR1 or AIR0 selects MainActivity, unless the login name
                        // is one of the four listed numbers; LOGIN_IN_AUTH records the choice for
                        // autoLogin. Example: permissions ["AIR0"] with any other login name store
                        // "1" and validate with type 0, while an empty list stores "0", removes
                        // LOGIN_IN_PW and validates with type 1. A null loginUser also takes the
                        // else branch.
                        if ((data.contains("AIR1") || data.contains("AIR0")) && loginUser != null && !loginUser.equals("13800000001") && !loginUser.equals("13800000002") && !loginUser.equals("13800000003") && !loginUser.equals("13800000004")) {
                            PreferenceUtils.getInstance(LoginActivity.this).putString("LOGIN_IN_AUTH", "1");
                            checkAccountValidity(0);
                        } else {
                            PreferenceUtils.getInstance(LoginActivity.this).putString("LOGIN_IN_AUTH", "0");
                            PreferenceUtils.getInstance(LoginActivity.this).remove("LOGIN_IN_PW");
                            checkAccountValidity(1);
                        }
                        break;
                    // Status 3 gets a message here; unlike signIn's callback, 5 has no case.
                    case 3:
                        ToastUtils2.showToastText("获取配置数据异常");
                        break;
                }
            }

            @Override
            public void onFailure(int status, ServiceException e) {
                super.onFailure(status, e);
                ToastUtils2.showToastText(getErrorMsg());
            }
        });
    }

    /**
     * 检查人脸验证，然后进入主页面
     * @param intentType 0=进入 MainActivity，1=进入 ActMainTabActivity
     */
    private void checkFaceVerifyAndEnter(int intentType) {
        // 检测是否需要人脸验证（24小时内是否已验证）
        CacheStore cacheStore = CacheStore.getInstance();
        // signIn stores 0, which always takes the verification branch. The window is 24*60*60*1000
        // = 86,400,000 ms. Example: a time stored 3 hours earlier is 10,800,000 ms old, under the
        // limit, so entry is direct; a value of 0, or one at least a day old, requires
        // verification.
        long lastFaceTime = cacheStore.getLong("lastFaceTime");
        boolean needFaceVerify = lastFaceTime <= 0 || (System.currentTimeMillis() - lastFaceTime) >= 24 * 60 * 60 * 1000;

        if (!needFaceVerify) {
            // 24小时内已验证过，直接进入
            ToastUtils2.showToastText("上次人脸验证时间："
                    + DateUtils.formatDate(lastFaceTime, "yyyy-MM-dd HH:mm:ss"));
            if (intentType == 0) {
                goToMain();
            } else {
                goToMainTab();
            }
        } else {
            // 需要人脸验证，先申请权限
            PermissionHelper.getInstance().requestCameraPermissions(this,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGrand() {
                        // The launcher is chosen by intentType so the face result lands in
                        // onMainResult or onTabResult; a result other than RESULT_OK leaves the
                        // user on this screen.
                        FaceRecognizer.getInstance().startFaceVerify(mActivity,
                            intentType == 0 ? mainResultLauncher : tabResultLauncher);
                    }

                    @Override
                    public void onRefuse() {
                    }
                });
        }
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void onMainResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            goToMain();
        }
    }

    private void onTabResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            goToMainTab();
        }
    }

    private void openUrl(String url) {
        // Opens the URL from the update checker with ACTION_VIEW and then finishes the login
        // screen.
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
        finish();
    }

    /**
     * 协议同意后的回调
     */
    private void onAgreementAgreed() {
        // Marks the agreement before the phone check, so a later tap goes straight to signIn even
        // if validation fails now.
        agreement_layout.setAgree(true);
        if (VerifyCodeHelper.getInstance().validatePhoneInput(etMobile)) {
            signIn();
        }
    }
}
