/*
 * Shows one community's buildings and, for the selected building, its elevators, along with the
 * community's elevator counts. handleIntent stores the community record first. init then registers
 * with EventBus, wires both lists and sends two requests: one for the counts and one for the
 * building list. A successful building list selects its first entry and loads that building's
 * elevators, and tapping another building does the same; a long press opens a rename dialog
 * instead. EventBus subscribers reload buildings or elevators, patch single elevator fields or
 * store a new community location when other screens report a change, and onDestroy removes the
 * registration made in init.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingBuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityElevatorDetailsBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.community.adapter.BuildAdapter;
import com.zenvilin.uppercomputer.modle.more.community.adapter.ElevatorAdapter;
import com.zenvilin.uppercomputer.modle.more.community.event.CommunityLocationEvent;
import com.zenvilin.uppercomputer.modle.more.community.event.ElevatorListEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter.BuildingAdapter;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BindingDeviceSuccessEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BuildListEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 群楼名称
 */
public class BuildingGatherActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_build_num)
    TextView tvBuildNum;
    @BindView(R.id.lv_build)
    ListView lvBuild;
    @BindView(R.id.lv_elevator)
    ListView lvElevator;

    /**
     * Holds whichever dialog was shown last, rename or missing-location; each show replaces it,
     * and the button handlers, updateBuildName's callback and onDestroy all dismiss through this
     * field.
     */
    private ImageAlertDialog mDialogCreate;
    /**
     * Same instance the building adapter renders, so clear/addAll followed by notifyDataSetChanged
     * is what updates the screen; click, long-press and rename handlers index into it by list
     * position.
     */
    private List<BuildBean> buildList = new ArrayList<>();
    /**
     * Holds only the elevators of the selected building; getElevatorList empties it before every
     * request, so the panel is blank until a reply arrives.
     */
    private List<BundlingBuildBean> elevatorList = new ArrayList<>();

    /**
     * May be null when the intent carries no record; then communityId stays null and both startup
     * requests are skipped by their empty-id checks.
     */
    private CommunityListBean.RecordsBean communityBean;
    private BuildAdapter buildAdapter;
    private ElevatorAdapter elevatorAdapter;

    private String communityId;
    private String communityName;
    /**
     * Id of the selected building, set by a tap or by the first-building auto-selection; the
     * elevator adapter callback, the add-elevator button and getElevatorList's stale-reply check
     * all read it.
     */
    private String buildingId;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_building_gather;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The same key is used when showNoLocationDialog hands this bean on to
        // CommunityDetailsActivity.
        communityBean = (CommunityListBean.RecordsBean) intent.getSerializableExtra("community_details_bean");
    }

    @Override
    protected void init() {
        //Eventbus注册
        EventBus.getDefault().register(this);
        titleBarView.setTvTitleText("楼栋信息");
        titleBarView.setLeftOnClickListener(v -> finish());

        if (communityBean != null) {
            communityId = communityBean.getId();
            communityName = communityBean.getName();
            tvCommunityName.setText(communityName);
        }

        buildAdapter = new BuildAdapter(mActivity, R.layout.item_build_gather, buildList);
        // A tap highlights the row, remembers its building id and reloads the elevator list for
        // it.
        lvBuild.setOnItemClickListener((parent, view, position, id) -> {
            buildAdapter.setSelectPosition(position);
            buildingId = buildList.get(position).getId();
            getElevatorList(buildingId);
        });
        lvBuild.setOnItemLongClickListener((parent, view, position, id) -> {
            // The position is passed along so updateBuildName can rename that entry in place once
            // the server accepts the new name.
            showEditBuildName(buildList.get(position).getId(), buildList.get(position).getName(), position);
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });
        lvBuild.setAdapter(buildAdapter);

        // communityId is handed over as it is at this point, while the building id is read through
        // the callback on each call, so the adapter sees the current selection instead of a value
        // captured here.
        elevatorAdapter = new ElevatorAdapter(mActivity, R.layout.item_device_bundling, elevatorList, communityId, new BuildingAdapter.CallBack() {
            @Override
            public String getBuildingId() {
                return buildingId;
            }
        });
        lvElevator.setAdapter(elevatorAdapter);

        // Both requests go out without waiting for each other, and the counts and building list
        // fill in independently; with an empty communityId neither is sent.
        getCommunityElevatorDetails(communityId);
        getBuildList(communityId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses whichever dialog was last shown, since its buttons refer back to this
        // activity.
        if (mDialogCreate != null) {
            mDialogCreate.dismiss();
        }
        //注销eventBus
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_add_build, R.id.tv_add_elevator})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // Adding a building needs the community to have a location; without one the dialog
            // offers to collect it, and once updateCommunityLocation stores the reported location
            // a second tap opens AddBuildingActivity. A null community record makes this tap do
            // nothing.
            case R.id.tv_add_build:
                //添加楼栋
                if (communityBean != null) {
                    if (communityBean.getLocation() != null) {
                        intent = new Intent(mActivity, AddBuildingActivity.class);
                        intent.putExtra("community_id", communityBean.getId());
                        startActivity(intent);
                    } else {
                        showNoLocationDialog();
                    }
                }
                break;
            // Adding an elevator needs a selected building; buildingId stays empty until a
            // building is tapped or the first one is auto-selected, so an empty building list
            // leaves only the toast.
            case R.id.tv_add_elevator:
                //添加电梯
                if (!TextUtils.isEmpty(buildingId)) {
                    intent = new Intent(mActivity, AddElevatorActivity.class);
                    intent.putExtra("community_id", communityBean.getId());
                    intent.putExtra("build_id", buildingId);
                    startActivity(intent);
                } else {
                    ToastUtils2.showToastText("请选择楼栋");
                }

                break;
        }
    }

    /**
     * 查询小区及所属楼栋下电梯列表
     *
     * @param buildId 楼栋id
     */
    private void getElevatorList(String buildId) {
        // Each request gets its own BaseNetUtils, so overlapping requests for different buildings
        // do not share state here.
        BaseNetUtils baseNetUtils = new BaseNetUtils(mActivity);
        BaseMap map = new BaseMap();
        map.setShowProgress(false);
        // Community and building ids are only sent when non-empty, so a missing one is left out of
        // the request instead of being sent blank.
        if (communityBean != null && !TextUtils.isEmpty(communityBean.getId())) {
            map.put("communityId", communityBean.getId());
        }
        if (!TextUtils.isEmpty(buildId)) {
            map.put("buildingId", buildId);
        }
        // Requests only the first page of up to 500 entries; no later pages are fetched.
        map.put("page", 1);
        map.put("size", 500);
        // The previous building's elevators are dropped before the request, and the adapter is
        // refreshed at once and again in the failure, 2 and 3 branches.
        elevatorList.clear();
        elevatorAdapter.notifyDataSetChanged();
        baseNetUtils.post("http://elevator-service.example/v1/elevator/bind-elevator/list", map, new DateCallBack<List<BundlingBuildBean>>() {
            @Override
            public void onFailure(int code, ServiceException exception) {
                super.onFailure(code, exception);
                ToastUtils2.showToastText(getErrorMsg());
                elevatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int code, List<BundlingBuildBean> result) {
                super.onSuccess(code, result);
                // A response for a building that is no longer selected is ignored.
                if (!TextUtils.equals(buildId, buildingId)) {
                    return;
                }
                // Codes other than 2 and 3 leave the cleared list as it is. Example: tapping
                // building A then B quickly sends two requests; if A's reply arrives while
                // buildingId is already B, the check above drops it and B's reply fills the list.
                switch (code) {
                    case 2:
                        // A null or empty result keeps the list empty, because it was already
                        // cleared before the request.
                        if (result != null && result.size() > 0) {
                            elevatorList.clear();
                            elevatorList.addAll(result);
                        }
                        elevatorAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        elevatorAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });
    }

    /**
     * 更新楼栋列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBuildList(BuildListEvent communityEvent) {
        // The list is cleared and redrawn before refetching because getBuildList appends with
        // addAll; without the clear every building would appear twice after a reload.
        if (communityEvent != null && communityEvent.isSuccess() && communityBean != null && !TextUtils.isEmpty(communityBean.getId())) {
            buildList.clear();
            buildAdapter.notifyDataSetChanged();
            getBuildList(communityBean.getId());
        }
    }

    /**
     * 获取楼栋列表
     */
    private void getBuildList(String communityId) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        BaseMap map = new BaseMap();
        map.setShowProgress(false);
        // The stored user id is sent as the creator parameter.
        map.put("creator", PreferenceUtils.getInstance(mActivity).getString("userId"));
        // With an empty community id no request is made, so no callback runs and the list stays as
        // it is.
        if (!TextUtils.isEmpty(communityId)) {
            String url = "http://community-service.example/v1/communities/{id}/buildings".replace("{id}", communityId);
            baseNetUtils.get(url, map, new DateCallBack<List<BuildBean>>() {
                @Override
                public void onFailure(int code, ServiceException exception) {
                    super.onFailure(code, exception);
                    ToastUtils2.showToastText(getErrorMsg());
                }

                @Override
                public void onSuccess(int code, List<BuildBean> result) {
                    super.onSuccess(code, result);
                    switch (code) {
                        case 2:
                            if (result != null && result.size() > 0) {
                                // Appends rather than replaces, so callers start from an empty
                                // list, as init does and updateBuildList ensures.
                                buildList.addAll(result);
                                // Selecting the first building and loading its elevators fills the
                                // elevator panel without a tap; an empty result leaves buildingId
                                // and the selection unchanged.
                                buildAdapter.setSelectPosition(0);
                                buildingId = buildList.get(0).getId();
                                getElevatorList(buildingId);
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
     * 获取电梯绑定情况
     */
    private void getCommunityElevatorDetails(String communityId) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        if (!TextUtils.isEmpty(communityId)) {
            String url = "http://elevator-service.example/v1/elevator/{communityId}/detail".replace("{communityId}", communityId);
            // Sent without parameters; a failure only runs the base handling, so the three
            // counters keep their layout text.
            baseNetUtils.get(url, null, new DateCallBack<CommunityElevatorDetailsBean>() {
                @Override
                public void onFailure(int code, ServiceException exception) {
                    super.onFailure(code, exception);

                }

                @Override
                public void onSuccess(int code, CommunityElevatorDetailsBean result) {
                    super.onSuccess(code, result);
                    switch (code) {
                        case 2:
                            if (result != null) {
                                // The three counts are shown as plain integers converted with
                                // String.valueOf.
                                tvAllNum.setText(String.valueOf(result.getTotalNumber()));
                                tvAddNum.setText(String.valueOf(result.getAddNumber()));
                                tvBuildNum.setText(String.valueOf(result.getBindingNumber()));
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * 弹窗录入楼栋名称
     */
    private void showEditBuildName(String buildId, String oldBuildName, int position) {
        // Each long press builds a new dialog and stores it in mDialogCreate, replacing the
        // reference to any earlier one.
        mDialogCreate = new ImageAlertDialog
                .Builder(mActivity)
                .setLayoutId(R.layout.dialog_edit_text)
                .setShowCloseIcon(false)
                .setInitializer(view -> {
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    tv_title.setText("楼栋单元");
                    EditText et_name = view.findViewById(R.id.et_dialog_msg);
                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                    TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                    et_name.setHint("请输入楼栋名称");
                    et_name.setText(oldBuildName);
                    if (!TextUtils.isEmpty(oldBuildName)) {
                        // Puts the cursor after the old name so the user can edit from the end.
                        et_name.setSelection(oldBuildName.length());
                    }
                    tv_confirm.setOnClickListener(v -> {
                        // A blank or all-space entry gets a toast and the dialog stays open; an
                        // unchanged name closes it without a request; otherwise the trimmed name
                        // is sent and the dialog stays open until updateBuildName's callback
                        // closes it.
                        if (!TextUtils.isEmpty(et_name.getText().toString().trim())) {
                            if (!et_name.getText().toString().equals(oldBuildName)) {
                                updateBuildName(buildId, et_name.getText().toString().trim(), position);
                            } else {
                                mDialogCreate.dismiss();
                            }
                        } else {
                            ToastUtils2.showToastText("请输入楼栋名称");
                        }
                    });
                    tv_cancel.setOnClickListener(v -> {
                        mDialogCreate.dismiss();
                    });
                })
                .build();
        mDialogCreate.showDialog();
    }

    /**
     * 请先采集楼盘
     */
    private void showNoLocationDialog() {
        // Confirm opens CommunityDetailsActivity with the same community record; the location
        // collected there comes back through CommunityLocationEvent.
        mDialogCreate = new ImageAlertDialog
                .Builder(mActivity)
                .setLayoutId(R.layout.dialog_contact_phone)
                .setShowCloseIcon(false)
                .setInitializer(view -> {
                    TextView tv_dialog_msg = view.findViewById(R.id.tv_dialog_msg);
                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                    TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                    tv_dialog_msg.setText("请先采集楼盘坐标");
                    tv_confirm.setText("去采集");
                    tv_confirm.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, CommunityDetailsActivity.class);
                        intent.putExtra("community_details_bean", communityBean);
                        startActivity(intent);
                        mDialogCreate.dismiss();
                    });
                    tv_cancel.setOnClickListener(v -> {
                        mDialogCreate.dismiss();
                    });
                })
                .build();
        mDialogCreate.showDialog();
    }


    /**
     * 修改楼栋名称
     */
    private void updateBuildName(String buildId, String buildName, int position) {
        // Sends the building id and the new name.
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        BaseMap map = new BaseMap();
        map.put("buildingId", buildId);
        map.put("buildingName", buildName);
        baseNetUtils.post("http://community-service.example/v1/communities/buildings/name/modify", map, new DateCallBack<String>() {
            @Override
            public void onFailure(int code, ServiceException exception) {
                super.onFailure(code, exception);
                ToastUtils2.showToastText(getErrorMsg());
                mDialogCreate.dismiss();
            }

            @Override
            public void onSuccess(int code, String result) {
                super.onSuccess(code, result);
                // Code 2 renames the entry at the position captured on long press, so buildList
                // must still hold the same entries as at that press; code 3 shows the error; any
                // other code returns before the dismiss below and leaves the dialog open, while a
                // failure always closes it.
                switch (code) {
                    case 2:
                        buildList.get(position).setName(buildName);
                        buildAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                    default:
                        return;
                }
                mDialogCreate.dismiss();
            }
        });
    }


    /**
     * 更新小区坐标信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommunityLocation(CommunityLocationEvent locationEvent) {
        // Only the in-memory record is updated, which is enough for the next add-building tap to
        // pass its location check.
        if (locationEvent != null && locationEvent.isSuccess() && communityBean != null && locationEvent.getLocationBean() != null) {
            communityBean.setLocation(locationEvent.getLocationBean());
        }
    }

    /**
     * 更新电梯列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateElevatorList(BindingDeviceSuccessEvent bundlingDeviceSuccessEvent) {
        // Patches the first elevator whose id matches the event: type 1 sets the accelerator MAC
        // address, 2 the MAC address, 3 the ICCID, and any other type changes nothing. The adapter
        // is redrawn even when no id matched.
        if (elevatorList != null) {
            for (BundlingBuildBean bean : elevatorList) {
                if (bean.getId().equals(bundlingDeviceSuccessEvent.getId())) {
                    if (bundlingDeviceSuccessEvent.getType() == 1) {
                        bean.setAcceleratorMacAddress(bundlingDeviceSuccessEvent.getContent());
                    } else if (bundlingDeviceSuccessEvent.getType() == 2) {
                        bean.setMacAddress(bundlingDeviceSuccessEvent.getContent());
                    } else if (bundlingDeviceSuccessEvent.getType() == 3) {
                        bean.setIccId(bundlingDeviceSuccessEvent.getContent());
                    }
                    break;
                }
            }
            elevatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新电梯列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateElevatorList(ElevatorListEvent communityEvent) {
        // EventBus chooses handlers by event type, so this overload and the one above get
        // different events; a success reloads the selected building's elevators and does nothing
        // before a building is selected.
        if (communityEvent != null && communityEvent.isSuccess() && !TextUtils.isEmpty(buildingId)) {
            getElevatorList(buildingId);
        }
    }
}
