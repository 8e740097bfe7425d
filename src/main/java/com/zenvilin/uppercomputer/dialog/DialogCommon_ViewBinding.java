/*
 * Looks up each of DialogCommon's seven view fields by id when the dialog is bound, and nulls them
 * on unbind. Every lookup is required and typed, so a missing id or a view of another class makes
 * binding fail.
 */
package com.zenvilin.uppercomputer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class DialogCommon_ViewBinding implements Unbinder {

    private DialogCommon target;

    public DialogCommon_ViewBinding(DialogCommon target, View source) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogTips = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tips, "field 'tvDialogTips'", TextView.class);
        target.btnDialogComfire = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comfire, "field 'btnDialogComfire'", Button.class);
        target.btnDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnDialogCancel'", Button.class);
        target.btnDialogNotsure = Utils.findRequiredViewAsType(source, R.id.btn_dialog_notsure, "field 'btnDialogNotsure'", Button.class);
        // The field btnDialogAdded1 is bound to the id btn_dialog_added, which has no digit, while
        // btnDialogAdded2 uses btn_dialog_added2.
        target.btnDialogAdded1 = Utils.findRequiredViewAsType(source, R.id.btn_dialog_added, "field 'btnDialogAdded1'", Button.class);
        target.btnDialogAdded2 = Utils.findRequiredViewAsType(source, R.id.btn_dialog_added2, "field 'btnDialogAdded2'", Button.class);
    }

    @Override
    public void unbind() {
        DialogCommon target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the null-checked button setters do nothing, while the title and tips
        // setters would throw.
        target.tvDialogTitle = null;
        target.tvDialogTips = null;
        target.btnDialogComfire = null;
        target.btnDialogCancel = null;
        target.btnDialogNotsure = null;
        target.btnDialogAdded1 = null;
        target.btnDialogAdded2 = null;
    }
}
