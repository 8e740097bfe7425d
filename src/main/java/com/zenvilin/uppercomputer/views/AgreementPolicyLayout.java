/*
 * Builds, in code, a horizontal row of a checkbox next to a text line whose two bracketed titles
 * are clickable spans. Each span opens WebActivity with that page's URL and title. isAgreed and
 * setAgree read and set the checkbox. checkAgreement shows a separate dialog with the same two
 * links and calls the listener only from the positive button. The dialog never ticks the checkbox
 * itself; a caller that wants it checked after agreeing has to call setAgree from the listener.
 */
package com.zenvilin.uppercomputer.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvilin.uppercomputer.activity.WebActivity;
import com.zenvilin.uppercomputer.net.Url;

/**
 * 登录、注册页底部的协议勾选栏："我已阅读并同意《用户协议》和《隐私政策》"，
 * 两个书名号链接打开对应网页；未勾选时可弹窗请用户同意
 */
public class AgreementPolicyLayout extends LinearLayout {
    private static final int LINK_COLOR = Color.parseColor("#1E5BB6");

    private final CheckBox cbAgree;

    public AgreementPolicyLayout(Context context) {
        this(context, null);
    }

    public AgreementPolicyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        cbAgree = new CheckBox(context);
        addView(cbAgree, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView tvPolicy = new TextView(context);
        tvPolicy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvPolicy.setTextColor(Color.parseColor("#666666"));
        SpannableStringBuilder text = new SpannableStringBuilder("我已阅读并同意");
        text.append(policyLink(context, "《用户协议》", Url.USER_AGREEMENT, "用户协议"));
        text.append("和");
        text.append(policyLink(context, "《隐私政策》", Url.PRIVACY_POLICY, "隐私政策"));
        tvPolicy.setText(text);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links are drawn but
        // do nothing. The transparent highlight hides the press background that the method paints
        // over a tapped span.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicy.setHighlightColor(Color.TRANSPARENT);
        addView(tvPolicy, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 可点击的协议名，点击打开 WebActivity
     */
    private static SpannableString policyLink(Context context, String label, String url, String title) {
        // Each call creates a new span object, so the row and the dialog never share one. The span
        // covers the whole label, brackets included.
        SpannableString link = new SpannableString(label);
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Passes the page address under extra "url" and the screen title under "title",
                // starting the activity from the context given to policyLink.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with the fixed link colour and no underline.
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }

    /**
     * 是否已勾选同意
     */
    public boolean isAgreed() {
        return cbAgree.isChecked();
    }

    public void setAgree(boolean agree) {
        cbAgree.setChecked(agree);
    }

    /**
     * 弹窗请用户阅读并同意协议；点"同意"后回调，"不同意"只关闭弹窗
     */
    public void checkAgreement(Context context, OnAgreeListener listener) {
        TextView message = new TextView(context);
        // Converts 20 dp to pixels: at density 3.0 the padding is 60 px. Bottom padding is 0
        // because the dialog buttons follow.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, 0);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(Color.parseColor("#333333"));
        SpannableStringBuilder text = new SpannableStringBuilder("请阅读并同意");
        text.append(policyLink(context, "《用户协议》", Url.USER_AGREEMENT, "用户协议"));
        text.append("和");
        text.append(policyLink(context, "《隐私政策》", Url.PRIVACY_POLICY, "隐私政策"));
        text.append("后继续");
        message.setText(text);
        // Set again so the links inside the dialog message respond to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("服务协议和隐私政策")
                .setView(message)
                .setNegativeButton("不同意", null)
                .setPositiveButton("同意", (dialog, which) -> {
                    // A null listener is allowed; the positive button then just closes the dialog.
                    if (listener != null) {
                        listener.onAgree();
                    }
                })
                .show();
    }

    /**
     * 用户在弹窗中同意了协议
     */
    public interface OnAgreeListener {
        void onAgree();
    }
}
