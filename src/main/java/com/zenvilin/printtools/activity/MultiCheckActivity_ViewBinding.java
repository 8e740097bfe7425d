/*
 * Binds MultiCheckActivity's view fields and its two button handlers to a view tree, and undoes
 * that binding in unbind. The constructor looks up each required view by id and assigns it to the
 * target. It then attaches debouncing click listeners that call button_check_false and
 * button_check_true. unbind clears the fields and listeners and drops the target.
 */
package com.zenvilin.printtools.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MultiCheckActivity_ViewBinding implements Unbinder {
  private MultiCheckActivity target;
  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View checkFalseView;
  private View checkTrueView;

  public MultiCheckActivity_ViewBinding(MultiCheckActivity target, View source) {
    this.target = target;
    // Each lookup checks that the view exists and has the given type; the description string names
    // the field in the error raised when it does not.
    target.title_bar_view =
        Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", TitleBarView.class);
    target.refresh_layout =
        Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.recycler_view =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_select_number =
        Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tv_select_number'", TextView.class);
    checkFalseView = Utils.findRequiredView(source, R.id.button_check_false, "method 'button_check_false'");
    // A debouncing listener filters rapid repeat taps before calling the activity's handler.
    checkFalseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button_check_false();
      }
    });
    checkTrueView = Utils.findRequiredView(source, R.id.button_check_true, "method 'button_check_true'");
    checkTrueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button_check_true();
      }
    });
  }

  @Override
  public void unbind() {
    MultiCheckActivity target = this.target;
    // A second unbind finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_view = null;
    target.refresh_layout = null;
    target.recycler_view = null;
    target.tv_select_number = null;
    checkFalseView.setOnClickListener(null);
    checkFalseView = null;
    checkTrueView.setOnClickListener(null);
    checkTrueView = null;
  }
}
