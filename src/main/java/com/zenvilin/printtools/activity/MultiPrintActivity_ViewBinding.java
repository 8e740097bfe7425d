/*
 * Binds MultiPrintActivity's four view fields and its print button to a view tree, sending
 * debounced clicks on button_print to the activity, and releases all of it in unbind.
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

public class MultiPrintActivity_ViewBinding implements Unbinder {
  private MultiPrintActivity target;
  /**
   * The print button is kept so that unbind can detach its listener.
   */
  private View printButtonView;

  public MultiPrintActivity_ViewBinding(MultiPrintActivity target, View source) {
    this.target = target;
    target.title_bar_view =
        Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", TitleBarView.class);
    target.refresh_layout =
        Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.recycler_view =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_select_number =
        Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tv_select_number'", TextView.class);
    // The lookup fails with an error naming button_print if the layout lacks the id.
    printButtonView = Utils.findRequiredView(source, R.id.button_print, "method 'button_print'");
    printButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button_print();
      }
    });
  }

  @Override
  public void unbind() {
    MultiPrintActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, which is why its load callbacks check
    // refresh_layout before use.
    target.title_bar_view = null;
    target.refresh_layout = null;
    target.recycler_view = null;
    target.tv_select_number = null;
    printButtonView.setOnClickListener(null);
    printButtonView = null;
  }
}
