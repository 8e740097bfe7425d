/*
 * Binds the title bar, list and confirm button of CustomParamManagementActivity by id and sends
 * confirm clicks to its onViewClicked through a DebouncingOnClickListener. unbind nulls the
 * fields, removes that listener and throws IllegalStateException if called a second time.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CustomParamManagementActivity_ViewBinding implements Unbinder {
  private CustomParamManagementActivity target;

  /**
   * Holds the confirm button so unbind can clear its click listener.
   */
  private View view7f0900c4;

  public CustomParamManagementActivity_ViewBinding(CustomParamManagementActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CustomParamManagementActivity_ViewBinding(final CustomParamManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_custom_param_management, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomParamManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.recyclerView = null;
    target.btnConfirm = null;

    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
