/*
 * Connects ComfortRecordActivity's bound fields to views found under a root view and sends clicks
 * on tv_return to onViewClicked. The constructor must run before the activity touches those
 * fields, and unbind undoes all of it once.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ComfortRecordActivity_ViewBinding implements Unbinder {
  private ComfortRecordActivity target;

  private View tvReturnView;

  public ComfortRecordActivity_ViewBinding(ComfortRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's layout has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ComfortRecordActivity_ViewBinding(final ComfortRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.ivCurve = Utils.findRequiredViewAsType(source, R.id.iv_curve, "field 'ivCurve'", ImageView.class);
    // tv_return has no field of its own; the view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComfortRecordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvNumber = null;
    target.tvDate = null;
    target.tvName = null;
    target.tvDirection = null;
    target.tvSpeed = null;
    target.ivCurve = null;

    // Dropping the listener stops the view from reaching the cleared activity through the target
    // captured by the click handler.
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
  }
}
