/*
 * Wires a CustomParamMoreActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor fills the title bar field and sends clicks on two buttons to the activity's single
 * onViewClicked handler. Required-view lookups throw if a view id is missing from the source.
 * unbind must be called once afterwards to clear the field and detach both listeners.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CustomParamMoreActivity_ViewBinding implements Unbinder {
  private CustomParamMoreActivity target;

  private View btnSaveRealTimeParamView;

  private View btnManageCustomParamView;

  public CustomParamMoreActivity_ViewBinding(CustomParamMoreActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomParamMoreActivity_ViewBinding(final CustomParamMoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_real_time_param, "method 'onViewClicked'");
    // The button views are kept so that unbind can remove their click listeners later.
    btnSaveRealTimeParamView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; both buttons share one handler that
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_custom_param, "method 'onViewClicked'");
    btnManageCustomParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomParamMoreActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;

    btnSaveRealTimeParamView.setOnClickListener(null);
    btnSaveRealTimeParamView = null;
    btnManageCustomParamView.setOnClickListener(null);
    btnManageCustomParamView = null;
  }
}
