/*
 * A modal loading dialog that inflates the dialog_loading layout and reports its own closing
 * through the app's OnDismissListener. showDialog builds the dialog, shows it and then attaches
 * the listener. The overridden dismiss closes the window first and only then calls the listener.
 */
package com.zenvilin.uppercomputer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zenvilin.uppercomputer.R;

public class DialogLoading extends Dialog {
    public DialogLoading(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Uses the customDialog style as the theme.
     */
    public DialogLoading(Context context) {
        super(context, R.style.customDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }

    /**
     * The listener is attached after show(), which is fine because it is only read inside
     * dismiss(). A null listener means dismiss() just closes the dialog.
     */
    public static DialogLoading showDialog(Context context, com.zenvilin.uppercomputer.listener.OnDismissListener listener) {
        DialogLoading dialog = new DialogLoading(context);
        dialog.show();
        dialog.setDismissListener(listener);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    // Fully qualified to avoid the inherited DialogInterface.OnDismissListener
    private com.zenvilin.uppercomputer.listener.OnDismissListener dismissListener;

    public void setDismissListener(com.zenvilin.uppercomputer.listener.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
