/*
 * Binds FragmentCustomParamForm's list field to the rv_param_list view and clears it on unbind.
 * Lookup throws when the view is missing from the source.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class FragmentCustomParamForm_ViewBinding implements Unbinder {
  private FragmentCustomParamForm target;

  public FragmentCustomParamForm_ViewBinding(FragmentCustomParamForm target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_param_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentCustomParamForm target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
