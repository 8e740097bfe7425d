/*
 * Fills ComfortRecordActivity's tab and pager fields from the window's decor view and clears them
 * again on unbind. findRequiredViewAsType throws if either id is missing or if the view is not of
 * the named type. unbind copies target into a local before nulling the field, so it can still
 * clear the activity's references, and a second call throws IllegalStateException.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvilin.uppercomputer.R;

public class ComfortRecordActivity_ViewBinding implements Unbinder {
    private ComfortRecordActivity target;

    public ComfortRecordActivity_ViewBinding(ComfortRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ComfortRecordActivity_ViewBinding(ComfortRecordActivity target, View source) {
        this.target = target;

        target.firstTabSlideTabs = Utils.findRequiredViewAsType(source, R.id.first_tab_slide_tabs, "field 'firstTabSlideTabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ComfortRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstTabSlideTabs = null;
        target.viewPager = null;
    }
}
