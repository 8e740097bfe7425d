/*
 * Shows four tabs that manage backed-up parameters, each one a FragmentBackupParam told which
 * group to load through a "groupId" argument. Tab titles and group ids are paired by array index.
 * The layout comes from getLayoutResourceId(). init() wires the title bar and then builds the
 * fragments, the pager adapter and the tab strip, in that order.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.parameter.adapter.BackupParamPagerAdapter;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class BackupParamActivity extends BaseActivity{

    /**
     * These fields are filled by the generated binding class, which looks each one up by its id.
     */
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewpager;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_backup_param;
    }
    @Override
    protected void init() {
        initTitleBar();
        initTabLayout();

    }
    private void initTabLayout() {
        String[] titles = {"一体化参数", "自定义参数", "逻辑参数", "变频参数"};
        // Paired with titles by index: the second tab, "自定义参数", gets groupId 2. The loop runs over
        // titles.length, so a shorter groupIds array would throw ArrayIndexOutOfBoundsException.
        final int[] groupIds = {3 ,2 ,1, 0};

        List<Fragment> list_Fragment = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Fragment paramFragment = new FragmentBackupParam();
            // Each fragment gets its own Bundle, so the four pages never share an argument map.
            Bundle bundle = new Bundle();
            bundle.putInt("groupId", groupIds[i]);
            paramFragment.setArguments(bundle);
            list_Fragment.add(paramFragment);
        }

        BackupParamPagerAdapter pagerAdapter = new BackupParamPagerAdapter(
                getSupportFragmentManager(),
                titles,
                list_Fragment
        );

        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages.
        tabViewpager.setAdapter(pagerAdapter);
        tabTitle.setupWithViewPager(tabViewpager);
        // Fixed mode splits the bar width among the four tabs instead of letting them scroll.
        tabTitle.setTabMode(TabLayout.MODE_FIXED);
    }
    private void initTitleBar() {
        titleBarView.setTvTitleText("备份参数管理");
        // The left title-bar button closes the screen.
        titleBarView.setLeftOnClickListener(view -> finish());
    }
}
