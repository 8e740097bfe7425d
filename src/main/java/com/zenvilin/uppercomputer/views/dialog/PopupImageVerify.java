/*
 * Runs a centred popup for entering an image captcha. Each time the popup shows, when the image is
 * tapped and after showInputError, loadCaptcha clears the current uuid and requests a new image.
 * showCaptcha decodes the reply and only then stores its uuid. The confirm button checks that a
 * uuid is held and that input is present before passing both to the listener, so the uuid sent
 * belongs to the last image decoded.
 */
package com.zenvilin.uppercomputer.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.net.ApiRequester;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.net.Url;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

/**
 * 图形验证码弹窗：每次弹出都从服务器取一张验证码图片（点击图片换一张），
 * 用户输入后点"确定"，把验证码的 uuid 与输入的值交给调用方去请求短信验证码；
 * 调用方成功后 dismiss()，验证码错误时调用 showInputError()
 */
@SuppressLint("ViewConstructor")
public class PopupImageVerify extends CenterPopupView {
    /** 图形验证码接口，{biz} 为业务类型：1 注册，2 登录，3 重置密码 */
    private static final String CAPTCHA_URL = "http://oms.api.example" + Url.CAPTCHA;

    private final String bizCode;
    private final OnVerifyListener listener;
    private ImageView ivImageCode;
    private EditText etImageCode;
    private TextView tvError;
    /** 当前显示的验证码的 uuid，未取到时为 null */
    private String captchaUuid;

    public PopupImageVerify(Context context, String bizCode, OnVerifyListener listener) {
        super(context);
        this.bizCode = bizCode;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_image_verify;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivImageCode = findViewById(R.id.iv_image_code);
        etImageCode = findViewById(R.id.et_image_code);
        tvError = findViewById(R.id.tv_image_code_error);
        ivImageCode.setOnClickListener(v -> loadCaptcha());
        findViewById(R.id.tv_image_code_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_image_code_confirm).setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Reset on every show so that an earlier error or entry does not carry over when the popup
        // is reopened.
        tvError.setVisibility(GONE);
        etImageCode.setText("");
        loadCaptcha();
    }

    /**
     * 取一张新的验证码图片
     */
    private void loadCaptcha() {
        // Cleared before the request, so a confirm while the new image is loading is refused
        // rather than sending the old uuid.
        captchaUuid = null;
        ivImageCode.setImageDrawable(null);
        // Every "{biz}" in the template is replaced by bizCode; for example, bizCode "2" puts 2 in
        // place of the placeholder.
        String url = CAPTCHA_URL.replace("{biz}", bizCode);
        ApiRequester.get(url, null, null, new DateCallBack<JsonObject>() {
            @Override
            public void onSuccess(int type, JsonObject data) {
                super.onSuccess(type, data);
                showCaptcha(data);
            }

            @Override
            public void onFailure(int type, ServiceException e) {
                super.onFailure(type, e);
                ToastUtils2.showToastText("图形验证码获取失败，请点击图片重试");
            }
        }, null);
    }

    private void showCaptcha(JsonObject data) {
        JsonElement uuid = data == null ? null : data.get("uuid");
        JsonElement image = data == null ? null : data.get("image");
        // A missing or JSON-null uuid or image is handled like a failed request, and the old image
        // was already cleared in loadCaptcha.
        if (uuid == null || uuid.isJsonNull() || image == null || image.isJsonNull()) {
            ToastUtils2.showToastText("图形验证码获取失败，请点击图片重试");
            return;
        }
        String base64 = image.getAsString();
        // 兼容 "data:image/png;base64,..." 形式
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma >= 0) {
            // For a string that starts with "data:", only the text after the first comma is kept;
            // any other string is decoded whole.
            base64 = base64.substring(comma + 1);
        }
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, so the null check
            // below catches that case together with the caught base64 error.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            // 不是合法的 base64，按取图失败处理
        }
        if (bitmap == null) {
            ToastUtils2.showToastText("图形验证码获取失败，请点击图片重试");
            return;
        }
        // The uuid is stored only after the bitmap has decoded, so holding a uuid means an image
        // is on screen.
        captchaUuid = uuid.getAsString();
        ivImageCode.setImageBitmap(bitmap);
    }

    private void onConfirmClick(View view) {
        String code = etImageCode.getText().toString().trim();
        if (captchaUuid == null) {
            ToastUtils2.showToastText("图形验证码未获取，请点击图片重试");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            tvError.setText("请输入图形验证码");
            tvError.setVisibility(VISIBLE);
            return;
        }
        tvError.setVisibility(GONE);
        if (listener != null) {
            listener.onVerify(captchaUuid, code);
        }
    }

    /**
     * 验证码错误：提示并换一张新的
     */
    public void showInputError() {
        // tvError is null until onCreate has run, so a call made before the popup was first shown
        // does nothing.
        if (tvError == null) {
            return;
        }
        tvError.setText("图形验证码错误，请重新输入");
        tvError.setVisibility(VISIBLE);
        etImageCode.setText("");
        loadCaptcha();
    }

    /**
     * 用户确认了输入的图形验证码
     */
    public interface OnVerifyListener {
        void onVerify(String captchaUuid, String captchaValue);
    }
}
