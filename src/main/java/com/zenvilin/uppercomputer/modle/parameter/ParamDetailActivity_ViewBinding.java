/*
 * Connects a ParamDetailActivity to its views. The constructor finds each required view by id
 * under a root view, stores it in the activity's fields, and gives the change button a debouncing
 * click listener that forwards to the activity's onViewClicked. unbind reverses this by nulling
 * the fields and detaching the listener. It works only once, because a second call finds target
 * already null and throws.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ParamDetailActivity_ViewBinding implements Unbinder {
  private ParamDetailActivity target;

  /**
   * Held apart from target.btnChange so unbind can still detach the listener after it has cleared
   * the activity's fields.
   */
  private View btnChangeView;

  public ParamDetailActivity_ViewBinding(ParamDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ParamDetailActivity_ViewBinding(final ParamDetailActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvParamName = Utils.findRequiredViewAsType(source, R.id.tv_param_name, "field 'tvParamName'", TextView.class);
    target.tvParamRealTime = Utils.findRequiredViewAsType(source, R.id.tv_param_real_time, "field 'tvParamRealTime'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing btn_change id produces an
    // error that says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    // Checks that the found view is a Button before assigning it to the typed field.
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParamDetailActivity target = this.target;
    // The target doubles as a bound/unbound flag: it is non-null from construction until the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvParamName = null;
    target.tvParamRealTime = null;
    target.tvRange = null;
    target.tvDefault = null;
    target.tvUnit = null;
    target.tvChange = null;
    target.btnChange = null;

    // Detaching the listener drops the anonymous class's reference to the activity that was
    // captured in the constructor.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
