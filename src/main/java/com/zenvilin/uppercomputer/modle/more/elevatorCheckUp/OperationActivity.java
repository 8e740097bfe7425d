/*
 * Records the result of a single check item across tabbed pages, then writes it to the check-up
 * cache. handleIntent reads the elevator id, the module key and the item. init builds matching tab
 * titles and fragments from the item's flags: a photo page when emphasis is 1, a measured-data
 * page when method is 2, and always a score page. Every page receives the same ResultBean, which
 * is the review result when the item is a reinspection and the initial result otherwise. Save
 * writes that bean through updateItemResult, posts a CacheUpdateEvent so subscribers reload, and
 * finishes.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseFragmentPagerAdapter;
import com.zenvilin.uppercomputer.base.BaseFragment;
import com.zenvilin.uppercomputer.lib.indicator.MagicIndicator;
import com.zenvilin.uppercomputer.modle.more.bean.ItemsBean;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event.CacheUpdateEvent;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet.OperationPictureFragment;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet.OperationScoreFragment;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet.OperationTestFragment;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckUpCacheUtils;
import com.zenvilin.uppercomputer.views.CustumViewPager;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.lib.indicator.ViewPagerHelper;
import com.zenvilin.uppercomputer.lib.indicator.buildins.UIUtil;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.CommonNavigator;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zenvilin.uppercomputer.lib.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 操作
 */
public class OperationActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_information)
    TextView tvInformation;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    CustumViewPager viewPager;
    /**
     * fragments and titles must keep the same size and order, because the indicator shows
     * titles.get(i) above the pager's page i; for example, emphasis 1 and method 1 give titles
     * [现场照片, 检验得分] and fragments [picture, score].
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ItemsBean itemsBean;
    /**
     * Set in initFragments and passed to every page; save writes whatever this field holds.
     */
    private ResultBean resultBean;
    private String elevatorId;
    private String modelKey;
    /**
     * Kept so onActivityResult can hand results to the photo page; it is set only when emphasis is
     * 1.
     */
    private OperationPictureFragment pictureFragment;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_operation;
    }

    @Override
    protected void handleIntent(Intent intent) {
        elevatorId = intent.getStringExtra("elevator_id");
        modelKey = intent.getStringExtra("mould_key");
        itemsBean = intent.getParcelableExtra("check_item");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("操作");
        titleBarView.setRightText("保存");
        titleBarView.setLeftOnClickListener(v -> finish());
        titleBarView.setRightOnClickListener(v -> {
            // The item's reinspection flag goes to the cache as well; the same flag chose between
            // the review result and the initial result in initFragments.
            CheckUpCacheUtils.getInstance(mActivity).updateItemResult(elevatorId, modelKey, itemsBean.getId(), resultBean, itemsBean.getReinspection());
            CacheUpdateEvent updateEvent = new CacheUpdateEvent();
            updateEvent.setUpdateCache(true);
            // notify subscribers that the cache changed
            org.greenrobot.eventbus.EventBus.getDefault().post(updateEvent);
            finish();
        });

        // These conditions mirror those in initFragments; changing one without the other misaligns
        // the tabs and the pages.
        if (itemsBean.getEmphasis() == 1 ) {
            titles.add("现场照片");
        }
        if (itemsBean.getMethod() == 2) {
            titles.add("实测数据");
        }
        titles.add("检验得分");

        if (itemsBean != null) {
            tvInformation.setText(itemsBean.getSeqNum() + itemsBean.getItem());
            initFragments();
        }

        // Built after initFragments has filled the list, because the adapter receives the
        // fragments list at this point.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        initIndicator();
    }

    private void initFragments() {
        // Review result when reinspecting, initial result otherwise; all pages then share this one
        // object.
        if (itemsBean.getReinspection()) {
            resultBean = itemsBean.getReviewResult();
        } else {
            resultBean = itemsBean.getInitialResult();
        }

        if (itemsBean.getEmphasis() == 1) {
            pictureFragment = OperationPictureFragment.newInstance(resultBean);
            fragments.add(pictureFragment);
        }

        if (itemsBean.getMethod() == 2) {
            fragments.add(OperationTestFragment.newInstance(resultBean));
        }

        // The score page also receives the item's standard score, next to the shared result.
        fragments.add(OperationScoreFragment.newInstance(resultBean, itemsBean.getStandardScore()));
    }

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
                // With MODE_EXACTLY the underline uses the set width, a fixed 30dp line that is
                // 2dp high.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.theme));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.gray_99));
                titleView.setSelectedColor(getResources().getColor(R.color.theme));
                titleView.setTextSize(15);
                titleView.setText(titles.get(index));
                titleView.getPaint().setFakeBoldText(true);
                // index is final so the click lambda can capture it; tapping a title moves the
                // pager to that page.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));

                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The ColorDrawable has no color set, so it draws nothing; its 15dp intrinsic width only
        // spaces the titles apart.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mActivity, 15.0);
            }
        });

        // link the indicator with the pager
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the photo page before the base class handles the same result.
        pictureFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
