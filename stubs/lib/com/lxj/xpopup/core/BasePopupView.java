/*
 * Stand-in for XPopup (com.lxj:xpopup, not served here): com.lxj.xpopup.core.BasePopupView.
 * Only what the app uses: the popup's content comes from getImplLayoutId(), onCreate() runs once
 * after it is inflated, onShow() on every show, onDismiss() after it closes; show(), dismiss() and
 * isShow().
 * The popup is shown in a plain android.app.Dialog whose window holds this view.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * The layout inflated into the popup; 0 when a subclass builds its views in code.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Runs once, after the content is in place and before the popup first appears.
     */
    protected void onCreate() {
    }

    /**
     * Runs each time the popup has been shown.
     */
    protected void onShow() {
    }

    /**
     * Runs each time the popup has closed.
     */
    protected void onDismiss() {
    }

    /**
     * Gravity of the popup in its window.
     */
    protected int getPopupGravity() {
        return android.view.Gravity.CENTER;
    }

    /**
     * Width of the popup window in pixels, or a ViewGroup.LayoutParams constant.
     */
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        Context context = getContext();
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return this;
        }
        if (!created) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
            }
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(d -> onDismiss());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(getPopupGravity());
                window.setLayout(getPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            created = true;
            onCreate();
        }
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
