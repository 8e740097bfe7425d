/*
 * Assigns the activity's four bound view fields from a root view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * content view is set.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.SwipeRefreshUpLayout;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActRemoteListActivity_ViewBinding implements Unbinder {
  private ActRemoteListActivity target;

  public ActRemoteListActivity_ViewBinding(ActRemoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActRemoteListActivity_ViewBinding(ActRemoteListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field name appears in the message.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.rvRemoteList = Utils.findRequiredViewAsType(source, R.id.rv_remote_list, "field 'rvRemoteList'", RecyclerView.class);
    target.layoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'layoutSwipeRefresh'", SwipeRefreshUpLayout.class);
    target.loadingMore = Utils.findRequiredViewAsType(source, R.id.loading_more, "field 'loadingMore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActRemoteListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.rvRemoteList = null;
    target.layoutSwipeRefresh = null;
    target.loadingMore = null;
  }
}
