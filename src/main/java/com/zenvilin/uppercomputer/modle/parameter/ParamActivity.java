/*
 * Shows one set of device parameters as scrollable tabs, one page per parameter group, optionally
 * beside values taken from a saved file. init runs initTitleBar, initData and initSlideTabs in
 * that order. initData picks the group list from BaseApplication using the "groupId" extra and may
 * rewrite it from a saved file. initSlideTabs then hands the resulting list and the two flags to
 * ParameterPagerAdapter. A contrast file keeps the live groups and fills each matching parameter's
 * compare value, while a local file replaces the groups outright and turns off device reads; a
 * drop-down grid offers a second way to jump between tabs.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvilin.uppercomputer.views.CustomPopWindow;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.more.bean.SaveParamFileBean;
import com.zenvilin.uppercomputer.modle.parameter.adapter.ParameterPagerAdapter;
import com.zenvilin.uppercomputer.modle.parameter.adapter.SlidePopAdapter;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import config.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

public class ParamActivity extends BaseActivity {

    private static final String TAG = "ParamActivity";
    @BindView(R.id.first_tab_viewpager)
    ViewPager firstTabViewpager;

    @BindView(R.id.first_tab_slide_tabs)
    TabLayout firstTabSlideTabs;

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;


    @BindView(R.id.btn_show_more_title)
    ImageView btnShowMore;
    /**
     * Built lazily on the first tap of btnShowMore and reused on later taps.
     */
    private CustomPopWindow mSlidePoP;
    private SlidePopAdapter mSlidePopAdapter;
    /**
     * Set only after a complete contrast file has been merged, and passed to the pager adapter so
     * its pages can show the compare values.
     */
    private boolean isShowParamCompareTable = false;
    /**
     * Cleared only when a complete local file replaces the groups, and passed to the adapter to
     * say whether values should be read from the device.
     */
    private boolean isNeedToRead=true;

    public List<ParameterGroupBean> getParamGroups() {
        return paramGroups;
    }

    public void setParamGroups(List<ParameterGroupBean> paramGroups) {
        this.paramGroups = paramGroups;
    }

    /**
     * Holds the list handed to the pager adapter; the accessors above let other classes read or
     * swap it.
     */
    public List<ParameterGroupBean> paramGroups;
    /**
     * 1 selects the logic parameter set and any other value selects the inverter set, both for the
     * group list and for the code list in the drop-down.
     */
    private int groupId;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_param;
    }

    @Override
    protected void init() {
        // initTitleBar runs before initData, so the "more" action is installed while isNeedToRead
        // is still true; when a local file is loaded, initData hides the right-side text
        // afterwards.
        initTitleBar();
        initData();
        initSlideTabs();
    }

    private void initData() {
        // A missing extra defaults to 1, the logic set.
        groupId = getIntent().getIntExtra("groupId", 1);
        paramGroups = groupId == 1 ? BaseApplication.getInstance().getLogicParamGroups() : BaseApplication.getInstance().getInverterParamGroups();
        // A null list is replaced by an empty one so the loops below and the pager adapter still
        // receive a list, and a toast asks the user to switch version or restart.
        if (paramGroups==null){
            paramGroups=new ArrayList<>();
            ToastUtils2.showToastText((groupId == 1 ? "逻辑" : "变频")+"参数数据异常！请尝试切换版本/杀程序重新启动");
        }
        // The contrast file takes priority, and the local file is only read when no contrast name
        // is passed; both live in the group's own parameter directory.
        String contrastFileName = getIntent().getStringExtra("contrastFileName");
        String localParamFileName = getIntent().getStringExtra("localParamFileName");
        if (!TextUtils.isEmpty(contrastFileName)) {
            try {
                String paramDataStr = FileUtil.readFile(mActivity, StorageUtils.getGroupParamDir(groupId) + contrastFileName);
                SaveParamFileBean saveParamFileBean = JsonUtils.fromJson(paramDataStr, SaveParamFileBean.class);
                if (saveParamFileBean == null) {
                    ToastUtils2.showToastText("解析失败");
                    // An unparsable file returns early, so the compare flag stays false and the
                    // tabs still show the live groups.
                    return;
                }
                //先清理之前残留数据
                for (int i = 0; i < paramGroups.size(); i++) {
                    List<ParameterBean> paramList = paramGroups.get(i).getParam();
                    for (int j = 0; j < paramList.size(); j++) {
                        paramList.get(j).setCompareData(null);
                    }
                }
                //在进行赋值
                if (StringUtils2.isEmpty(saveParamFileBean.getAdds()))//此文件之前上传完整
                {
                    List<ParameterGroupBean> savedParamGroups = saveParamFileBean.getParameterGroups();
                    Log.e(TAG, "onViewClicked: " + contrastFileName + "- -" + saveParamFileBean);
                    // Groups are matched by name and parameters by code, and each search stops at
                    // its first match. For example, saved code C01.02 in group "A" with real data
                    // "0000000A" copies that string into the compareData of the live C01.02 in
                    // group "A". Saved entries with no live counterpart are ignored.
                    for (int i = 0; i < savedParamGroups.size(); i++) {
                        for (int j = 0; j < paramGroups.size(); j++) {
                            if (savedParamGroups.get(i).getGroupName().equals(paramGroups.get(j).getGroupName())) {
                                List<ParameterBean> paramList = savedParamGroups.get(i).getParam();
                                List<ParameterBean> paramList1 = paramGroups.get(j).getParam();
                                for (int k = 0; k < paramList.size(); k++) {
                                    for (int l = 0; l < paramList1.size(); l++) {
                                        if (paramList1.get(l).getCode().equals(paramList.get(k).getCode()))//code相等，则认为名字肯定相等
                                        {
                                            paramList1.get(l).setCompareData(paramList.get(k).getRealData());
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Set whenever the file was complete, even if no group name matched.
                    isShowParamCompareTable = true;
                } else {
                    // A non-empty address field marks the file as an incomplete upload, and
                    // nothing is merged.
                    ToastUtils2.showToastText("此文件之前上传不完整");
                }
            } catch (Exception e) {
                // Any failure while reading or merging only shows a toast; parameters already
                // updated keep their compare values.
                e.printStackTrace();
                ToastUtils2.showToastText("对比数据异常");
            }
        } else if (!TextUtils.isEmpty(localParamFileName)) {
            try {
                String paramDataStr = FileUtil.readFile(mActivity, StorageUtils.getGroupParamDir(groupId) + localParamFileName);
                SaveParamFileBean saveParamFileBean = JsonUtils.fromJson(paramDataStr, SaveParamFileBean.class);
                if (saveParamFileBean == null) {
                    ToastUtils2.showToastText("解析失败");
                    return;
                }
                if (StringUtils2.isEmpty(saveParamFileBean.getAdds()))//此文件之前上传完整
                {
                    // The file's groups, with their stored real data, replace the list for this
                    // screen.
                    paramGroups= saveParamFileBean.getParameterGroups();
                    isNeedToRead=false;
                    // Hides the right-side text that initTitleBar set, since a file has nothing to
                    // read from the device.
                    titleBarView.setVisiRightText(View.GONE);
                }else {
                    ToastUtils2.showToastText("此文件之前上传不完整");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils2.showToastText("解析失败");
            }
        }

    }

    private void initSlidePop() {

        // The popup is full-width and as tall as its content; the last constructor argument is
        // true.
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_slide_more, null);
        mSlidePoP = new CustomPopWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Boolean.TRUE);
        RecyclerView mRecycMore = popView.findViewById(R.id.rv_slide_more);
        mRecycMore.setHasFixedSize(true);
        // Six columns, with each item standing for one tab.
        mRecycMore.setLayoutManager(new GridLayoutManager(mActivity, 6));
        // The code list varies by group in the same way the parameter list does. The clicked
        // item's value is cast and used directly as the pager page index, and the popup closes
        // after the switch.
        mRecycMore.setAdapter(mSlidePopAdapter = new SlidePopAdapter(mActivity, groupId == 1 ? ErrorCodes.debugCodes : ErrorCodes.faultCodes, o -> {
            if (firstTabViewpager != null) {
                firstTabViewpager.setCurrentItem((int) o);
                mSlidePoP.dismiss();

            }
        }));
        ImageView btnPackUp = popView.findViewById(R.id.btn_packup);
        btnPackUp.setOnClickListener(v -> mSlidePoP.dismiss());
    }

    private void initSlideTabs() {
        // Must run after initData, because both flags are passed into the adapter here and later
        // changes to the fields do not reach it.
        ParameterPagerAdapter adapter = new ParameterPagerAdapter(getSupportFragmentManager(), mActivity, paramGroups,isShowParamCompareTable,isNeedToRead);
        adapter.setGroupId(groupId);
        firstTabViewpager.setAdapter(adapter);
        // Links the tab titles to the adapter's pages so swipes and tab taps stay in sync.
        firstTabSlideTabs.setupWithViewPager(firstTabViewpager);
        //设置TabLayout的模式
        firstTabSlideTabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        btnShowMore.setOnClickListener(v -> {
            //弹出窗示
            if (mSlidePoP == null) {
                initSlidePop();
            }
            mSlidePoP.showAsDropDown(titleBarView);
            // Marks the current page each time the grid opens, so the highlight follows swipes
            // made while it was closed.
            mSlidePopAdapter.setCheckPos(firstTabViewpager.getCurrentItem());
        });
    }

    private void initTitleBar() {
        titleBarView.setTvTitleText("参数");
        titleBarView.setLeftOnClickListener(v -> finish());
        // Still at its initial true here, because initData has not run yet.
        if (isNeedToRead) {
            titleBarView.setRightText("更多");
            titleBarView.setRightOnClickListener(v -> {
                //跳转更多
                Intent intent = new Intent(ParamActivity.this, ParamMoreActivity.class);
                intent.putExtra("groupId", groupId);
                // Opens ParamMoreActivity for the same group with request code 100.
                startActivityForResult(intent, 100);
            });
        }
    }
}
