/*
 * Fills the dialog's rvErrorSearch and btnDel fields from its view tree and clears them again on
 * unbind.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class DialogErrorSearch_ViewBinding implements Unbinder {
  private DialogErrorSearch target;

  @UiThread
  public DialogErrorSearch_ViewBinding(DialogErrorSearch target) {
    // With no explicit root, views are searched in the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogErrorSearch_ViewBinding(DialogErrorSearch target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, rather than leaving null.
    target.rvErrorSearch = Utils.findRequiredViewAsType(source, R.id.rv_error_search, "field 'rvErrorSearch'", RecyclerView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_del, "field 'btnDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogErrorSearch target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvErrorSearch = null;
    target.btnDel = null;
  }
}
