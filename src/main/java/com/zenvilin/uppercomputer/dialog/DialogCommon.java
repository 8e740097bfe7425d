/*
 * Builds a dialog with the same factory steps as DialogCheckVersion, but with five buttons:
 * confirm, cancel, not-sure and two extra ones, each with its own callback. onClick first runs the
 * callback of the clicked button and then dismisses the dialog, the reverse of DialogCheckVersion.
 * Confirm receives the button's tag, while not-sure and the two extra buttons always receive null.
 * The title and tips setters need the views that onCreate binds, which createDialog guarantees by
 * calling show() or create() first. The button setters check for null and return the dialog for
 * chaining.
 */
package com.zenvilin.uppercomputer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.LogUtils2;

import com.zenvilin.uppercomputer.listener.CancelCallback;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;

import com.zenvilin.uppercomputer.utils.ActivityStack;

public class DialogCommon extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_tips)
    TextView tvDialogTips;
    @BindView(R.id.btn_dialog_comfire)
    Button btnDialogComfire;
    @BindView(R.id.btn_dialog_cancel)
    Button btnDialogCancel;
    @BindView(R.id.btn_dialog_notsure)
    Button btnDialogNotsure;
    @BindView(R.id.btn_dialog_added)
    Button btnDialogAdded1;
    @BindView(R.id.btn_dialog_added2)
    Button btnDialogAdded2;

    private ConfirmCallback confirmListener;
    private CancelCallback cancelListener;
    /**
     * A ConfirmCallback like the confirm listener, but onClick always calls it with null instead
     * of a tag.
     */
    private ConfirmCallback notsureListener;
    /**
     * Fired by the btn_dialog_added button; added2Listener is fired by btn_dialog_added2.
     */
    private ConfirmCallback added1Listener;
    private ConfirmCallback added2Listener;

    /**
     * Private, so views are always bound through createDialog before any setter is used.
     */
    private DialogCommon(Context context) {
        super(context, R.style.customDialog);
    }

    /**
     * 创建弹窗
     */
    public static DialogCommon createDialog(Context context, String title, String message) {
        // Same fallback as DialogCheckVersion: the context must be an Activity. A finishing one is
        // replaced by the top activity from ActivityStack; if there is none, the dialog is built
        // on the finishing one but not shown.
        synchronized (DialogCommon.class) {
            // The class lock serializes concurrent createDialog calls for this class.
            if (((Activity) context).isFinishing()) {
                Activity activity = ActivityStack.currentActivity();
                if (activity != null) {
                    context = activity;
                } else {
                    LogUtils2.log("TAG", "context is finish!");
                }
            }
            DialogCommon dialog = new DialogCommon(context);
            // show() (create() when not shown) runs onCreate and binds the views; the title and
            // tips setters below would hit null fields if called earlier.
            if (((Activity) context).isFinishing()) {
                dialog.create();
            } else {
                dialog.show();
            }
            dialog.setTvDialogTitle(title);
            dialog.setTvDialogTips(message);
            return dialog;
        }
    }

    /**
     * Has no null check, so it throws if the dialog has not yet been created.
     */
    public void setTvDialogTips(String message) {
        tvDialogTips.setText(message);
    }

    /**
     * A null or empty title hides the title view with GONE instead of showing an empty line.
     */
    public void setTvDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
            tvDialogTitle.setVisibility(View.VISIBLE);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
    }

    public DialogCommon setCancelListener(CancelCallback cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public DialogCommon setBtnDialogCancel(String cancel) {
        if (btnDialogCancel != null) {
            btnDialogCancel.setText(cancel);
        }
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE.
     */
    public DialogCommon setBtnDialogCancelVisibility(int visibility) {
        if (btnDialogCancel != null) {
            btnDialogCancel.setVisibility(visibility);
        }
        return this;
    }

    public DialogCommon setBtnDialogComfire(String comfire) {
        if (btnDialogComfire != null) {
            btnDialogComfire.setText(comfire);
        }
        return this;
    }

    public DialogCommon setConfirmListener(ConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public DialogCommon setNotsureListener(ConfirmCallback notsureListener) {
        this.notsureListener = notsureListener;
        return this;
    }

    public DialogCommon setAdded1Listener(ConfirmCallback added1Listener) {
        this.added1Listener = added1Listener;
        return this;
    }

    public DialogCommon setAdded2Listener(ConfirmCallback added2Listener) {
        this.added2Listener = added2Listener;
        return this;
    }

    /**
     * Besides setting the text, this forces the not-sure button to be visible, so giving it a
     * label also reveals it if it was hidden.
     */
    public DialogCommon setBtnDialogNotsure(String notsure) {
        if (btnDialogNotsure != null) {
            if (btnDialogNotsure.getVisibility() != View.VISIBLE) {
                btnDialogNotsure.setVisibility(View.VISIBLE);
            }
            btnDialogNotsure.setText(notsure);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancle();
                }
                break;
            case R.id.btn_dialog_comfire:
                if (confirmListener != null) {
                    // Passes the confirm button's tag, which is null unless a tag was set on that
                    // view.
                    confirmListener.onComfire(v.getTag());
                }
                break;
            case R.id.btn_dialog_notsure:
                if (notsureListener != null) {
                    // The not-sure and extra-button callbacks always receive null.
                    notsureListener.onComfire(null);
                }
                break;
            case R.id.btn_dialog_added:
                if (added1Listener != null) {
                    added1Listener.onComfire(null);
                }
                break;
            case R.id.btn_dialog_added2:
                if (added2Listener != null) {
                    added2Listener.onComfire(null);
                }
                break;
        }
        // Runs after the switch for every click, even when no listener is set, so each button
        // closes the dialog and each callback runs while the dialog is still showing.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Must follow setContentView, since the bound views come from the dialog_common layout.
        ButterKnife.bind(this);
        btnDialogComfire.setOnClickListener(this);
        btnDialogCancel.setOnClickListener(this);
        btnDialogNotsure.setOnClickListener(this);
        btnDialogAdded1.setOnClickListener(this);
        // All five buttons route to the same onClick, which tells them apart by view id.
        btnDialogAdded2.setOnClickListener(this);
    }
}
