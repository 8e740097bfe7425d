/*
 * ButterKnife binder that fills a FragmentTerminal's view fields from the source layout on
 * construction. It also routes clicks on the overhead button to the fragment's onViewClicked.
 * unbind may run only once afterwards: it clears the same three fields and detaches the click
 * listener, so the fragment no longer holds the views.
 */
package com.zenvilin.uppercomputer.modle.terminal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class FragmentTerminal_ViewBinding implements Unbinder {
  private FragmentTerminal target;

  /**
   * Kept apart from the fragment's btnOverHead field so unbind can still reach the view to remove
   * its listener.
   */
  private View btnOverHeadView;

  @UiThread
  public FragmentTerminal_ViewBinding(final FragmentTerminal target, View source) {
    this.target = target;

    View view;
    target.rvTerminal = Utils.findRequiredViewAsType(source, R.id.rv_terminal, "field 'rvTerminal'", RecyclerView.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_overhead, "field 'btnOverHead' and method 'onViewClicked'");
    target.btnOverHead = Utils.castView(view, R.id.btn_overhead, "field 'btnOverHead'", ImageView.class);
    btnOverHeadView = view;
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
    FragmentTerminal target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTerminal = null;
    target.titleBarView = null;
    target.btnOverHead = null;

    btnOverHeadView.setOnClickListener(null);
    btnOverHeadView = null;
  }
}
