/*
 * Binds ParamMoreActivity's title bar field and wires each of its three buttons to the shared
 * onViewClicked. For each button the steps are the same: find the required view, keep it in a
 * field, and attach a debouncing listener. unbind clears the title bar field and detaches all
 * three listeners. It throws if it is called a second time.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ParamMoreActivity_ViewBinding implements Unbinder {
  private ParamMoreActivity target;

  /**
   * The activity has no fields for these buttons, so these references exist only to let unbind
   * detach their listeners.
   */
  private View btnImportContrastParamView;

  private View btnViewLocalParamView;

  private View btnSaveRealTimeParamView;

  public ParamMoreActivity_ViewBinding(ParamMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParamMoreActivity_ViewBinding(final ParamMoreActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    View view;
    // A single local variable is reused for every button, so each listener must be attached before
    // the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.btn_import_contrast_param, "method 'onViewClicked'");
    btnImportContrastParamView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_local_param, "method 'onViewClicked'");
    btnViewLocalParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_real_time_param, "method 'onViewClicked'");
    btnSaveRealTimeParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParamMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the null check above.
    this.target = null;

    target.titleBarView = null;

    // Each listener holds the activity through the captured target, so detaching them releases
    // that reference.
    btnImportContrastParamView.setOnClickListener(null);
    btnImportContrastParamView = null;
    btnViewLocalParamView.setOnClickListener(null);
    btnViewLocalParamView = null;
    btnSaveRealTimeParamView.setOnClickListener(null);
    btnSaveRealTimeParamView = null;
  }
}
