/*
 * A code-built dialog with a spinner, a large result mark (hidden by default) and a remark line.
 * showLoading, showMessage and showSuccess/showFailure switch which parts are visible and then
 * show the dialog. Results schedule a dismiss after 1.5 s on a main-thread handler. Each mode
 * first removes any pending dismiss, so an earlier result cannot close a later message. Showing is
 * skipped once the owning Activity is finishing or destroyed, and dismissing once it is destroyed.
 */
package com.zenvilin.uppercomputer.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈与一行说明文字；也可显示一条提示，或成功/失败结果（结果稍后自动关闭）
 */
public class LoadingDialog extends Dialog {
    /** 成功、失败结果停留的时间 */
    private static final long RESULT_SHOW_TIME = 1500;

    private final TextView tvRemark;
    private final ProgressBar progressBar;
    private final TextView tvState;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One stable Runnable instance, so removeCallbacks can find and cancel the pending dismiss.
     */
    private final Runnable dismissRunnable = this::dismissIfAlive;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        tvState = new TextView(context);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        tvState.setGravity(Gravity.CENTER);
        tvState.setVisibility(View.GONE);
        layout.addView(tvState);
        tvRemark = new TextView(context);
        tvRemark.setText("加载中...");
        layout.addView(tvRemark);
        setContentView(layout);
        // Outside taps cannot close it at first; only showMessage turns that on, and showResult
        // keeps whatever the previous mode set.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 新建一个对话框并立即显示；remark 为空时保留默认文字
     */
    public static LoadingDialog show(Context context, String remark) {
        LoadingDialog dialog = new LoadingDialog(context);
        // Only null keeps the default text; an empty string replaces it with nothing.
        if (remark != null) {
            dialog.setRemark(remark);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 修改说明文字
     */
    public void setRemark(String remark) {
        tvRemark.setText(remark);
    }

    /**
     * 转圈并显示说明文字
     */
    public void showLoading(String remark) {
        handler.removeCallbacks(dismissRunnable);
        progressBar.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.GONE);
        setRemark(remark);
        setCanceledOnTouchOutside(false);
        showIfAlive();
    }

    /**
     * 只显示一条提示文字（不转圈），点击外部可关闭
     */
    public void showMessage(String message) {
        handler.removeCallbacks(dismissRunnable);
        progressBar.setVisibility(View.GONE);
        tvState.setVisibility(View.GONE);
        setRemark(message);
        setCanceledOnTouchOutside(true);
        showIfAlive();
    }

    /**
     * 显示成功结果，稍后自动关闭
     */
    public void showSuccess(String message) {
        showResult("✔", Color.parseColor("#2E9E4F"), message);
    }

    /**
     * 显示失败结果，稍后自动关闭
     */
    public void showFailure(String message) {
        showResult("✖", Color.parseColor("#D93A3A"), message);
    }

    private void showResult(String mark, int color, String message) {
        handler.removeCallbacks(dismissRunnable);
        progressBar.setVisibility(View.GONE);
        tvState.setText(mark);
        tvState.setTextColor(color);
        tvState.setVisibility(View.VISIBLE);
        setRemark(message);
        showIfAlive();
        // Posted after showing. Unless another mode call removes it first, the dialog closes about
        // 1500 ms later.
        handler.postDelayed(dismissRunnable, RESULT_SHOW_TIME);
    }

    /**
     * 对话框所属的 Activity（没有则为 null）
     */
    private Activity owner() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity appears; a context that is neither ends
        // the loop and yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void showIfAlive() {
        Activity activity = owner();
        // With no Activity the dialog is shown anyway. With one, it is shown only while the
        // Activity is neither finishing nor destroyed, because adding a window for a dead Activity
        // can throw.
        if (activity == null || !(activity.isFinishing() || activity.isDestroyed())) {
            show();
        }
    }

    private void dismissIfAlive() {
        Activity activity = owner();
        // Dismissing is still allowed while the Activity finishes, but not after it is destroyed,
        // and only if the dialog is showing.
        if (isShowing() && (activity == null || !activity.isDestroyed())) {
            dismiss();
        }
    }
}
