/*
 * Shows a progress dialog that switches between an indeterminate spinner and a determinate bar
 * with a percentage message. createDialog shows it at once, sets the title and attaches a dismiss
 * callback, or returns null when the given Activity is finishing, so callers must handle null.
 * showLoading, setProgress and showReadProgress toggle the two indicators so that only one of them
 * is visible after each call. dismiss() first closes the dialog and then notifies the app-level
 * listener.
 */
package com.zenvilin.uppercomputer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.StringUtils2;

public class DialogProgress extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The determinate bar driven by setProgress and showReadProgress; loading is the spinner shown
     * by showLoading.
     */
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.tv_progress)
    TextView tvMessage;
    @BindView(R.id.loading)
    ProgressBar loading;

    // Fully qualified to avoid the inherited DialogInterface.OnDismissListener
    private com.zenvilin.uppercomputer.listener.OnDismissListener dismissListener;

    private DialogProgress(Context context) {
        super(context, R.style.customDialog);
    }

    public static DialogProgress createDialog(Context context, String tips, com.zenvilin.uppercomputer.listener.OnDismissListener listener) {
        // Unlike the other dialogs there is no ActivityStack fallback: a finishing activity yields
        // null instead of a dialog.
        if (((Activity) context).isFinishing()) {
            return null;
        }
        DialogProgress dialog = new DialogProgress(context);
        // show() runs onCreate, which binds tvTitle before setTvTitle uses it.
        dialog.show();
        dialog.setTvTitle(tips);
        dialog.setDismissListener(listener);
        return dialog;
    }

    public void setDismissListener(com.zenvilin.uppercomputer.listener.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 显示加载状态
     */
    public void showLoading() {
        // showLoading has no null checks, so it must be called only after the dialog has been
        // created.
        if (loading.getVisibility() != View.VISIBLE) {
            loading.setVisibility(View.VISIBLE);
        }
        if (bar.getVisibility() == View.VISIBLE) {
            bar.setVisibility(View.GONE);
        }
        // Replaces any percentage text with a fixed waiting message.
        tvMessage.setText("正在加载，请等候！");
    }

    /**
     * 设置加载状态
     */
    public void setLoadingVisibility(int visibility) {
        if (loading == null) {
            return;
        }
        loading.setVisibility(visibility);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Returns quietly when the views are not bound yet or have been unbound.
        if (bar == null || loading == null) {
            return;
        }
        if (bar.getVisibility() != View.VISIBLE) {
            bar.setVisibility(View.VISIBLE);
        }
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
        // ProgressBar clamps the value to its range, but the text shows the raw number. For
        // example, 42 shows 42%, and 150 fills the bar to its max while the text still reads 150%.
        bar.setProgress(progress);
        tvMessage.setText("进度：" + progress + "%");
    }

    @Override
    public void dismiss() {
        // The listener runs on every call to this method, after the base dismissal, so calling
        // dismiss twice notifies it twice.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 显示读数据的进度
     *
     * @param currentAddress  读取长度，小于0时不显示
     * @param progress        读取进度
     * @param startAddress    当前操作起始地址，为空时不显示
     */
    public void showReadProgress(int currentAddress, int progress, String startAddress) {
        if (bar == null) {
            return;
        }
        if (loading == null) {
            return;
        }
        if (bar.getVisibility() != View.VISIBLE) {
            bar.setVisibility(View.VISIBLE);
        }
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
        bar.setProgress(progress);
        // Adds the length and the address only when the length is not negative and
        // StringUtils2.isEmpty says the address is not empty. For example, (-1, 50, "1000") shows
        // only 50%, while (256, 50, "1000") also shows length 256 and address 1000.
        if (currentAddress < 0 || StringUtils2.isEmpty(startAddress)) {
            tvMessage.setText("已进行：" + progress + "%");
        } else {
            tvMessage.setText("已进行：" + progress + "%，读取长度：" + currentAddress + "，当前操作起始地址：" + startAddress);
        }
    }

    public void setTvMessage(String message) {
        if (tvMessage == null) {
            return;
        }
        tvMessage.setText(message);
    }

    public void setTvTitle(String title) {
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so the four views can be found in the inflated
        // layout.
        setContentView(R.layout.dialog_pragress);
        ButterKnife.bind(this);
    }
}
