/*
 * Wires the rv_connected view to CourseActivity.onViewClicked through Butter Knife's debouncing
 * click listener, and removes that listener again on unbind. The one-argument constructor looks
 * the view up from the activity's window decor view, so the layout must already be set.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  private View rvConnectedClickView;

  public CourseActivity_ViewBinding(CourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_connected, "method 'onViewClicked'");
    rvConnectedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rvConnectedClickView.setOnClickListener(null);
    rvConnectedClickView = null;
  }
}
