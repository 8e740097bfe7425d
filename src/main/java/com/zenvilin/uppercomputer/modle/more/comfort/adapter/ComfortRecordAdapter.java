/*
 * Only forwards the fragment and title lists, with the resume-only-current behavior, to
 * BaseFragmentPagerAdapter, where all the paging logic lives.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenvilin.uppercomputer.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 检测记录页的 ViewPager 适配器：每页一个记录 Fragment，标题与 Fragment 按下标一一对应（供 TabLayout 显示）。
 * 页面只在当前页时 resume，记录列表因此在切到该页时才首次加载。
 */
public class ComfortRecordAdapter extends BaseFragmentPagerAdapter {

    public ComfortRecordAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles);
    }
}
