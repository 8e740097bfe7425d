/*
 * Runs the community-gathering screen, which stays mostly idle until a community is picked.
 * Picking one opens SelectCommunityActivity, and the result comes back as a SelectCommunityEvent
 * on EventBus. That event stores communityBean, shows its name and starts the property check that
 * sets status. Each onResume then refetches the location and elevator progress into two labels.
 * Clicks open the sub-screens with communityBean as "community_details_bean". Each of them is
 * refused with a toast while no community is picked, and the property screen is also gated by
 * status. Name and location changes made elsewhere come back as events and update the same bean.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityBuildGatherDetailsBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityElevatorDetailsBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityPropertyCheckBean;
import com.zenvilin.uppercomputer.modle.more.community.event.CommunityLocationEvent;
import com.zenvilin.uppercomputer.modle.more.community.event.CommunityNameEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.SelectCommunityEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 楼盘采集 界面
 */
public class CommunityGatherActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_community_position_status)
    TextView tvCommunityPositionStatus;
    @BindView(R.id.tv_build_elevator_num)
    TextView tvBuildElevatorNum;
    /**
     * Original label colours from the layout, kept so every "not collected" state can restore them
     * after the collected state has switched the label to black.
     */
    private ColorStateList positionStatusColors;
    private ColorStateList elevatorNumColors;
    /**
     * Null until a SelectCommunityEvent tagged for this screen arrives. onResume and every
     * navigation branch except community selection check it before use.
     */
    private CommunityListBean.RecordsBean communityBean;
    /**
     * Property-check result read only by getErrorMsg: 0 means the check is pending (also the
     * initial value), 1 means a related property company exists, 2 means none is related, and 3
     * means the check failed or gave no usable answer.
     */
    private int status;
    boolean isRefreash = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_community_gather;
    }

    @Override
    protected void init() {
        // Registered from init until onDestroy, so events posted by the sub-screens reach the
        // subscribers below even while those screens are in front of this one.
        EventBus.getDefault().register(this);
        // Read before any setTextColor call, so the captured values are the layout's colours.
        positionStatusColors = tvCommunityPositionStatus.getTextColors();
        elevatorNumColors = tvBuildElevatorNum.getTextColors();
        titleBarView.setTvTitleText("楼盘采集");
        titleBarView.setLeftOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetch the position state and the elevator counts each time the screen comes back to the
        // front, because the location and building gather screens may have changed them. Nothing is
        // fetched before a community is picked.
        if (communityBean != null) {
            getCommunityBuildGatherDetails(communityBean.getId());
            getCommunityElevatorDetails(communityBean.getId());
        }
    }

    /**
     * 检查 是否有 物业
     */
    private void checkCommunityProperty(String communityId) {
        BaseMap params = new BaseMap<>();
        params.put("companyType", 1);
        String urlkey = "http://oms.api.backend.example/v1/companies/communities/{communityId}".replace("{communityId}", communityId);
        new BaseNetUtils(this).get(urlkey, params, new DateCallBack<CommunityPropertyCheckBean>() {
            @Override
            public void onSuccess(int code, CommunityPropertyCheckBean response) {
                super.onSuccess(code, response);
                // Only code 2 reads the body. Codes 1, 3 and 5 give status 3, and getRelated()
                // gives 1 when true or 2 when false. Any other code leaves status at 0, so the
                // property button keeps reporting that the check is still running.
                switch (code) {
                    case 1:
                    case 3:
                    case 5:
                        status = 3;
                        break;
                    case 2:
                        if (response != null) {
                            status = response.getRelated() ? 1 : 2;
                        } else {
                            status = 3;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, ServiceException error) {
                super.onFailure(code, error);
                // A failed request also ends at 3, so a failure never leaves the property button
                // waiting at 0.
                status = 3;
            }
        });
    }

    /**
     * 获取楼盘采集 信息
     */
    private void getCommunityBuildGatherDetails(String communityId) {
        String urlKeyId = "http://oms.api.backend.example/v1/communities/{communityId}/buildings/locations".replace("{communityId}", communityId);
        new BaseNetUtils(this).get(urlKeyId, null, new DateCallBack<CommunityBuildGatherDetailsBean>() {
            @Override
            public void onSuccess(int code, CommunityBuildGatherDetailsBean response) {
                super.onSuccess(code, response);
                // The label shows "已采集" (collected) only for code 2 with a non-empty
                // building-coordinate list. Codes 1, 3 and 5, a null body, a null list or an empty
                // list all show "未采集" (not collected) in the layout colour. Other codes leave the
                // label as it was.
                switch (code) {
                    case 1:
                    case 3:
                    case 5:
                        tvCommunityPositionStatus.setText("未采集");
                        tvCommunityPositionStatus.setTextColor(positionStatusColors);
                        break;
                    case 2:
                        if (response != null && response.getBuildingCoordinates() != null) {
                            if (response.getBuildingCoordinates().size() > 0) {
                                tvCommunityPositionStatus.setText("已采集");
                                // The other branches restore the layout's original colour.
                                tvCommunityPositionStatus.setTextColor(getResources().getColor(R.color.black_33));
                            } else {
                                tvCommunityPositionStatus.setText("未采集");
                                tvCommunityPositionStatus.setTextColor(positionStatusColors);
                            }
                        } else {
                            tvCommunityPositionStatus.setText("未采集");
                            tvCommunityPositionStatus.setTextColor(positionStatusColors);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, ServiceException error) {
                super.onFailure(code, error);
                tvCommunityPositionStatus.setText("未采集");
                tvCommunityPositionStatus.setTextColor(positionStatusColors);
            }
        });
    }

    /**
     * 获取楼栋采集信息
     */
    private void getCommunityElevatorDetails(String communityId) {
        String urlKeyId = "http://emc.devices.example/v1/elevator/{communityId}/detail".replace("{communityId}", communityId);
        new BaseNetUtils(this).get(urlKeyId, null, new DateCallBack<CommunityElevatorDetailsBean>() {
            @Override
            public void onSuccess(int code, CommunityElevatorDetailsBean response) {
                super.onSuccess(code, response);
                // Codes 1, 3 and 5 show "not collected"; code 2 compares the bound elevator count
                // with the total; other codes leave the label unchanged.
                switch (code) {
                    case 1:
                    case 3:
                    case 5:
                        tvBuildElevatorNum.setText("未采集");
                        tvBuildElevatorNum.setTextColor(elevatorNumColors);
                        break;
                    case 2:
                        // A null body with code 2 returns without touching the label, so it keeps
                        // whatever the previous fetch showed.
                        if (response == null) {
                            return;
                        }
                        // A bound count of 0 means "not collected" whatever the total. Otherwise
                        // the screen shows "collected" only when the bound count equals the total.
                        if (response.getBindingNumber() != 0) {
                            if (response.getBindingNumber() == response.getTotalNumber()) {
                                tvBuildElevatorNum.setText("已采集");
                                tvBuildElevatorNum.setTextColor(getResources().getColor(R.color.black_33));
                            } else {
                                // Worked example: a total of 10 with 7 bound gives num 3, so the
                                // label reads "剩余3台" (3 remaining) in the original colour.
                                int num = response.getTotalNumber() - response.getBindingNumber();
                                String leftNum = "剩余" + num + "台";
                                tvBuildElevatorNum.setText(leftNum);
                                tvBuildElevatorNum.setTextColor(elevatorNumColors);
                            }
                        } else {
                            tvBuildElevatorNum.setText("未采集");
                            tvBuildElevatorNum.setTextColor(elevatorNumColors);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, ServiceException error) {
                super.onFailure(code, error);
                tvBuildElevatorNum.setText("未采集");
                tvBuildElevatorNum.setTextColor(elevatorNumColors);
            }
        });
    }


    @OnClick({R.id.rl_community_select, R.id.tv_property, R.id.rl_community_position, R.id.rl_build_elevator, R.id.tv_community_info})
    public void onViewClicked(View view) {
        // One Intent serves the click, and each branch sets its own target class before starting
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_community_info://楼盘信息
                if (communityBean != null) {
                    intent.setClass(mActivity, CommunityInfoActivity.class);
                    intent.putExtra("community_details_bean", communityBean);
                    startActivity(intent);
                } else {
                    ToastUtils2.showToastText("请选择楼盘");
                }
                break;
            case R.id.tv_property://物业
                // An empty message is the only way through. Per getErrorMsg, that means a
                // community is picked and the check returned status 2, no related company.
                String msg = getErrorMsg();
                if (TextUtils.isEmpty(msg)) {
                    //跳转物业界面
                    intent.setClass(mActivity, PropertyGatherActivity.class);
                    intent.putExtra("community_details_bean", communityBean);
                    startActivity(intent);
                } else {
                    ToastUtils2.showToastText(msg);
                }

                break;
            case R.id.rl_community_position://楼盘定位
                if (communityBean != null) {
                    intent.setClass(mActivity, CommunityDetailsActivity.class);
                    intent.putExtra("community_details_bean", communityBean);
                    startActivity(intent);
                } else {
                    ToastUtils2.showToastText("请选择楼盘");
                }

                break;
            case R.id.rl_build_elevator://楼栋采集
                if (communityBean != null) {
                    intent.setClass(mActivity, BuildingGatherActivity.class);
                    intent.putExtra("community_details_bean", communityBean);
                    startActivity(intent);
                } else {
                    ToastUtils2.showToastText("请选择楼盘");
                }
                break;
            case R.id.rl_community_select://选择楼盘
                intent.setClass(mActivity, SelectCommunityActivity.class);
                // This tag matches the name that updateEvent(SelectCommunityEvent) requires from
                // getStartActivityName(), so only selections started from here are taken up by
                // this screen.
                intent.putExtra("start_activity_name", "CommunityGatherActivity");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns toast text that blocks the property screen, or "" to allow it. For example, with a
     * community picked and status 1, it returns "已经有相关物业公司" (already has a related property
     * company). With no community picked, it returns "请选择楼盘" whatever the status.
     */
    private String getErrorMsg() {
        String msg = "";
        if (communityBean == null) {
            msg = "请选择楼盘";
        } else {
            switch (status) {
                case 0:
                    msg = "正在查询相关物业公司,请稍后";
                    break;
                case 1:
                    msg = "已经有相关物业公司";
                    break;
                case 2:
                    msg = "";
                    break;
                case 3:
                    msg = "无法查询是否关联物业公司";
                    break;
                default:
                    msg = "";
            }
        }

        return msg;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(SelectCommunityEvent event) {
        // Events without success, without a bean, or carrying another screen's start name are
        // ignored. That leaves the current community in place when another screen uses the same
        // picker.
        if (event != null && event.isSuccess() && event.getCommunityBean() != null
                && "CommunityGatherActivity".equals(event.getStartActivityName())) {
            communityBean = event.getCommunityBean();
            tvCommunityName.setText(communityBean.getName());
            // Starts a new property check for the new community. status goes back to 0 until the
            // answer arrives.
            status = 0;
            checkCommunityProperty(communityBean.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(CommunityNameEvent event) {
        // Posted by CommunityInfoActivity after a successful save. It updates both the shared
        // bean, so later screens get the new name, and the visible label. An empty name is
        // ignored.
        if (event != null && event.isSuccess()
                && !TextUtils.isEmpty(event.getCommunityName())) {
            communityBean.setName(event.getCommunityName());
            tvCommunityName.setText(event.getCommunityName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommunityLocation(CommunityLocationEvent event) {
        // Only the bean is updated, with no label change. The next onResume fetch and any
        // sub-screen opened afterwards see the new location.
        if (event != null && event.isSuccess() && communityBean != null && event.getLocationBean() != null) {
            communityBean.setLocation(event.getLocationBean());
        }
    }
}
