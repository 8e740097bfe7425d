/*
 * Shows short toasts from any thread. Each call becomes a Runnable that runs at once on the main
 * thread or is posted to a main-looper Handler. The call is dropped while the application instance
 * is unavailable.
 */
package com.zenvilin.uppercomputer.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvilin.uppercomputer.base.BaseApplication;

/**
 * 短时 Toast 提示，可在任意线程调用，统一切到主线程用应用 Context 显示
 */
public class ToastUtils2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 空文本不提示
     */
    public static void showToastText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToastRes(int resId) {
        runOnMain(() -> Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show());
    }

    private static void runOnMain(Runnable action) {
        if (BaseApplication.getInstance() == null) {
            return;
        }
        // On the main thread the toast appears synchronously; other threads post, so Toast is
        // always built on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
