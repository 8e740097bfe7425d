/*
 * Record screen that shows comfort detection history as two swipeable pages with matching tabs.
 * init builds one ComfortRecordFragment for each index, 0 and 1, and pairs each fragment with the
 * title at the same list position. It hands both lists to ComfortRecordAdapter and links the
 * TabLayout to the ViewPager.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.comfort.adapter.ComfortRecordAdapter;
import com.zenvilin.uppercomputer.modle.more.comfort.fragment.ComfortRecordFragment;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;

/**
 * 舒适度检测时记录
 *
 */

public class ComfortRecordActivity extends BaseActivity {

    /**
     * Both views are assigned by ComfortRecordActivity_ViewBinding, and init dereferences them, so
     * binding must have happened before init runs.
     */
    @BindView(R.id.first_tab_slide_tabs)
    TabLayout firstTabSlideTabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> list_Title;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_comfort_record;
    }

    @Override
    protected void init() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_bar_view);
        titleBarView.setTvTitleText("检测记录");
        titleBarView.setLeftOnClickListener(view -> finish());
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // The fragment and title lists must stay in the same order: position 0 is car detection
        // and position 1 is phone detection.
        fragmentList.add(ComfortRecordFragment.getInstanse(0));
        fragmentList.add(ComfortRecordFragment.getInstanse(1));
        list_Title.add("轿厢检测");
        list_Title.add("手机检测");
        viewPager.setAdapter(new ComfortRecordAdapter(getSupportFragmentManager(), this, fragmentList, list_Title));
        firstTabSlideTabs.setupWithViewPager(viewPager);
    }

}
