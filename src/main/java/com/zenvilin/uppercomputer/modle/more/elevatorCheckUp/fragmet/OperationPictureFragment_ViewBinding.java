/*
 * Binds the photo fragment's RecyclerView from the inflated layout and clears it again on unbind.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class OperationPictureFragment_ViewBinding implements Unbinder {
  private OperationPictureFragment target;

  public OperationPictureFragment_ViewBinding(OperationPictureFragment target, View source) {
    this.target = target;

    // Fails if the layout has no rc_picture view or that view is not a RecyclerView.
    target.rcPicture = Utils.findRequiredViewAsType(source, R.id.rc_picture, "field 'rcPicture'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OperationPictureFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcPicture = null;
  }
}
