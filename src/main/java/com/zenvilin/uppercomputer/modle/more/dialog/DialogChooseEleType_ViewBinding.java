/*
 * Fills the dialog's RecyclerView field and its two button fields by id, and clears them again.
 * The one-argument constructor searches the dialog window's decor view, so the content view must
 * already be set. Each lookup is required and fails if the id is missing or the view has another
 * type.
 */
package com.zenvilin.uppercomputer.modle.more.dialog;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class DialogChooseEleType_ViewBinding implements Unbinder {
  private DialogChooseEleType target;

  public DialogChooseEleType_ViewBinding(DialogChooseEleType target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogChooseEleType_ViewBinding(DialogChooseEleType target, View source) {
    this.target = target;

    target.rvEletype = Utils.findRequiredViewAsType(source, R.id.rv_eletype, "field 'rvEletype'", RecyclerView.class);
    target.btnDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnDialogCancel'", Button.class);
    target.btnDialogComfire = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comfire, "field 'btnDialogComfire'", Button.class);
  }

  @Override
  public void unbind() {
    DialogChooseEleType target = this.target;
    // Clearing target first means a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEletype = null;
    target.btnDialogCancel = null;
    target.btnDialogComfire = null;
  }
}
