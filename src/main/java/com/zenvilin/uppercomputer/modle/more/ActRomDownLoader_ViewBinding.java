/*
 * Connects ActRomDownLoader's three annotated view fields to views looked up by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one accepts any root view. unbind nulls its own reference first, so a
 * second call throws instead of clearing twice.
 */
package com.zenvilin.uppercomputer.modle.more;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActRomDownLoader_ViewBinding implements Unbinder {
  private ActRomDownLoader target;

  public ActRomDownLoader_ViewBinding(ActRomDownLoader target) {
    // Uses the window's decor view as the search root, which covers the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActRomDownLoader_ViewBinding(ActRomDownLoader target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail, and the quoted field name goes into
    // the error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.rvRomDownloder = Utils.findRequiredViewAsType(source, R.id.rv_rom_downloder, "field 'rvRomDownloder'", RecyclerView.class);
    target.loadingMore = Utils.findRequiredViewAsType(source, R.id.loading_more, "field 'loadingMore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActRomDownLoader target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.rvRomDownloder = null;
    target.loadingMore = null;
  }
}
