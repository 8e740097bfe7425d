/*
 * Shows terminal quality checks on two swipeable tabs, one for pending and one for checked items.
 * Each tab is a TerminalCheckListFragment built with its tab index, the counts state and the check
 * id taken from the intent. Each fragment also gets this activity, so it can update its tab's
 * title through setTabText. handleIntent must run before init, because the fragments read both
 * values at creation.
 */
package com.zenvilin.printtools.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvilin.printtools.fragment.TerminalCheckListFragment;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;

public class TerminalCheckActivity extends BaseActivity {
    private int countsState;
    private int checkId;
    @BindView(R.id.sliding_layout)
    SlidingTabLayout sliding_layout;
    @BindView(R.id.title_bar_view)
    TitleBarView title_bar_view;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_terminal_check;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Defaults to -1 when no id extra is passed, and countsState defaults to 0.
        checkId = getIntent().getIntExtra("id",-1);
        countsState = intent.getIntExtra("counts_state",0);
    }

    @Override
    protected void init() {
        this.title_bar_view.setTvTitleText("终端质检");
        this.title_bar_view.setLeftOnClickListener(view -> finish());
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragment order must match the tab titles: index 0 is the pending tab and index 1 the
        // checked tab.
        fragments.add(TerminalCheckListFragment.newInstance(0, countsState, checkId,this));
        fragments.add(TerminalCheckListFragment.newInstance(1, countsState, checkId,this));
        this.sliding_layout.setViewPager(this.view_pager, new String[]{"待检", "已检"}, this, fragments);
    }

    /**
     * index is the tab position, 0 or 1 here. The text replaces the whole tab title, so any count
     * has to be part of countsText.
     */
    public void setTabText(int index, String countsText) {
        this.sliding_layout.getTitleView(index).setText(countsText);
    }
}
