/*
 * Fills DialogCheckVersion's view fields from the inflated layout and clears them again;
 * ButterKnife.bind relies on this pairing for that class. Each required lookup fails with an
 * exception if its id is absent from the layout.
 */
package com.zenvilin.uppercomputer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class DialogCheckVersion_ViewBinding implements Unbinder {

    private DialogCheckVersion target;

    public DialogCheckVersion_ViewBinding(DialogCheckVersion target, View source) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogTips = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tips, "field 'tvDialogTips'", TextView.class);
        target.btnDialogComfire = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comfire, "field 'btnDialogComfire'", Button.class);
        target.btnDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnDialogCancel'", Button.class);
        // Uses the untyped lookup because the field is declared as a plain View, so any view type
        // in the layout is accepted for this id.
        target.btnDialogNotsure = Utils.findRequiredView(source, R.id.btn_dialog_notsure, "field 'btnDialogNotsure'");
    }

    @Override
    public void unbind() {
        DialogCheckVersion target = this.target;
        // unbind works only once: the first call nulls target, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the setters that check for null do nothing, while setTvDialogTips and
        // setTvDialogTitle would throw.
        target.tvDialogTitle = null;
        target.tvDialogTips = null;
        target.btnDialogComfire = null;
        target.btnDialogCancel = null;
        target.btnDialogNotsure = null;
    }
}
