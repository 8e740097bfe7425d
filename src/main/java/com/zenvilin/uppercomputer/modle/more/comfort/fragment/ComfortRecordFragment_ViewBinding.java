/*
 * Binds ComfortRecordFragment's my_xrecycleview to the view with that id in the given root, and
 * unbind clears the field again.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvilin.uppercomputer.R;

public class ComfortRecordFragment_ViewBinding implements Unbinder {
  private ComfortRecordFragment target;

  public ComfortRecordFragment_ViewBinding(ComfortRecordFragment target, View source) {
    this.target = target;

    target.my_xrecycleview = Utils.findRequiredViewAsType(source, R.id.my_xrecycleview, "field 'my_xrecycleview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ComfortRecordFragment target = this.target;
    // A second unbind throws because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_xrecycleview = null;
  }
}
