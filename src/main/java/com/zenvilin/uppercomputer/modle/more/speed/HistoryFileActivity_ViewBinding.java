/*
 * A ButterKnife binder that fills HistoryFileActivity's title bar and its two RecyclerView fields
 * from the layout. unbind nulls those fields so the activity drops its view references.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class HistoryFileActivity_ViewBinding implements Unbinder {
  private HistoryFileActivity target;

  public HistoryFileActivity_ViewBinding(HistoryFileActivity target) {
    // Uses the decor view as the lookup root, so it must run after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryFileActivity_ViewBinding(HistoryFileActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    // Both lists are required views; a missing id or a view of another type throws during binding.
    target.jsd_file_path = Utils.findRequiredViewAsType(source, R.id.jsd_file_path, "field 'jsd_file_path'", RecyclerView.class);
    target.jsd_file_brower = Utils.findRequiredViewAsType(source, R.id.jsd_file_brower, "field 'jsd_file_brower'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryFileActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.jsd_file_path = null;
    target.jsd_file_brower = null;
  }
}
