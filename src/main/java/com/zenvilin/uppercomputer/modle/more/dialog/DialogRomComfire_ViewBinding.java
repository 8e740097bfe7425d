/*
 * Binds the title, content and button text views of DialogRomComfire by id and releases them.
 * Lookups go through the dialog window's decor view and fail if a view is absent or is not a
 * TextView. unbind nulls all three fields and may be called only once; a repeat call throws
 * IllegalStateException.
 */
package com.zenvilin.uppercomputer.modle.more.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class DialogRomComfire_ViewBinding implements Unbinder {
  private DialogRomComfire target;

  public DialogRomComfire_ViewBinding(DialogRomComfire target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogRomComfire_ViewBinding(DialogRomComfire target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnDialogComfire = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comfire, "field 'btnDialogComfire'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogRomComfire target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnDialogComfire = null;
  }
}
