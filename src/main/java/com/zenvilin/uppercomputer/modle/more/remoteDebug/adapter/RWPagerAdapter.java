/*
 * Shows the given fragments as pages in list order, with no titles, under
 * BEHAVIOR_SET_USER_VISIBLE_HINT, where page visibility is signalled through setUserVisibleHint.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenvilin.uppercomputer.base.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * 远程读写页的 ViewPager 适配器：按顺序显示给定的 Fragment（FragmentPagerAdapter(fm) 的默认行为）。
 */
public class RWPagerAdapter extends BaseFragmentPagerAdapter {

    public RWPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragments, null);
    }
}
