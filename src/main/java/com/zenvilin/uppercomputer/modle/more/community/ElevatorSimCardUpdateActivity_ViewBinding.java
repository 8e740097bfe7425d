/*
 * Connects ElevatorSimCardUpdateActivity to its layout: the two-argument constructor looks up
 * three required views into the activity's fields and attaches click listeners on the terminal row
 * and save button, both forwarding to onViewClicked. unbind undoes these steps and may run only
 * once per binding.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ElevatorSimCardUpdateActivity_ViewBinding implements Unbinder {
  private ElevatorSimCardUpdateActivity target;

  private View rlTerminalView;

  private View tvSaveView;

  public ElevatorSimCardUpdateActivity_ViewBinding(ElevatorSimCardUpdateActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ElevatorSimCardUpdateActivity_ViewBinding(final ElevatorSimCardUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here with an exception naming the field, rather than
    // later as a null.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvSimCardNum = Utils.findRequiredViewAsType(source, R.id.tv_sim_card_num, "field 'tvSimCardNum'", TextView.class);
    target.tvTerminalNum = Utils.findRequiredViewAsType(source, R.id.tv_terminal_num, "field 'tvTerminalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_terminal, "method 'onViewClicked'");
    rlTerminalView = view;
    // The debouncing listener filters rapid repeated taps before doClick passes the view on, so
    // onViewClicked can tell the row from the save button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElevatorSimCardUpdateActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvSimCardNum = null;
    target.tvTerminalNum = null;

    // Removing the listeners drops their references to the activity, and the stored views are kept
    // only so they can be cleared here.
    rlTerminalView.setOnClickListener(null);
    rlTerminalView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
