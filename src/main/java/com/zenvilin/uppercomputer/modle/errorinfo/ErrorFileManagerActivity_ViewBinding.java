/*
 * Assigns the activity's recyclerView and titleBarView fields from the window's decor view,
 * throwing if either id is missing or has another view type, and clears both on unbind.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ErrorFileManagerActivity_ViewBinding implements Unbinder {
  private ErrorFileManagerActivity target;

  @UiThread
  public ErrorFileManagerActivity_ViewBinding(ErrorFileManagerActivity target) {
    // The one-argument form searches the whole decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorFileManagerActivity_ViewBinding(ErrorFileManagerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorFileManagerActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBarView = null;
  }
}
