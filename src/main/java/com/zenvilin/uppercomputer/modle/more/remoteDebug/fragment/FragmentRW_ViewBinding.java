/*
 * Connects FragmentRW's four view fields to views found by id in the source view, and clears them
 * again on unbind.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bit.commonView.CustomRecyclerView;
import com.zenvilin.uppercomputer.R;

public class FragmentRW_ViewBinding implements Unbinder {
  private FragmentRW target;

  @UiThread
  public FragmentRW_ViewBinding(FragmentRW target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted name appears in that error.
    target.rvRwList = Utils.findRequiredViewAsType(source, R.id.rv_rw_list, "field 'rvRwList'", CustomRecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.btnRead = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btnRead'", Button.class);
    target.btnWrite = Utils.findRequiredViewAsType(source, R.id.btn_write, "field 'btnWrite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRW target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRwList = null;
    target.btnAdd = null;
    target.btnRead = null;
    target.btnWrite = null;
  }
}
