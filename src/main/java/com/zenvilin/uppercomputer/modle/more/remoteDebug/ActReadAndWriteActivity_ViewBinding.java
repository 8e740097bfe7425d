/*
 * Binds the title bar, ViewPager and RadioGroup fields of ActReadAndWriteActivity by id, and
 * clears them on unbind. The one-argument constructor searches the activity's decor view, so the
 * content layout must already be set. Each lookup throws if its view is missing or of another
 * type.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActReadAndWriteActivity_ViewBinding implements Unbinder {
  private ActReadAndWriteActivity target;

  public ActReadAndWriteActivity_ViewBinding(ActReadAndWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActReadAndWriteActivity_ViewBinding(ActReadAndWriteActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tabViewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewpager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ActReadAndWriteActivity target = this.target;
    // A second unbind throws, since the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tabViewpager = null;
    target.radioGroup = null;
  }
}
