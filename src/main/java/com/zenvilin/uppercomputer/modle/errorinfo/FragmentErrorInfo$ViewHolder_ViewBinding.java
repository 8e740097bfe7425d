/*
 * Connects the nine popup TextView fields of FragmentErrorInfo.ViewHolder to their views and
 * disconnects them again. The constructor looks up each view id under the given source view and
 * stores the result on the target. unbind nulls every field and the stored target, so it may run
 * only once per binding.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class FragmentErrorInfo$ViewHolder_ViewBinding implements Unbinder {
  private FragmentErrorInfo.ViewHolder target;

  public FragmentErrorInfo$ViewHolder_ViewBinding(FragmentErrorInfo.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView, and the quoted field name appears in that message. A failure leaves the fields
    // after it unset.
    target.btnErrorAnalysis = Utils.findRequiredViewAsType(source, R.id.btn_error_analysis, "field 'btnErrorAnalysis'", TextView.class);
    target.btnErrorNearest = Utils.findRequiredViewAsType(source, R.id.btn_error_nearest, "field 'btnErrorNearest'", TextView.class);
    target.btnErrorPrevious = Utils.findRequiredViewAsType(source, R.id.btn_error_previous, "field 'btnErrorPrevious'", TextView.class);
    target.btnErrorLatter = Utils.findRequiredViewAsType(source, R.id.btn_error_latter, "field 'btnErrorLatter'", TextView.class);
    target.btnErrorEarliest = Utils.findRequiredViewAsType(source, R.id.btn_error_earliest, "field 'btnErrorEarliest'", TextView.class);
    target.btnErrorSearch = Utils.findRequiredViewAsType(source, R.id.btn_error_search, "field 'btnErrorSearch'", TextView.class);
    target.btnErrorClearall = Utils.findRequiredViewAsType(source, R.id.btn_error_clearall, "field 'btnErrorClearall'", TextView.class);
    target.btnErrorSave = Utils.findRequiredViewAsType(source, R.id.btn_error_save, "field 'btnErrorSave'", TextView.class);
    target.btn_error_file = Utils.findRequiredViewAsType(source, R.id.btn_error_file, "field 'btn_error_file'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentErrorInfo.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw, rather than
    // repeat the clearing.
    this.target = null;

    target.btnErrorAnalysis = null;
    target.btnErrorNearest = null;
    target.btnErrorPrevious = null;
    target.btnErrorLatter = null;
    target.btnErrorEarliest = null;
    target.btnErrorSearch = null;
    target.btnErrorClearall = null;
    target.btnErrorSave = null;
    target.btn_error_file = null;
  }
}
