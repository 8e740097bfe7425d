/*
 * Hides the soft keyboard for an activity or dialog window and tells whether it is showing. Both
 * hide methods go through the private hide, which passes a window token to InputMethodManager.
 * isKeyboardShown trusts the window's IME insets and falls back to measuring the visible frame.
 */
package com.zenvilin.uppercomputer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 软键盘的显示判断与收起
 */
public class KeyboardUtils {

    /**
     * 收起 Activity 窗口的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            hide(activity, activity.getWindow());
        }
    }

    /**
     * 收起对话框窗口的软键盘
     */
    public static void hideSoftInput(Dialog dialog) {
        if (dialog != null) {
            hide(dialog.getContext(), dialog.getWindow());
        }
    }

    /**
     * 优先按窗口的 IME insets 判断；取不到 insets 时，可见区域比根视图矮四分之一以上即视为弹出
     */
    public static boolean isKeyboardShown(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
        if (insets != null) {
            return insets.isVisible(WindowInsetsCompat.Type.ime());
        }
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        // This is the fallback when insets are unavailable. With a root height of 2000 and a
        // visible bottom of 1200, the hidden strip is 800, which exceeds 2000/4 = 500, so the
        // keyboard counts as shown. A root not yet laid out has height 0 and gives false.
        return height > 0 && height - visible.bottom > height / 4;
    }

    private static void hide(Context context, Window window) {
        if (window == null) {
            return;
        }
        View focus = window.getCurrentFocus();
        // Any view attached to the window carries the same window token, so the decor view stands
        // in when nothing has focus.
        View target = focus != null ? focus : window.getDecorView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
