/*
 * Wires SearchActivity to its layout. The constructor looks up each required view by id and casts
 * it into the activity's fields. It then attaches click listeners to three views, and each
 * listener forwards to onViewClicked. unbind undoes both steps and can be called only once.
 */
package com.zenvilin.uppercomputer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The three click views are kept here so unbind can detach their listeners.
   */
  private View viewClearSearch;

  private View viewRightText;

  private View viewClearOut;

  /**
   * findRequiredView and findRequiredViewAsType use the given text to describe the field or method
   * in their error when a view is missing.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    viewClearSearch = view;
    // DebouncingOnClickListener calls doClick, which passes the clicked view to onViewClicked so
    // it can switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onViewClicked'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_out, "method 'onViewClicked'");
    viewClearOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClearSearch = null;
    target.etSearch = null;
    target.llHistory = null;
    target.tagFlowLayout = null;
    target.recyclerView = null;
    target.emptyView = null;

    // Detaching the listeners drops their references to the activity.
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewClearOut.setOnClickListener(null);
    viewClearOut = null;
  }
}
