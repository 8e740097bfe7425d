/*
 * Looks up the title bar, the seek bar and the start and stop buttons in the given view tree and
 * stores them in MagneticActivity's fields. unbind nulls those fields and may run only once.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.views.seekbar.SignSeekBar;

public class MagneticActivity_ViewBinding implements Unbinder {
  private MagneticActivity target;

  public MagneticActivity_ViewBinding(MagneticActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MagneticActivity_ViewBinding(MagneticActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.signseekbar = Utils.findRequiredViewAsType(source, R.id.signseekbar, "field 'signseekbar'", SignSeekBar.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startBtn'", Button.class);
    target.stopBtn = Utils.findRequiredViewAsType(source, R.id.stop_btn, "field 'stopBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MagneticActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.signseekbar = null;
    target.startBtn = null;
    target.stopBtn = null;
  }
}
