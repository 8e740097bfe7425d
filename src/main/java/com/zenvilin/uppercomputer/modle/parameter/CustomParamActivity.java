/*
 * Lets the user view saved custom parameter groups as tabs, or build and edit one, and stores the
 * selection as JSON in shared storage. init loads the stored groups and keys and reads the "page"
 * extra, then sets up the title bar and the pager, which both branch on page. Page 1 with saved
 * groups shows those groups in mode 1 with a "more" entry. Page 0, or page 1 with none saved,
 * offers the full parameter list for choosing. The complete button runs saveCustomParam, which
 * picks a group key, writes the whole map back and restarts this screen after a two-second
 * progress dialog.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvilin.uppercomputer.views.CustomPopWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.parameter.adapter.CustomParamPagerAdapter;
import com.zenvilin.uppercomputer.modle.parameter.adapter.SlidePopAdapter;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import config.ErrorCodes;

import app.parameter.ParamGroupManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.zenvilin.uppercomputer.utils.ActivityStack;

public class CustomParamActivity extends BaseActivity {
    private static final String TAG = "CustomParamActivity";
    @BindView(R.id.first_tab_viewpager)
    ViewPager firstTabViewpager;
    @BindView(R.id.first_tab_slide_tabs)
    TabLayout firstTabSlideTabs;
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.btn_show_more_title)
    ImageView btnShowMore;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    /**
     * Saved groups from ParamGroupManager; a null or empty list sends both the pager and the title
     * bar to the selection layout.
     */
    private List<ParameterGroupBean> customParamGroup;
    /**
     * Stored group keys such as "Q1"; saveCustomParam reads the last one to number a new group,
     * and in page 1 the slide pop lists them.
     */
    private List<String> customParamGroupCodes;
    /**
     * Current selection that the complete button saves; null or empty makes onViewClicked refuse
     * to save.
     */
    private List<Map<String, List<String>>> selectedCustomParamList;
    /**
     * Whole stored map from group key to its selection, parsed from the shared storage JSON and
     * parsed again before each save.
     */
    private Map<String, List<Map<String, List<String>>>> selectedCustomParamMap;
    private CustomPopWindow mSlidePoP;
    private SlidePopAdapter mSlidePopAdapter;

    /**
     * 1 by default; 0 means creating or editing a group.
     */
    private int page = 1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_custom_param;
    }

    @Override
    protected void init() {
        customParamGroup = ParamGroupManager.getInstance().loadCustomGroups(mActivity);
        customParamGroupCodes = ParamGroupManager.getInstance().loadCustomKeys(mActivity);
        Log.e("CustomParamActivity", "onCreate: " + customParamGroupCodes + "--" + customParamGroup);
        // Must run before initTitleBar and initSlideTabs, since both branch on page.
        getIntentData();
        initTitleBar();
        initSlideTabs();
    }

    private void getIntentData() {
        page = getIntent().getIntExtra("page", 1);
    }

    private void initSlideTabs() {
        PagerAdapter adapter = null;
        // Mode 1 with saved groups shows their tabs; otherwise the list from
        // getParameterGroupsThird is offered in mode 0, with the group name passed along when
        // editing.
        if (customParamGroup != null && customParamGroup.size() != 0 && page == 1) {
            adapter = new CustomParamPagerAdapter(getSupportFragmentManager(), mActivity, customParamGroup, 1);
        } else {
            if (getIntent().getStringExtra("name") != null) {
                //修改自定义参数组
                adapter = new CustomParamPagerAdapter(getSupportFragmentManager(), mActivity, BaseApplication.getInstance()
                        .getParameterGroupsThird(), 0, getIntent().getStringExtra("name"));
            } else {
                //创建自定义参数组
                adapter = new CustomParamPagerAdapter(getSupportFragmentManager(), mActivity, BaseApplication.getInstance()
                        .getParameterGroupsThird(), 0);
            }
        }
        firstTabViewpager.setAdapter(adapter);
        firstTabSlideTabs.setupWithViewPager(firstTabViewpager);
        firstTabSlideTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        //切换tabs
        btnShowMore.setOnClickListener(view -> {
            // Creating it here means the pop window and its adapter exist before the two calls
            // below use them.
            if (mSlidePoP == null) initSlidePop();
            mSlidePoP.showAsDropDown(titleBarView);
            // Marks the entry for the tab now shown, so the grid opens on the current page.
            mSlidePopAdapter.setCheckPos(firstTabViewpager.getCurrentItem());
        });
    }

    private void initTitleBar() {
        titleBarView.setTvTitleText("自定义参数");
        titleBarView.setLeftOnClickListener(view -> finish());
        if (page == 0) {
            // Page 0 starts from empty containers; without a "name" extra this stays a new group.
            selectedCustomParamMap = new HashMap<>();
            selectedCustomParamList = new ArrayList<>();
            //表示编辑自定义参数
            if (getIntent().getStringExtra("name") != null) {
                //修改自定义参数组，将选择的数据加载到列表并显示
                titleBarView.setTvTitleText(getIntent().getStringExtra("name"));
               btnComplete.setText("确定修改");
                // Takes the named group's stored list as the selection, so pressing complete
                // without changes writes it back as it was.
                String string2 = StorageUtils.getShareValue(mActivity, ParamGroupManager.getCustomParamKey());
                Type type = new TypeToken<Map<String, List<Map<String, List<String>>>>>() {
                }.getType();
                selectedCustomParamMap = new Gson().fromJson(string2, type);
                selectedCustomParamList = selectedCustomParamMap.get(getIntent().getStringExtra("name"));
            }
        } else {
            // With saved groups in view mode, the complete button is hidden and the right button
            // opens the more screen; page 1 with no saved groups keeps the button so a first group
            // can be made.
            if (customParamGroup != null && customParamGroup.size() != 0) {
                titleBarView.setRightText("更多");
                titleBarView.setRightOnClickListener(view -> {
                    startActivity(new Intent(mActivity, CustomParamMoreActivity.class));
                });
                btnComplete.setVisibility(View.GONE);
            }
        }
    }

    private void initSlidePop() {
        //设置contentView
        View slideLayout = LayoutInflater.from(mActivity).inflate(R.layout.pop_slide_more, null);
        mSlidePoP = new CustomPopWindow(slideLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView = slideLayout.findViewById(R.id.rv_slide_more);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 6));
        // The code list follows the same page rule as the pager, and the click callback's position
        // is used directly as the pager index before the pop closes.
        mSlidePopAdapter = new SlidePopAdapter(mActivity, customParamGroupCodes != null && customParamGroupCodes.size() != 0 && page == 1 ? customParamGroupCodes : ErrorCodes.allCodes, o -> {
            if (firstTabViewpager != null) {
                firstTabViewpager.setCurrentItem((int) o);
                mSlidePoP.dismiss();
            }
        });
        recyclerView.setAdapter(mSlidePopAdapter);
        ImageView btnPackUp = slideLayout.findViewById(R.id.btn_packup);
        btnPackUp.setOnClickListener(view -> mSlidePoP.dismiss());
    }

    @OnClick({R.id.btn_complete})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                if (selectedCustomParamList == null || selectedCustomParamList.size() == 0) {
                    ToastUtils2.showToastText("请选择自定义参数");
                    return;
                }
                saveCustomParam();
                break;
        }
    }

    private void saveCustomParam() {
        try {
            // Storage is read again here, so groups written since initTitleBar are kept; no stored
            // value yields null, which is replaced by an empty map.
            String string2 = StorageUtils.getShareValue(mActivity, ParamGroupManager.getCustomParamKey());
            Type type = new TypeToken<Map<String, List<Map<String, List<String>>>>>() {
            }.getType();
            selectedCustomParamMap = new Gson().fromJson(string2, type);
            if (selectedCustomParamMap == null)
                selectedCustomParamMap = new HashMap<>();

            // With no stored keys, null or empty, the group becomes "Q1". An edit overwrites its
            // "name" entry. Otherwise the digits after the last key's first character are
            // incremented, so a last key "Q3" gives "Q4". A non-numeric rest throws
            // NumberFormatException, which the catch below takes, and nothing is saved.
            if (customParamGroupCodes == null) {
                customParamGroupCodes = new ArrayList<>();
                selectedCustomParamMap.put("Q1", selectedCustomParamList);
            } else {
                if (customParamGroupCodes.size() == 0) {
                    selectedCustomParamMap.put("Q1", selectedCustomParamList);

                } else {
                    String key = "";
                    if (getIntent().getStringExtra("name") != null) {
                        key = getIntent().getStringExtra("name");
                        selectedCustomParamMap.put(key, selectedCustomParamList);
                    } else {
                        String s = customParamGroupCodes.get(customParamGroupCodes.size() - 1);
                        int i = Integer.valueOf(s.substring(1, s.length())) + 1;
                        key = "Q" + i;
                        selectedCustomParamMap.put(key, selectedCustomParamList);
                    }
                }
            }

            // The full map, untouched groups included, replaces the stored JSON.
            JSONObject jsonObject = new JSONObject(selectedCustomParamMap);
            StorageUtils.setShareValue(mActivity, ParamGroupManager.getCustomParamKey(), jsonObject.toString());
            Log.e(TAG, "onViewClicked: " + jsonObject.toString());

            showProgressDialog();
            // After two seconds the more and management screens are finished by name, and a new
            // CustomParamActivity starts without extras, so it opens in page 1 on the updated
            // groups.
            mHandler.postDelayed(() -> {
                closeProgressDialog();
                ToastUtils2.showToastText("保存成功");
                ActivityStack.finishActivity("CustomParamMoreActivity");
                ActivityStack.finishActivity("CustomParamManagementActivity");
                Intent intent = new Intent(mActivity, CustomParamActivity.class);
                startActivity(intent);
                finish();
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ProgressDialog progressDialog;
    /**
     * Used only for postDelayed; the callback handles no messages.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });

    /**
     * One dialog is reused; cancelling it by touch does not stop the delayed post in
     * saveCustomParam.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
        }

        progressDialog.setMessage("正在保存...");
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void closeProgressDialog() {
        // The dialog exists only after the first save.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }

    /**
     * Public so code holding this activity can read or replace the selection that the complete
     * button saves.
     */
    public List<Map<String, List<String>>> getSelectedCustomParamList() {
        return selectedCustomParamList;
    }

    public void setSelectedCustomParamList(List<Map<String, List<String>>> selectedCustomParamList) {
        this.selectedCustomParamList = selectedCustomParamList;
    }
}
