/*
 * Binds the score fragment's label, input field and row container from the inflated layout by ID,
 * and nulls all three again on unbind, so the fragment holds no views afterwards.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.CursorEditText;

public class OperationScoreFragment_ViewBinding implements Unbinder {
  private OperationScoreFragment target;

  public OperationScoreFragment_ViewBinding(OperationScoreFragment target, View source) {
    this.target = target;

    // Each lookup fails if its ID is missing from the inflated layout or the view has a different
    // type, so all three views must exist there.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", CursorEditText.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OperationScoreFragment target = this.target;
    // Only one unbind is allowed, because target is nulled on the first call and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.etValue = null;
    target.rlItem = null;
  }
}
