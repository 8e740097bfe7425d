/*
 * Shows the buildings of one community in a list and lets the user pick one. handleIntent() stores
 * the caller tag, the community id and the elevator id. init() then builds the adapter over
 * buildList and starts the load. A tap highlights the row. If the tag is
 * "ElevatorDetailsActivity", the tap sends a request that rebinds the elevator to the chosen
 * building, posts UpdateElevatorDetailsEvent and closes the screen. Any other tag returns the
 * chosen BuildBean as the activity result after 300 ms.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;
import com.zenvilin.uppercomputer.modle.more.community.event.UpdateElevatorDetailsEvent;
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
 * Description:选择楼栋
 */
public class SelectBuildActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.lv_build)
    ListView lvBuild;

    /**
     * Starts at 0, so the first row is drawn highlighted before any tap.
     */
    private int selectPosition;
    private String communityId;
    /**
     * This same list instance backs the adapter. Rows are only appended to it, never cleared.
     */
    private List<BuildBean> buildList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Holds the "tag" extra. It decides which branch the item-click listener takes, and it stays
     * null when the extra is absent.
     */
    private String TAG;
    private String elevatorId;

    /**
     * 获取楼栋列表
     *
     * @param communityId
     */
    private void getBuildList(String communityId) {
        // No request is sent for a null or empty communityId. When one is given, the {id}
        // placeholder in the URL is replaced with it.
        BaseNetUtils mBaseNetUtils = new BaseNetUtils(this);
        if (!TextUtils.isEmpty(communityId)) {
            mBaseNetUtils.get("http://oms.api.platform.example/v1/communities/{id}/buildings".replace("{id}", communityId), null, new DateCallBack<List<BuildBean>>() {
                @Override
                public void onSuccess(int flag, List<BuildBean> data) {
                    super.onSuccess(flag, data);
                    // On flag 2, a non-empty result is appended and the list redrawn, while an
                    // empty or null result changes nothing. On flag 3, getErrorMsg() is shown. Any
                    // other flag is ignored.
                    switch (flag) {
                        case 2:
                            if (data != null && data.size() > 0) {
                                buildList.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:
                            ToastUtils2.showToastText(getErrorMsg());
                            break;
                    }
                }
            });
        }
    }

    /**
     * 修改电梯绑定的楼栋信息
     *
     * @param elevatorId
     * @param buildId
     */
    private void updateElevatorBuild(String elevatorId, String buildId) {
        // Sends the elevator id and the new building id as the body of a POST. Both failure and
        // flag 3 end in a toast and leave the screen open.
        BaseNetUtils mBaeNetUtils = new BaseNetUtils(this);
        BaseMap map = new BaseMap();
        map.put("id", elevatorId);
        map.put("buildingId", buildId);
        mBaeNetUtils.post("http://emc.devices.example/v1/elevator/bind/update", map, new DateCallBack<String>() {
            @Override
            public void onFailure(int flag, ServiceException e) {
                super.onFailure(flag, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int flag, String data) {
                super.onSuccess(flag, data);
                switch (flag) {
                    case 2:
                        // The event is posted before finish(), so any subscriber to
                        // UpdateElevatorDetailsEvent hears of the change while this screen is
                        // still closing.
                        UpdateElevatorDetailsEvent event = new UpdateElevatorDetailsEvent(true);
                        EventBusHelper.getInstance().post(event);
                        finish();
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
        return R.layout.activity_select_bunld;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Missing extras become null. A null communityId means no list is loaded, and a null TAG
        // selects the result-returning branch.
        TAG = intent.getStringExtra("tag");
        communityId = intent.getStringExtra("community_id");
        elevatorId = intent.getStringExtra("elevator_id");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("选择楼栋");
        titleBarView.setLeftOnClickListener(view -> finish());
        // Every row shows its building name left-aligned at 14sp. Its color depends only on
        // whether its position equals selectPosition.
        adapter = new CommonAdapter<BuildBean>(mActivity, R.layout.layout_textview_transparent, buildList) {
            @Override
            protected void convert(ViewHolder viewHolder, BuildBean item, int position) {
                TextView textView = (TextView) viewHolder.getView(R.id.tv_text);
                textView.setText(item.getName());
                textView.setGravity(Gravity.LEFT | Gravity.START);
                textView.setTextSize(14);
                // notifyDataSetChanged() redraws all rows, so moving selectPosition moves the
                // theme color to the new row and resets the old one to black_33.
                if (selectPosition == position) {
                    textView.setTextColor(getResources().getColor(R.color.theme));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.black_33));
                }

            }
        };
        lvBuild.setOnItemClickListener((parent, view, position, id) -> {
            // The highlight is updated before branching, so it is already drawn during the 300 ms
            // delay or while the update request is pending.
            selectPosition = position;
            adapter.notifyDataSetChanged();
            BuildBean buildBean = buildList.get(selectPosition);
            if ("ElevatorDetailsActivity".equals(TAG)) {
                if (buildBean != null) {
                    updateElevatorBuild(elevatorId, buildBean.getId());
                }
            } else {
                // return the selected building after a short delay
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent();
                    intent.putExtra("build_details_bean", buildBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }, 300);
            }
        });
        lvBuild.setAdapter(adapter);
        // With an empty id the list stays empty and nothing is requested.
        if (!TextUtils.isEmpty(communityId)) {
            getBuildList(communityId);
        }

    }
}
