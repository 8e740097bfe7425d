/*
 * Shows a modal dialog with a title, a message and confirm and cancel buttons. The static factory
 * createDialog picks a live Activity, shows the dialog and then fills in the text. onCreate
 * inflates the layout and binds the views through ButterKnife, so the text setters work only after
 * show() or create() has run, and the factory keeps that order. A click on any of the three
 * buttons first dismisses the dialog and then runs the cancel or confirm callback, if one is set.
 * The label and listener setters return the dialog so calls can be chained.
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

public class DialogCheckVersion extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_tips)
    TextView tvDialogTips;
    @BindView(R.id.btn_dialog_comfire)
    Button btnDialogComfire;
    @BindView(R.id.btn_dialog_cancel)
    Button btnDialogCancel;
    @BindView(R.id.btn_dialog_notsure)
    View btnDialogNotsure;

    /**
     * Called from onClick with the confirm button's tag. When it is null, a confirm click only
     * dismisses the dialog.
     */
    private ConfirmCallback confirmListener;
    private CancelCallback cancelListener;

    /**
     * Private, so instances come only from createDialog, which makes sure onCreate has bound the
     * views before any setter touches them.
     */
    private DialogCheckVersion(Context context) {
        super(context, R.style.customDialog);
    }

    /**
     * 创建弹窗
     */
    public static DialogCheckVersion createDialog(Context context, String title, String message) {
        // The context must be an Activity or the cast throws. If it is finishing, the current top
        // activity from ActivityStack is used instead. When there is none, the dialog is built on
        // the finishing one but not shown, and a log line records it.
        synchronized (DialogCheckVersion.class) {
            // The class-level lock lets only one createDialog call of this class run at a time.
            if (((Activity) context).isFinishing()) {
                Activity activity = ActivityStack.currentActivity();
                if (activity != null) {
                    context = activity;
                } else {
                    LogUtils2.log("TAG", "context is finish!");
                }
            }
            DialogCheckVersion dialog = new DialogCheckVersion(context);
            // show() (create() when not shown) must come first: it runs onCreate, which binds the
            // views. The setters below dereference those fields without a null check.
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
     * Has no null check: tvDialogTips is bound only in onCreate, so calling this before the dialog
     * is created throws a NullPointerException.
     */
    public void setTvDialogTips(String message) {
        tvDialogTips.setText(message);
    }

    /**
     * A null or empty title hides the title view with GONE, so it takes no space. For example,
     * createDialog(ctx, "", msg) shows only the message and the buttons.
     */
    public void setTvDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
            tvDialogTitle.setVisibility(View.VISIBLE);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
    }

    public DialogCheckVersion setCancelListener(CancelCallback cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * The null check makes a call made before onCreate, or after unbinding, do nothing instead of
     * throwing.
     */
    public DialogCheckVersion setBtnDialogCancel(String cancel) {
        if (btnDialogCancel != null) {
            btnDialogCancel.setText(cancel);
        }
        return this;
    }

    public DialogCheckVersion setBtnDialogComfire(String comfire) {
        if (btnDialogComfire != null) {
            btnDialogComfire.setText(comfire);
        }
        return this;
    }

    public DialogCheckVersion setConfirmListener(ConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before either callback runs, so a callback that opens another
        // dialog or finishes the activity does so after this one is gone.
        dismiss();

        // The not-sure button matches neither id, so a click on it only dismisses the dialog.
        int id = v.getId();
        if (id == R.id.btn_dialog_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancle();
            }
        } else if (id == R.id.btn_dialog_comfire) {
            if (confirmListener != null) {
                // Passes whatever tag was set on the confirm button view, or null if none was set.
                confirmListener.onComfire(v.getTag());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_version);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout. A missing id makes the bind fail with an exception.
        ButterKnife.bind(this);
        btnDialogComfire.setOnClickListener(this);
        btnDialogCancel.setOnClickListener(this);
        btnDialogNotsure.setOnClickListener(this);
    }
}
