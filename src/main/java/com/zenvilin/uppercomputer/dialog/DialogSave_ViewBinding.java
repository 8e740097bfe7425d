/*
 * Looks up the nine views of DialogSave by id and assigns them to its fields, and on unbind clears
 * them again. Each lookup is required and checks the view's class, so a missing id or a mismatched
 * type makes binding fail with an exception.
 */
package com.zenvilin.uppercomputer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class DialogSave_ViewBinding implements Unbinder {

    private DialogSave target;

    public DialogSave_ViewBinding(DialogSave target, View source) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogTips = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tips, "field 'tvDialogTips'", TextView.class);
        target.btnDialogComfire = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comfire, "field 'btnDialogComfire'", Button.class);
        target.btnDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnDialogCancel'", Button.class);
        target.btnDialogNotsure = Utils.findRequiredViewAsType(source, R.id.btn_dialog_notsure, "field 'btnDialogNotsure'", Button.class);
        // The field btnDialogAdded1 maps to the id btn_dialog_added, without a digit, while
        // btnDialogAdded2 maps to btn_dialog_added2.
        target.btnDialogAdded1 = Utils.findRequiredViewAsType(source, R.id.btn_dialog_added, "field 'btnDialogAdded1'", Button.class);
        target.btnDialogAdded2 = Utils.findRequiredViewAsType(source, R.id.btn_dialog_added2, "field 'btnDialogAdded2'", Button.class);
        target.tv_path = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tv_path'", TextView.class);
        // The path row must be a RelativeLayout in the layout, because the typed lookup checks the
        // view's class.
        target.rl_path = Utils.findRequiredViewAsType(source, R.id.rl_path, "field 'rl_path'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DialogSave target = this.target;
        // unbind works once; calling it again throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.tvDialogTips = null;
        target.btnDialogComfire = null;
        target.btnDialogCancel = null;
        target.btnDialogNotsure = null;
        target.btnDialogAdded1 = null;
        target.btnDialogAdded2 = null;
        // After tv_path is nulled, getTvPath and setTvPath would throw, while setTvPathIfPresent
        // simply does nothing.
        target.tv_path = null;
        target.rl_path = null;
    }
}
