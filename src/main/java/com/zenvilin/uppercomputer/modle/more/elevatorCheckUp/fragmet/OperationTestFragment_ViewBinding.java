/*
 * Binds the test fragment's RecyclerView by ID and releases it on unbind.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class OperationTestFragment_ViewBinding implements Unbinder {
  private OperationTestFragment target;

  public OperationTestFragment_ViewBinding(OperationTestFragment target, View source) {
    this.target = target;

    // Fails if rc_test is absent from the layout or is not a RecyclerView.
    target.rcTest = Utils.findRequiredViewAsType(source, R.id.rc_test, "field 'rcTest'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OperationTestFragment target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcTest = null;
  }
}
