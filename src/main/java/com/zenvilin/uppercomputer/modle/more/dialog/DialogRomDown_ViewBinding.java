/*
 * Binds the six views of DialogRomDown by id and releases them. The one-argument constructor
 * searches the activity window's decor view, so the layout must already be set. rlDir is looked up
 * as a plain View and accepts any view type. The other five must be TextView or Button, or the
 * lookup fails.
 */
package com.zenvilin.uppercomputer.modle.more.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class DialogRomDown_ViewBinding implements Unbinder {
  private DialogRomDown target;

  public DialogRomDown_ViewBinding(DialogRomDown target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogRomDown_ViewBinding(DialogRomDown target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDir = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'tvDir'", TextView.class);
    target.rlDir = Utils.findRequiredView(source, R.id.rl_dir, "field 'rlDir'");
    target.btnDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnDialogCancel'", Button.class);
    target.btnDialogComfire = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comfire, "field 'btnDialogComfire'", Button.class);
  }

  @Override
  public void unbind() {
    DialogRomDown target = this.target;
    // unbind clears the target first, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvDir = null;
    target.rlDir = null;
    target.btnDialogCancel = null;
    target.btnDialogComfire = null;
  }
}
