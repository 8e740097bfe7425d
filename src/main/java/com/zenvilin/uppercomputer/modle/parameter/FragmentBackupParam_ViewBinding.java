/*
 * Binds the fragment's recyclerView field from the source view on construction and clears it again
 * on unbind.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class FragmentBackupParam_ViewBinding implements Unbinder {
  private FragmentBackupParam target;

  public FragmentBackupParam_ViewBinding(FragmentBackupParam target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view or that view is not a RecyclerView; the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentBackupParam target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call is detected.
    this.target = null;

    target.recyclerView = null;
  }
}
