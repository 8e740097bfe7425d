/*
 * Binds the file browser's three views by id into its fields and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, and a missing view or a view of the
 * wrong type makes findRequiredViewAsType throw. unbind nulls its target first, so a second call
 * throws IllegalStateException.
 */
package com.zenvilin.uppercomputer.modle.more.filebrower;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActivityFileBrowser_ViewBinding implements Unbinder {
  private ActivityFileBrowser target;

  public ActivityFileBrowser_ViewBinding(ActivityFileBrowser target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFileBrowser_ViewBinding(ActivityFileBrowser target, View source) {
    this.target = target;

    target.rvFileBrower = Utils.findRequiredViewAsType(source, R.id.rv_file_brower, "field 'rvFileBrower'", RecyclerView.class);
    target.rvFilePath = Utils.findRequiredViewAsType(source, R.id.rv_file_path, "field 'rvFilePath'", RecyclerView.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    ActivityFileBrowser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFileBrower = null;
    target.rvFilePath = null;
    target.titleBarView = null;
  }
}
