/*
 * Shows one building's elevator bindings as two swipeable pages, each a BuildingFragment for the
 * community and building passed in the launching Intent. handleIntent reads the community id and
 * building bean before init runs. init then sets up the title bar, fills the fragment list, gives
 * it to the pager adapter and finally builds the tab indicator bound to the pager. While the
 * activity is registered, it listens on the EventBus for bundling error events, records each one
 * through BundlingErrorListUtils and shows it in a dialog.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseFragment;
import com.zenvilin.uppercomputer.base.BaseFragmentPagerAdapter;
import com.zenvilin.uppercomputer.lib.indicator.MagicIndicator;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingErrorBean;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.dialog.BundlingErrorDialog;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BundlingErrorEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.utils.BundlingErrorListUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.CommonNavigator;
import com.zenvilin.uppercomputer.lib.indicator.ViewPagerHelper;
import com.zenvilin.uppercomputer.lib.indicator.buildins.UIUtil;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 楼盘
 */
public class BuildingActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab labels, read from a string array resource in init. Label i is shown for page i of
     * fragments, and the tab count comes from this list, not from fragments.
     */
    private List<String> titles;
    /**
     * Pages for the pager. The list stays empty when initFragments finds the community id or the
     * building missing.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Both come from the Intent extras. A null building leaves the title unset and the page list
     * empty.
     */
    private BuildBean buildBean;
    private String communityId;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_building;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        communityId = intent.getStringExtra("community_id");
        buildBean = (BuildBean) intent.getSerializableExtra("build_details_bean");
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so error events reach the activity only
        // between the two calls.
        EventBus.getDefault().register(this);

        if (buildBean != null)
            titleBarView.setTvTitleText(buildBean.getName());
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setIvRightImage(R.mipmap.error_report);
        titleBarView.setRightOnClickListener(view ->
                startActivity(new Intent(mActivity, ErrorReportActivity.class))
        );

        titles = Arrays.asList(getResources().getStringArray(R.array.is_complete));
        // The list must be filled before the adapter below is created with it.
        initFragments();

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Runs last, once titles is set, because the navigator adapter reads titles for its count
        // and its labels.
        initIndicator();
    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {
        // Both pages need a community id and a building with a non-empty id. If any of these is
        // missing, no page is created.
        if (buildBean == null || TextUtils.isEmpty(communityId) || TextUtils.isEmpty(buildBean.getId())) {
            return;
        }

        // The first page requests bindStatus 1 and the second bindStatus 0, so they match title
        // positions 0 and 1.
        fragments.add(BuildingFragment.newInstance(communityId, buildBean, 1));
        fragments.add(BuildingFragment.newInstance(communityId, buildBean, 0));
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.theme));
                // The line is given an explicit width of 30 dp and a height of 2 dp, converted to
                // pixels for the current screen.
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black_33));
                titleView.setSelectedColor(getResources().getColor(R.color.theme));
                titleView.setTextSize(15);
                titleView.setText(titles.get(index));
                // index is captured for each title, so tapping tab 1 moves the pager to page 1.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is drawn only between titles. This ColorDrawable has no colour set and
        // reports an intrinsic width of 15 dp, so it acts as an empty gap between tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mActivity, 15);
            }
        });
        // Links the indicator to the pager once both are configured.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BundlingErrorEvent(BundlingErrorEvent event) {
        if (event != null && event.getBundlingErrorBean() != null) {
            BundlingErrorBean bundlingErrorBean = event.getBundlingErrorBean();
            BundlingErrorListUtils.getInstance(mActivity).addError(bundlingErrorBean);
            LogUtils.e("ADD", "errorBean");
            BundlingErrorDialog.showDialogError(mActivity, bundlingErrorBean);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further events are delivered while the
        // activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
