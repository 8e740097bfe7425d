/*
 * Lets the user pick a community and then a building, and lists either the elevator bindings or
 * the SIM bindings for that choice, depending on the start_activity_name extra. The community
 * arrives as a SelectCommunityEvent, and receiving it resets any building already chosen. The
 * building comes back through onActivityResult under request code 1001 and triggers getTableList.
 * Both list requests clear beanList, refill it from the response and toggle the count header and
 * the gather link. A BuildListEvent reloads whichever list is active.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bit.commonView.CustomListView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingBuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingSIMBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.community.BuildingGatherActivity;
import com.zenvilin.uppercomputer.modle.more.community.SelectCommunityActivity;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter.BuildingAdapter;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter.BuildingBundingDetectionAdapter;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BuildListEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.SelectCommunityEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备绑定
 */
public class DeviceBundlingActivity extends BaseActivity {

    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.tv_elevator_num)
    TextView tvElevatorNum;
    @BindView(R.id.lv_build)
    CustomListView lvBuild;
    @BindView(R.id.ll_gather)
    LinearLayout llGather;
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    /**
     * Set only by a SelectCommunityEvent tagged for this screen. It gates building selection and
     * is passed to the gather screen.
     */
    private CommunityListBean.RecordsBean communityBean;
    private BuildBean buildBean;
    private String communityId;
    /**
     * Copied from the chosen building. BuildingAdapter reads it through its callback, so it gets
     * the current value each time it asks.
     */
    private String buildingId;
    private com.bit.adapter.lvadapter.CommonAdapter adapter;
    /**
     * A raw list shared by both modes: it holds BundlingSIMBean items in detection mode and
     * BundlingBuildBean items otherwise.
     */
    private List beanList;
    /**
     * Read from the Intent. init and getTableList call equals on it to pick the mode, so it must
     * not be null.
     */
    private String startActivityName;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_device_bundling;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        startActivityName = intent.getStringExtra("start_activity_name");
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        titleBarView.setLeftOnClickListener(view -> finish());

        // The mode is fixed here for the life of the activity: either the detection adapter with
        // the SIM header text, or the BuildingAdapter with the elevator header text.
        if (startActivityName.equals("FragmentMore_1")) {
            titleBarView.setTvTitleText("终端绑定检测");
            tvElevatorNum.setText("终端");
            if (beanList == null) {
                beanList = new ArrayList();
            }
            adapter = new BuildingBundingDetectionAdapter(mActivity, R.layout.item_device_bundling_detection, beanList,
                    new BuildingBundingDetectionAdapter.CallBack() {
                        @Override
                        public void activateSuccess() {
                            // After an activation, the rows are only redrawn; no new request is
                            // sent.
                            adapter.notifyDataSetChanged();
                        }
                    });
        } else {
            titleBarView.setTvTitleText("设备绑定");
            tvElevatorNum.setText("电梯编号");
            if (beanList == null)
                beanList = new ArrayList();
            // communityId is still null at this point. updateEvent later passes the chosen id to
            // the adapter through setCommunityId.
            adapter = new BuildingAdapter(mActivity, R.layout.item_device_bundling, beanList, communityId,
                    new BuildingAdapter.CallBack() {
                        @Override
                        public String getBuildingId() {
                            return buildingId;
                        }
                    });
        }

        lvBuild.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data, or without a building bean, is ignored, and the previous building
        // stays selected.
        if (data != null) {
            if (requestCode == 1001) {
                buildBean = (BuildBean) data.getSerializableExtra("build_details_bean");
                if (buildBean != null) {
                    tvBuildName.setText(buildBean.getName());
                    buildingId = buildBean.getId();
                    // 请求数据
                    getTableList();
                }
            }
        }
    }

    @OnClick({R.id.rl_community_select, R.id.rl_build_select, R.id.tv_gather})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_community_select:// 社区
                intent.setClass(mActivity, SelectCommunityActivity.class);
                // This tag lets updateEvent tell the selection events meant for this screen from
                // others.
                intent.putExtra("start_activity_name", "DeviceBundlingActivity");
                startActivity(intent);
                break;
            case R.id.rl_build_select:// 楼盘
                // A building can be chosen only after a community, because the building screen is
                // started with the community's id.
                if (communityBean != null) {
                    intent.setClass(mActivity, SelectBuildActivity.class);
                    intent.putExtra("community_id", communityBean.getId());
                    startActivityForResult(intent, 1001);
                } else {
                    ToastUtils2.showToastText("请先选择楼盘");
                }
                break;
            case R.id.tv_gather:// 集总
                intent.setClass(mActivity, BuildingGatherActivity.class);
                // communityBean is still null here if no community has been chosen yet.
                intent.putExtra("community_details_bean", communityBean);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(SelectCommunityEvent event) {
        // Failed selections, events without a community and events tagged for other screens are
        // ignored.
        if (event != null && event.isSuccess() && event.getCommunityBean() != null) {
            if ("DeviceBundlingActivity".equals(event.getStartActivityName())) {
                communityBean = event.getCommunityBean();
                tvCommunityName.setText(communityBean.getName());
                communityId = communityBean.getId();
                // Only BuildingAdapter is given the new id.
                if (adapter instanceof BuildingAdapter) {
                    ((BuildingAdapter) adapter).setCommunityId(communityId);
                }

                // Changing the community drops the old building and empties the table until a new
                // building is picked. The gather link is hidden.
                buildBean = null;
                buildingId = null;
                tvBuildName.setText("");
                beanList.clear();
                adapter.notifyDataSetChanged();
                llGather.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuildListEvent(BuildListEvent event) {
        // Reloads the list for the current mode. Empty ids are simply left out of the request.
        getTableList();
    }

    /**
     * 判断哪个表格
     */
    private void getTableList() {
        // Uses the same mode test as init, so the response type matches the items the adapter was
        // built for.
        if (startActivityName.equals("FragmentMore_1")) {
            getSimList();
        } else {
            getElevatorList();
        }
    }

    /**
     * 获取SIM卡信息 用于检查终端绑定
     */
    private void getSimList() {
        BaseNetUtils netUtils = new BaseNetUtils(mActivity);
        BaseMap map = new BaseMap();
        if (!TextUtils.isEmpty(buildingId))
            map.put("buildingId", buildingId);
        // Only the first page of up to 500 records is requested.
        map.put("page", 1);
        map.put("size", 500);
        // Cleared before posting, and the adapter is told at once. A failure notifies it again, so
        // the screen ends up with an empty list.
        beanList.clear();
        adapter.notifyDataSetChanged();
        netUtils.post("http://api.example/v1/elevator/bind-sim/list", map, new DateCallBack<List<BundlingSIMBean>>() {
            @Override
            public void onFailure(int id, ServiceException serviceException) {
                super.onFailure(id, serviceException);
                ToastUtils2.showToastText(getErrorMsg());
                // A failure hides both the header and the gather link and redraws the emptied
                // list.
                tvElevatorNum.setVisibility(View.GONE);
                llGather.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int id, List<BundlingSIMBean> bundlingSIMBeans) {
                super.onSuccess(id, bundlingSIMBeans);
                // Id 2 fills the list and shows the header only when rows came back, and id 5
                // shows the error text. Any other id returns before the final notify, leaving the
                // list as it was cleared.
                if (id == 2) {
                    if (bundlingSIMBeans != null && !bundlingSIMBeans.isEmpty()) {
                        beanList.addAll(bundlingSIMBeans);
                        tvElevatorNum.setVisibility(View.VISIBLE);
                    } else {
                        tvElevatorNum.setVisibility(View.GONE);
                    }
                } else if (id == 5) {
                    ToastUtils2.showToastText(getErrorMsg());
                    tvElevatorNum.setVisibility(View.GONE);
                } else {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取电梯绑定列表
     */
    private void getElevatorList() {
        BaseNetUtils netUtils = new BaseNetUtils(mActivity);
        BaseMap map = new BaseMap();
        // Unlike the SIM request, this one also sends communityId.
        if (!TextUtils.isEmpty(communityId))
            map.put("communityId", communityId);
        if (!TextUtils.isEmpty(buildingId))
            map.put("buildingId", buildingId);
        map.put("page", 1);
        map.put("size", 500);
        beanList.clear();
        adapter.notifyDataSetChanged();
        netUtils.post("http://api.example/v1/elevator/bind-elevator/list", map, new DateCallBack<List<BundlingBuildBean>>() {
            @Override
            public void onFailure(int id, ServiceException serviceException) {
                super.onFailure(id, serviceException);
                ToastUtils2.showToastText(getErrorMsg());
                tvElevatorNum.setVisibility(View.GONE);
                // Unlike the SIM list, a failure here still shows the gather link.
                llGather.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int id, List<BundlingBuildBean> bundlingBuildBeans) {
                super.onSuccess(id, bundlingBuildBeans);
                if (id == 2) {
                    if (bundlingBuildBeans != null && bundlingBuildBeans.size() > 0) {
                        beanList.addAll(bundlingBuildBeans);
                        tvElevatorNum.setVisibility(View.VISIBLE);
                    } else {
                        tvElevatorNum.setVisibility(View.GONE);
                    }
                } else if (id == 5) {
                    ToastUtils2.showToastText(getErrorMsg());
                    tvElevatorNum.setVisibility(View.GONE);
                } else {
                    return;
                }
                // After id 2 or id 5 the gather link is shown, whatever the number of rows.
                llGather.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, the reverse of the order BuildingActivity uses.
        EventBus.getDefault().unregister(this);
    }
}
