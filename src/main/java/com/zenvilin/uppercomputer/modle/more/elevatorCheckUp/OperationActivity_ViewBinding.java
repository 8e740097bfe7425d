package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.lib.indicator.MagicIndicator;
import com.zenvilin.uppercomputer.views.CustumViewPager;
import com.zenvilin.uppercomputer.views.TitleBarView;

/**
 * Assigns the title bar, information text, indicator and pager by view id. unbind nulls all four
 * and may run only once.
 */
public class OperationActivity_ViewBinding implements Unbinder {
  private OperationActivity target;

  public OperationActivity_ViewBinding(OperationActivity target) {
    // Views are looked up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OperationActivity_ViewBinding(OperationActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformation'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustumViewPager.class);
  }

  @Override
  public void unbind() {
    OperationActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvInformation = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
