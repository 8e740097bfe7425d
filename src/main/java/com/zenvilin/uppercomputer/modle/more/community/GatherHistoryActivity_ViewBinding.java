/*
 * Wires GatherHistoryActivity's title bar and record list into its fields from the layout, with no
 * click handlers, and unbind nulls both fields once.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class GatherHistoryActivity_ViewBinding implements Unbinder {
  private GatherHistoryActivity target;

  public GatherHistoryActivity_ViewBinding(GatherHistoryActivity target) {
    // Roots the lookup at the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GatherHistoryActivity_ViewBinding(GatherHistoryActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails at once with an exception naming the field.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.lvGatherHistory = Utils.findRequiredViewAsType(source, R.id.lv_gather_history, "field 'lvGatherHistory'", ListView.class);
  }

  @Override
  public void unbind() {
    GatherHistoryActivity target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.lvGatherHistory = null;
  }
}
