/*
 * Binds ParamUploadActivity's title bar, file-name field and path label by id, and routes the
 * clear and upload buttons to the activity's shared onViewClicked through debouncing listeners.
 * The buttons themselves are kept in this object's own fields. unbind nulls the activity's fields
 * and detaches both listeners, and throws if it is called a second time.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ParamUploadActivity_ViewBinding implements Unbinder {
  private ParamUploadActivity target;

  /**
   * Kept only so unbind can remove the clear button's listener, since the activity has no field
   * for this button.
   */
  private View btnClearTextView;

  /**
   * Kept only so unbind can remove the upload button's listener. The debouncing listener also
   * helps avoid opening two upload confirmations from a double tap.
   */
  private View btnParamUploadView;

  public ParamUploadActivity_ViewBinding(ParamUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParamUploadActivity_ViewBinding(final ParamUploadActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.edtFilename = Utils.findRequiredViewAsType(source, R.id.edt_filename, "field 'edtFilename'", EditText.class);
    target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tvFilePath'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_clear_text, "method 'onViewClicked'");
    btnClearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shared local variable is reassigned only after the clear button's listener has been set.
    view = Utils.findRequiredView(source, R.id.btn_param_upload, "method 'onViewClicked'");
    btnParamUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParamUploadActivity target = this.target;
    // The null check makes a second unbind fail instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.edtFilename = null;
    target.tvFilePath = null;

    // Detaching both listeners releases the captured reference to the activity.
    btnClearTextView.setOnClickListener(null);
    btnClearTextView = null;
    btnParamUploadView.setOnClickListener(null);
    btnParamUploadView = null;
  }
}
