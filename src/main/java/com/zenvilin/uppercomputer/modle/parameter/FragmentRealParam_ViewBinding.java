/*
 * Connects a FragmentRealParam to its views: the constructor finds the title bar and the five
 * buttons in the source view, failing if any is absent, and gives each button a debouncing click
 * listener that calls onViewClicked. It keeps the buttons in fields so that unbind can remove
 * those listeners and drop every reference to the fragment.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class FragmentRealParam_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FragmentRealParam target;

  /**
   * One field per button, held only so unbind can detach its listener.
   */
  private View view7f0900c8;

  private View view7f0900f7;

  private View view7f0900e8;

  private View view7f0900b3;

  private View view7f090106;

  @UiThread
  public FragmentRealParam_ViewBinding(final FragmentRealParam target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_custom_param, "method 'onViewClicked'");
    view7f0900c8 = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logic_param, "method 'onViewClicked'");
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frequency_param, "method 'onViewClicked'");
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backup_param, "method 'onViewClicked'");
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_param_upload, "method 'onViewClicked'");
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Allowed once; a second call finds target null and throws. It clears the fragment's field and
   * each button's listener so the views no longer hold the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentRealParam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;

    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
