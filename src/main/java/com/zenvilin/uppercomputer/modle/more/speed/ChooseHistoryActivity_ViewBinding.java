/*
 * A ButterKnife binder that looks up the title bar and the two entry layouts and stores them in
 * ChooseHistoryActivity's fields. unbind sets those fields back to null.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ChooseHistoryActivity_ViewBinding implements Unbinder {
  private ChooseHistoryActivity target;

  public ChooseHistoryActivity_ViewBinding(ChooseHistoryActivity target) {
    // Looks up views from the window's decor view, so it only works after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHistoryActivity_ViewBinding(ChooseHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, so a layout change
    // breaks binding at startup.
    target.rl_jsd = Utils.findRequiredViewAsType(source, R.id.rl_jsd, "field 'rl_jsd'", RelativeLayout.class);
    target.rl_local = Utils.findRequiredViewAsType(source, R.id.rl_local, "field 'rl_local'", RelativeLayout.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    ChooseHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_jsd = null;
    target.rl_local = null;
    target.titleBarView = null;
  }
}
