/*
 * Pages of backup-parameter fragments, titled by index from the given array. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the others stay started.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenvilin.uppercomputer.base.BaseFragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 备份参数管理的分页：每个标签一个 FragmentBackupParam，标题按位置对应
 */
public class BackupParamPagerAdapter extends BaseFragmentPagerAdapter {

    public BackupParamPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        // Arrays.asList is a fixed-size view over the array, not a copy.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, Arrays.asList(titles));
    }
}
