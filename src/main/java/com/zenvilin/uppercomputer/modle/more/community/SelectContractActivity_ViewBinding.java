/*
 * Binds the views of SelectContractActivity's layout to its fields and sends clicks on the
 * clear-search icon and the add text to target.onViewClicked. The one-argument constructor uses
 * the activity's decor view as the root for the lookups, and the two-argument constructor does the
 * binding. unbind reverses all of this by nulling every bound field and removing both click
 * listeners. It works only once: the first call clears target, so a second call throws
 * IllegalStateException.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SelectContractActivity_ViewBinding implements Unbinder {
  private SelectContractActivity target;

  private View view7f090260;

  private View view7f090558;

  /**
   * The decor view is searched, so the activity's content view must already be set; otherwise the
   * required lookups below fail.
   */
  public SelectContractActivity_ViewBinding(SelectContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parameter is final because the anonymous click listeners capture target and call back into
   * it.
   */
  public SelectContractActivity_ViewBinding(final SelectContractActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The same View is used for the field and kept in view7f090260, so unbind can later remove
    // this listener without another lookup.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    view7f090260 = view;
    // The debouncing listener ignores a further click until the current one has been handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'tvContractNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view7f090558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", LinearLayout.class);
    target.lvContract = Utils.findRequiredViewAsType(source, R.id.lv_contract, "field 'lvContract'", ListView.class);
    target.tvThis = Utils.findRequiredViewAsType(source, R.id.tv_this, "field 'tvThis'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectContractActivity target = this.target;
    // The null check stops a second unbind, because the first call clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.etSearch = null;
    target.ivClearSearch = null;
    target.tvContractNum = null;
    target.tvAdd = null;
    target.llNothing = null;
    target.lvContract = null;
    target.tvThis = null;

    // Clearing the listeners drops the anonymous listeners' hold on the activity once it is
    // unbound.
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
    view7f090558.setOnClickListener(null);
    view7f090558 = null;
  }
}
