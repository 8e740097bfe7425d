/*
 * Shows a save dialog with a title, a message and a path row, with confirm and cancel buttons,
 * three further buttons and a clickable path area. createDialog picks a live Activity, shows or
 * creates the dialog, then fills in the title, message and path; getTvPath reads the path back
 * with surrounding whitespace trimmed. Unlike DialogCommon, only confirm and cancel dismiss the
 * dialog. The path row and the other buttons leave it open, so after a path-row click the path
 * text can be changed with setTvPathIfPresent while the dialog stays visible. The confirm and
 * cancel label setters return void, so they cannot be chained.
 */
package com.zenvilin.uppercomputer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.LogUtils2;

import com.zenvilin.uppercomputer.listener.CancelCallback;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import com.zenvilin.uppercomputer.listener.PathListener;

import com.zenvilin.uppercomputer.utils.ActivityStack;

public class DialogSave extends Dialog implements View.OnClickListener {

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
    @BindView(R.id.tv_path)
    TextView tv_path;
    @BindView(R.id.rl_path)
    RelativeLayout rl_path;

    private ConfirmCallback confirmListener;
    private CancelCallback cancelListener;
    private ConfirmCallback notsureListener;
    private ConfirmCallback added1Listener;
    private ConfirmCallback added2Listener;
    /**
     * Fired by a click on the rl_path row, always with null.
     */
    private PathListener pathListener;

    /**
     * Public, unlike the other dialogs, so an instance made directly has unbound views until
     * show() or create() runs onCreate.
     */
    public DialogSave(Context context) {
        super(context, R.style.customDialog);
    }

    /**
     * 创建弹窗
     */
    public static DialogSave createDialog(Context context, String title, String message,String path) {
        // The context must be an Activity. A finishing one is replaced by ActivityStack's current
        // activity; if there is none, the dialog is built on the finishing one but not shown.
        if (((Activity) context).isFinishing()) {
            Activity activity = ActivityStack.currentActivity();
            if (activity != null) {
                context = activity;
            } else {
                LogUtils2.log("TAG", "context is finish!");
            }
        }
        DialogSave dialog = new DialogSave(context);
        // show() (create() when not shown) binds views in onCreate; the three setters below need
        // them.
        if (((Activity) context).isFinishing()) {
            dialog.create();
        } else {
            dialog.show();
        }
        dialog.setTvDialogTitle(title);
        dialog.setTvDialogTips(message);
        // The path is set like the title and tips, so tv_path must already be bound here.
        dialog.setTvPath(path);
        return dialog;
    }

    /**
     * Trims surrounding whitespace, so a path set as " /a " reads back as "/a". Throws if the
     * views are not bound.
     */
    public String getTvPath() {
        return tv_path.getText().toString().trim();
    }

    public void setTvPath(String path) {
        tv_path.setText(path);
    }

    public void setTvDialogTips(String message) {
        tvDialogTips.setText(message);
    }

    /**
     * Unlike the other dialogs, an empty title is set as text and the title view stays visible.
     */
    public void setTvDialogTitle(String title) {
        tvDialogTitle.setText(title);
    }

    public DialogSave setCancelListener(CancelCallback cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public void setBtnDialogCancel(String cancel) {
        if (btnDialogCancel != null) {
            btnDialogCancel.setText(cancel);
        }
    }

    public DialogSave setPathListener(PathListener pathListener) {
        this.pathListener = pathListener;
        return this;
    }

    public void setBtnDialogComfire(String comfire) {
        if (btnDialogComfire != null) {
            btnDialogComfire.setText(comfire);
        }
    }

    public DialogSave setConfirmListener(ConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * The null-checked form of setTvPath: it does nothing before onCreate or after unbind instead
     * of throwing.
     */
    public void setTvPathIfPresent(String path) {
        if (tv_path != null) {
            tv_path.setText(path);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancle();
                }
                // Here the callback runs before dismiss, as with confirm below.
                dismiss();
                break;
            case R.id.btn_dialog_comfire:
                if (confirmListener != null) {
                    confirmListener.onComfire(v.getTag());
                }
                dismiss();
                break;
            case R.id.btn_dialog_notsure:
                // Returning here has the same effect as break, since nothing follows the switch,
                // and the dialog stays open either way.
                if (notsureListener == null) {
                    return;
                }
                notsureListener.onComfire(null);
                break;
            case R.id.btn_dialog_added:
                if (added1Listener == null) {
                    return;
                }
                added1Listener.onComfire(null);
                break;
            case R.id.btn_dialog_added2:
                if (added2Listener == null) {
                    return;
                }
                added2Listener.onComfire(null);
                break;
            case R.id.rl_path:
                if (pathListener != null) {
                    // A path-row click passes null and does not dismiss the dialog.
                    pathListener.onPathClick(null);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save);
        ButterKnife.bind(this);
        btnDialogComfire.setOnClickListener(this);
        btnDialogCancel.setOnClickListener(this);
        // The RelativeLayout row itself receives the click, so tapping anywhere on the row reaches
        // onClick with the id rl_path.
        rl_path.setOnClickListener(this);
        btnDialogNotsure.setOnClickListener(this);
        btnDialogAdded1.setOnClickListener(this);
        btnDialogAdded2.setOnClickListener(this);
    }
}
