/*
 * Hosts a tabbed data read/write screen for the elevator passed in the intent under "data", with a
 * title bar, a radio group of tabs and a ViewPager. Tab clicks move the pager without a scroll
 * animation, and page changes check the matching radio button, so the two stay in step. The pager
 * list holds a FragmentRW page shown first.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter.RWPagerAdapter;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.fragment.FragmentError;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.fragment.FragmentRW;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.ElevatorBean;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ActReadAndWriteActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewpager;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    private ElevatorBean elevator;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_read_write;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // elevator must be non-null by the time init runs, since initViewPager reads its id
        // without a check.
        elevator = (ElevatorBean) intent.getSerializableExtra("data");
    }

    @Override
    protected void init() {

        titleBarView.setTvTitleText("数据读写");
        titleBarView.setLeftOnClickListener(v -> finish());

        initRadioGroup();
        initViewPager();
    }

    private void initRadioGroup() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
        group.check(checkedId);
        // Buttons map to pages 0, 1 and 2; passing false jumps straight to the page without smooth
        // scrolling.
        switch (checkedId) {
            case R.id.btn_history:
                tabViewpager.setCurrentItem(0,false);
                break;
            case R.id.btn_status:
                tabViewpager.setCurrentItem(1,false);
                break;
            case R.id.btn_rw:
                tabViewpager.setCurrentItem(2,false);
                break;
        }

        });
    }

    private void initViewPager() {

        List<Fragment> fragments = new ArrayList<>();
        FragmentError fragmentError = new FragmentError();//历史数据
        Bundle bundle1 = new Bundle();
        // The fragment's arguments carry the elevator id under the key "elevatorId".
        bundle1.putString("elevatorId",elevator.getElevatorId());
        fragmentError.setArguments(bundle1);

        FragmentRW fragmentRW = new FragmentRW();//数据读写
        // The read/write fragment goes in at index 0, the page shown first.
        fragments.add(0,fragmentRW);


        RWPagerAdapter pagerAdapter = new RWPagerAdapter(getSupportFragmentManager(),fragments);
        tabViewpager.setAdapter(pagerAdapter);
        tabViewpager.setCurrentItem(0);
        // Replaces any earlier page listener. Only onPageSelected acts, checking the radio button
        // for each swiped-to page.
        tabViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setRadioCheck(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps a page index back to its radio button; any other index leaves the selection unchanged.
     */
    private void setRadioCheck(int position) {

        switch (position) {
            case 0:
                radioGroup.check(R.id.btn_history);
                break;
            case 1:
                radioGroup.check(R.id.btn_status);
                break;
            case 2:
                radioGroup.check(R.id.btn_rw);
                break;
        }

    }
}
