/*
 * Binds TerminalCheckActivity's title bar, tab layout and view pager from the root view into its
 * fields. Unbind clears the three fields again. init relies on all three being set, because it
 * links the tab layout to the pager.
 */
package com.zenvilin.printtools.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class TerminalCheckActivity_ViewBinding implements Unbinder {
    private TerminalCheckActivity target;

    public TerminalCheckActivity_ViewBinding(TerminalCheckActivity target2, View source) {
        this.target = target2;
        target2.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", TitleBarView.class);
        target2.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingTabLayout.class);
        target2.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TerminalCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so a repeated unbind throws instead of clearing the fields
        // twice.
        this.target = null;

        target.title_bar_view = null;
        target.sliding_layout = null;
        target.view_pager = null;

    }
}
