package com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 远程读写页的 ViewPager 适配器：按顺序显示给定的 Fragment。
 */
public class RWPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public RWPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
