/*
 * Connects the developer-options screen's layout to the activity: it looks up the title bar, the
 * run, stop and reset buttons and the result text, stores them in the activity's fields, and sends
 * every click on the three buttons to the activity's single onViewClicked method. The constructor
 * must run before the activity touches those fields, and unbind reverses everything once. A second
 * unbind call throws.
 */
package com.zenvilin.uppercomputer.modle.more;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class DeveloperOptionsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, so a null value means the bindings were
   * already cleared.
   */
  private DeveloperOptionsActivity target;

  /**
   * Kept apart from target.btnRun so unbind can still detach the listener after the activity's
   * fields are nulled; the same holds for the two fields below.
   */
  private View viewBtnRun;

  private View viewBtnStop;

  private View viewBtnReset;

  public DeveloperOptionsActivity_ViewBinding(DeveloperOptionsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have its
    // content view set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DeveloperOptionsActivity_ViewBinding(final DeveloperOptionsActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and its typed variants throw IllegalStateException naming the quoted
    // field when the id is absent, so a layout missing any of these ids fails here rather than
    // later with a null field.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_run, "field 'btnRun' and method 'onViewClicked'");
    target.btnRun = Utils.castView(view, R.id.btn_run, "field 'btnRun'", Button.class);
    viewBtnRun = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // starts at most one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons share this one handler, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onViewClicked'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    viewBtnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    DeveloperOptionsActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the activity stop holding the view tree after
    // teardown.
    target.titleBarView = null;
    target.btnRun = null;
    target.btnStop = null;
    target.btnReset = null;
    target.tvResult = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so a view
    // that outlives it does not keep it alive.
    viewBtnRun.setOnClickListener(null);
    viewBtnRun = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
