/*
 * Lists the elevators found under an optional community and building, and lets the user pick one.
 * handleIntent() reads the ids and a caller-supplied position. Each onResume() clears the list and
 * fetches it again. While the fetch runs, the list is shown, or rl_nothing is shown when the
 * result is empty. A tap posts ElevatorNumEvent with the chosen bean and that position, then
 * finishes. The tv_gather button fetches the community's details and opens BuildingGatherActivity
 * with them.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingBuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.community.BuildingGatherActivity;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.ElevatorNumEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.utils.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择电梯
 * 楼栋下的电梯编号查询
 */
public class SelectElevatorActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.lv_elevator)
    ListView lvElevator;
    @BindView(R.id.tv_gather)
    TextView tvGather;
    @BindView(R.id.rl_nothing)
    RelativeLayout rlNothing;

    /**
     * Read from the "position" extra, default 0. It is never used to index the list; it is only
     * echoed back in ElevatorNumEvent so the receiver can match the pick to its own slot.
     */
    private int elevatorPosition;
    private String communityId;
    private String buildId;
    /**
     * This list backs the adapter. getElevatorList() clears it before every request.
     */
    private List<BundlingBuildBean> elevatorList = new ArrayList<>();
    private CommonAdapter<BundlingBuildBean> adapter;

    @Override
    protected void handleIntent(Intent intent) {
        communityId = intent.getStringExtra("community_id");
        buildId = intent.getStringExtra("build_id");
        // A missing "position" extra gives 0, the same value as a caller that really passed slot
        // 0.
        elevatorPosition = intent.getIntExtra("position", 0);
    }

    /**
     * 获取电梯列表
     */
    private void getElevatorList(String communityId, String buildId) {
        // The filters communityId and buildingId are added only when non-empty, so a missing id
        // sends no filter rather than an empty one. Page 1 with size 500 means at most the first
        // 500 records are requested.
        BaseNetUtils baseNetUtils = new BaseNetUtils(mActivity);

        BaseMap baseMap = new BaseMap();
        if (!TextUtils.isEmpty(communityId)) {
            baseMap.put("communityId", communityId);
        }
        if (!TextUtils.isEmpty(buildId)) {
            baseMap.put("buildingId", buildId);
        }

        baseMap.put("page", 1);
        baseMap.put("size", 500);
        // Clearing and redrawing before the request keeps repeated onResume() calls from stacking
        // duplicate rows, and removes stale rows while the request is in flight.
        elevatorList.clear();
        adapter.notifyDataSetChanged();
        baseNetUtils.post("http://emc.devices.example/v1/elevator/bind-elevator/list", baseMap, new DateCallBack<List<BundlingBuildBean>>() {
            @Override
            public void onFailure(int flag, ServiceException e) {
                super.onFailure(flag, e);
                ToastUtils2.showToastText(getErrorMsg());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int flag, List<BundlingBuildBean> data) {
                super.onSuccess(flag, data);
                switch (flag) {
                    case 2:
                        // Only flag 2 changes visibility. A non-empty result shows the list and
                        // hides rl_nothing, and an empty or null one does the reverse. Failure and
                        // flag 3 toast and leave the list empty with visibility as it was.
                        if (data != null && data.size() > 0) {
                            elevatorList.addAll(data);
                            lvElevator.setVisibility(View.VISIBLE);
                            rlNothing.setVisibility(View.GONE);
                        } else {
                            lvElevator.setVisibility(View.GONE);
                            rlNothing.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 获取社区详情
     *
     * @param communityId
     */
    private void getCommunityDetails(String communityId) {
        // A null or empty communityId is skipped, since String.replace throws NullPointerException
        // for a null replacement.
        if (TextUtils.isEmpty(communityId)) {
            return;
        }
        BaseNetUtils baseNetUtils = new BaseNetUtils(mActivity);
        // The details are fetched with a POST that has no body. BuildingGatherActivity opens only
        // on flag 2 with non-null data, receiving the bean as "community_details_bean".
        baseNetUtils.post("http://oms.api.platform.example/v1/communities/{id}".replace("{id}", communityId), null, new DateCallBack<CommunityListBean.RecordsBean>() {
            @Override
            public void onFailure(int flag, ServiceException e) {
                super.onFailure(flag, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int flag, CommunityListBean.RecordsBean data) {
                super.onSuccess(flag, data);
                switch (flag) {
                    case 2:
                        if (data != null) {
                            Intent intent = new Intent(mActivity, BuildingGatherActivity.class);
                            intent.putExtra("community_details_bean", data);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_select_elevator;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("选择电梯编号");
        titleBarView.setLeftOnClickListener(view -> finish());
        // Each row shows only the elevator's name in the tv_contract_num view of
        // item_contract_list.
        adapter = new CommonAdapter<BundlingBuildBean>(mActivity, R.layout.item_contract_list, elevatorList) {
            @Override
            protected void convert(ViewHolder viewHolder, BundlingBuildBean item, int position) {
                viewHolder.setText(R.id.tv_contract_num, item.getName());
            }
        };
        lvElevator.setAdapter(adapter);
        lvElevator.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes elevatorList directly, which matches the adapter because both use
            // the same list instance.
            ElevatorNumEvent event = new ElevatorNumEvent(true, elevatorList.get(position), elevatorPosition);
            EventBusHelper.getInstance().post(event);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch runs here and not in init(), coming back from BuildingGatherActivity
        // reloads the list.
        getElevatorList(communityId, buildId);
    }

    /**
     * This handler has no arguments and is reached through the listener set in
     * SelectElevatorActivity_ViewBinding.
     */
    @OnClick(R.id.tv_gather)
    public void onViewClicked() {
        getCommunityDetails(communityId);
    }
}
