/*
 * Connects MouldItemActivity's title bar and list fields to views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor searches a given root. unbind works once, since it nulls target first.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class MouldItemActivity_ViewBinding implements Unbinder {
  private MouldItemActivity target;

  public MouldItemActivity_ViewBinding(MouldItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MouldItemActivity_ViewBinding(MouldItemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch fails right here.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.rcMouldItem = Utils.findRequiredViewAsType(source, R.id.rc_mould_item, "field 'rcMouldItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MouldItemActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.rcMouldItem = null;
  }
}
