/*
 * Connects ResultOtherActivity's title bar, problem text and photo list fields to views in its
 * layout, and clears them on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor searches a given root. findRequiredViewAsType throws on a
 * missing or mistyped view.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ResultOtherActivity_ViewBinding implements Unbinder {
  private ResultOtherActivity target;

  public ResultOtherActivity_ViewBinding(ResultOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultOtherActivity_ViewBinding(ResultOtherActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", TextView.class);
    target.rcPicture = Utils.findRequiredViewAsType(source, R.id.rc_picture, "field 'rcPicture'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResultOtherActivity target = this.target;
    // target is nulled on the first unbind, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.etProblem = null;
    target.rcPicture = null;
  }
}
