/*
 * Shows one elevator's binding details and lets the user rebind or unbind its devices, or delete
 * the elevator. handleIntent reads the elevator and community ids, and init registers with
 * EventBus and calls getElevatorDetails, whose success branch caches the returned bean and renders
 * it through setViewData. Taps open picker screens that carry the ids and a "tag" holding this
 * class's simple name. Long presses and the delete button open a confirm dialog; its confirm
 * button dispatches by the source view's id to one of four requests. Unbind successes reload the
 * details, and two EventBus subscribers refresh the screen when other screens post events.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zenvilin.Zxing.BarCodeActivity;
import com.zenvilin.printtools.activity.SelectBlueToothActivity;
import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingBuildBean;
import com.zenvilin.uppercomputer.modle.more.community.event.ElevatorListEvent;
import com.zenvilin.uppercomputer.modle.more.community.event.UpdateElevatorDetailsEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.SelectBuildActivity;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BindingDeviceSuccessEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BuildListEvent;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 电梯详情
 */
public class ElevatorDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.ll_select_build_name)
    LinearLayout llSelectBuildName;
    @BindView(R.id.tv_elevator_num)
    TextView tvElevatorNum;
    @BindView(R.id.tv_contract_num)
    TextView tvContractNum;
    @BindView(R.id.ll_select_contract_num)
    LinearLayout llSelectContractNum;
    @BindView(R.id.ll_base_info)
    LinearLayout llBaseInfo;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.ll_select_speed)
    LinearLayout llSelectSpeed;
    @BindView(R.id.tv_elevator)
    TextView tvElevator;
    @BindView(R.id.ll_select_elevator)
    LinearLayout llSelectElevator;
    @BindView(R.id.tv_sim_card)
    TextView tvSimCard;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.ll_select_sim_card)
    LinearLayout llSelectSimCard;
    @BindView(R.id.ll_device_info)
    LinearLayout llDeviceInfo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    /**
     * The most recently built confirm dialog, read by its own buttons and by onDestroy; each
     * showDialogUntying call replaces it.
     */
    private ImageAlertDialog mDialogCreate;
    /**
     * Elevator id from the launching intent, substituted into every request URL and forwarded to
     * the picker screens; while it is null or empty, no request is sent.
     */
    private String elevatorId;
    /**
     * Bean from the last successful details request; it stays null until then, and
     * updateElevatorList does nothing while it is null.
     */
    private BundlingBuildBean bundlingBuildBean;
    /**
     * Community id from the intent; it is only forwarded to the building and contract pickers.
     */
    private String communityId;

    /**
     * Delivered on the main thread; a successful UpdateElevatorDetailsEvent triggers a fresh
     * details request for the current elevator id, while a null or unsuccessful event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ContractNumEvent(UpdateElevatorDetailsEvent event) {
        if (event != null && event.isSuccess()) {
            getElevatorDetails(elevatorId);
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_elevator_details;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Either extra may be absent, which leaves the field null and makes every request method
        // skip its call.
        elevatorId = intent.getStringExtra("elevator_id");
        communityId = intent.getStringExtra("community_id");
    }

    @Override
    protected void init() {
        // Events posted before this registration are not received; the matching unregister in
        // onDestroy stops the bus from delivering to, and holding on to, a destroyed activity.
        EventBus.getDefault().register(this);
        titleBarView.setTvTitleText("电梯详情");
        titleBarView.setLeftOnClickListener(view -> finish());
        // First load; the screen stays empty until this request succeeds with code 2.
        getElevatorDetails(elevatorId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The dialog is only created on the first long press or delete tap, so it can be null
        // here; dismissing it stops a dialog from outliving the activity.
        if (mDialogCreate != null) {
            mDialogCreate.dismiss();
        }

    }

    /**
     * A long press on a device row offers to unbind that device. Empty row text is taken to mean
     * nothing is bound, so a toast is shown instead of the dialog. Returning true consumes the
     * long press, so Android does not also deliver a click to the same row.
     */
    @OnLongClick({R.id.ll_select_speed, R.id.ll_select_elevator, R.id.ll_select_sim_card})
    public boolean onViewLongClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_speed:
                if (TextUtils.isEmpty(tvSpeed.getText().toString())) {
                    ToastUtils2.showToastText("还未绑定加速度");
                } else {
                    showDialogUntying("确定解绑加速度？", view);
                }
                break;
            case R.id.ll_select_elevator:
                if (TextUtils.isEmpty(tvElevator.getText().toString())) {
                    ToastUtils2.showToastText("还未绑定梯禁");
                } else {
                    showDialogUntying("确定解绑梯禁？", view);
                }
                break;
            case R.id.ll_select_sim_card:
                if (TextUtils.isEmpty(tvSimCard.getText().toString())) {
                    ToastUtils2.showToastText("还未绑定SIM卡");
                } else {
                    showDialogUntying("确定解绑SIM卡？", view);
                }
                break;
        }

        return true;
    }

    /**
     * Building, contract, speed and elevator rows each open a picker; the speed and elevator rows
     * both use the Bluetooth picker, with blue_tooth_type 2 and 3 respectively. The scan icon
     * opens the barcode screen, and delete asks for confirmation. The SIM row is not in this list,
     * so only its scan icon responds to a tap.
     */
    @OnClick({R.id.ll_select_build_name, R.id.ll_select_contract_num, R.id.ll_select_speed, R.id.ll_select_elevator, R.id.iv_scan, R.id.tv_delete})
    public void onViewClicked(View view) {
        // One intent is shared by all branches; a branch starts it only after setting its target
        // class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_select_build_name:
                intent.setClass(mActivity, SelectBuildActivity.class);
                intent.putExtra("tag", ElevatorDetailsActivity.class.getSimpleName());
                intent.putExtra("community_id", communityId);
                intent.putExtra("elevator_id", elevatorId);
                startActivity(intent);
                break;
            case R.id.ll_select_contract_num:
                intent.setClass(mActivity, SelectContractActivity.class);
                intent.putExtra("tag", ElevatorDetailsActivity.class.getSimpleName());
                intent.putExtra("community_id", communityId);
                intent.putExtra("elevator_id", elevatorId);
                startActivity(intent);
                break;
            case R.id.ll_select_speed:
                intent.setClass(mActivity, SelectBlueToothActivity.class);
                intent.putExtra("tag", ElevatorDetailsActivity.class.getSimpleName());
                intent.putExtra("elevator_id", elevatorId);
                intent.putExtra("blue_tooth_type", 2);
                startActivity(intent);
                break;
            case R.id.ll_select_elevator:
                intent.setClass(mActivity, SelectBlueToothActivity.class);
                intent.putExtra("tag", ElevatorDetailsActivity.class.getSimpleName());
                intent.putExtra("elevator_id", elevatorId);
                intent.putExtra("blue_tooth_type", 3);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                showDialogUntying("确定删除该电梯？", view);
                break;
            case R.id.iv_scan:
                intent.setClass(mActivity, BarCodeActivity.class);
                intent.putExtra("elevator_id", elevatorId);
                intent.putExtra("tag", ElevatorDetailsActivity.class.getSimpleName());
                startActivity(intent);
                break;
        }

    }


    /**
     * Substitutes the id into the URL template and sends a GET with no parameters. onFailure
     * toasts the callback's error message. onSuccess with code 2 caches and renders the bean, code
     * 3 toasts the error message, and any other code is ignored. Both this method and the unbind
     * callbacks call it, so it also serves as the reload after a change.
     */
    private void getElevatorDetails(String elevatorId) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        if (!TextUtils.isEmpty(elevatorId)) {
            baseNetUtils.get("http://api.service.example/v1/elevator/bind/{id}/detail".replace("{id}", elevatorId), null, new DateCallBack<BundlingBuildBean>() {
                @Override
                public void onFailure(int code, ServiceException exception) {
                    super.onFailure(code, exception);
                    ToastUtils2.showToastText(getErrorMsg());
                }

                @Override
                public void onSuccess(int code, BundlingBuildBean bean) {
                    super.onSuccess(code, bean);
                    switch (code) {
                        case 2:
                            bundlingBuildBean = bean;
                            setViewData(bundlingBuildBean);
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
     * Fills the base info, then handles each device row: a row shows its address when its
     * existence flag equals 0 and is set GONE otherwise. The device section shows when at least
     * one flag is 0 and hides when none is. For example, accelerator 0, sensor 1 and terminal 0
     * fill the speed and SIM texts, hide the elevator row, show the section, and make both
     * dividers visible.
     */
    private void setViewData(BundlingBuildBean bundlingBuildBean) {
        tvBuildName.setText(bundlingBuildBean.getBuildingName());
        tvElevatorNum.setText(bundlingBuildBean.getName());
        tvContractNum.setText(bundlingBuildBean.getInternalNumber());
        if (bundlingBuildBean.getExistsAccelerator() == 0 || bundlingBuildBean.getExistsSensor() == 0 || bundlingBuildBean.getExistsTerminal() == 0) {
            if (bundlingBuildBean.getExistsAccelerator() == 0) {
                tvSpeed.setText(bundlingBuildBean.getAcceleratorMacAddress());
            } else {
                llSelectSpeed.setVisibility(View.GONE);
            }
            if (bundlingBuildBean.getExistsSensor() == 0) {
                tvElevator.setText(bundlingBuildBean.getMacAddress());
            } else {
                llSelectElevator.setVisibility(View.GONE);

            }
            if (bundlingBuildBean.getExistsTerminal() == 0) {
                tvSimCard.setText(bundlingBuildBean.getIccId());
            } else {
                llSelectSimCard.setVisibility(View.GONE);
            }
            llDeviceInfo.setVisibility(View.VISIBLE);
        } else {
            llDeviceInfo.setVisibility(View.GONE);

        }
        // Dividers are only ever made VISIBLE here, and rows hidden above are never set back to
        // VISIBLE, so they keep their state from earlier calls on this screen.
        if (bundlingBuildBean.getExistsAccelerator() == 0 || bundlingBuildBean.getExistsSensor() == 0) {
            line1.setVisibility(View.VISIBLE);
        }
        if (bundlingBuildBean.getExistsSensor() == 0 || bundlingBuildBean.getExistsTerminal() == 0) {
            line2.setVisibility(View.VISIBLE);
        }
        if (bundlingBuildBean.getExistsAccelerator() == 0 || bundlingBuildBean.getExistsTerminal() == 0) {
            line2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the dialog from a custom layout with the close icon hidden. The triggering view is
     * captured so that elevatorUntying can later choose the action by its id. Confirm runs that
     * action and then dismisses the dialog; cancel only dismisses it.
     */
    private void showDialogUntying(String mGua, View view) {
        mDialogCreate = new ImageAlertDialog.Builder(mActivity)
                .setLayoutId(R.layout.dialog_contact_phone)
                .setShowCloseIcon(false)
                .setInitializer(contentView -> {
                    TextView tVDialogMsg = contentView.findViewById(R.id.tv_dialog_msg);
                    TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
                    tVDialogMsg.setText(mGua);
                    tvConfirm.setOnClickListener(v -> {
                        elevatorUntying(view);
                        mDialogCreate.dismiss();
                    });
                    tvCancel.setOnClickListener(v -> mDialogCreate.dismiss());
                }).build();
        mDialogCreate.showDialog();
    }

    /**
     * Maps the view that opened the dialog to its request; any id that is not listed does nothing.
     */
    private void elevatorUntying(View view) {
        switch (view.getId()) {
            case R.id.ll_select_speed:
                speedBundlingUntying(elevatorId);
                break;
            case R.id.ll_select_elevator:
                elevatorBundlingUntying(elevatorId);

                break;
            case R.id.ll_select_sim_card:
                simCardBundlingUntying(elevatorId);
                break;
            case R.id.tv_delete:
                deleteBundlingElevator(elevatorId);
                break;
        }
    }

    /**
     * Sends the delete request for the elevator. With code 2 it toasts, posts
     * ElevatorListEvent(true) for subscribers and finishes the activity, so nothing is reloaded
     * here. With code 3 it toasts the error message; other codes are ignored.
     */
    private void deleteBundlingElevator(String elevatorId) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        if (!TextUtils.isEmpty(elevatorId)) {
            baseNetUtils.get("http://api.service.example/v1/elevator/bind/{id}/delete".replace("{id}", elevatorId), null, new DateCallBack<String>() {
                @Override
                public void onFailure(int code, ServiceException exception) {
                    super.onFailure(code, exception);
                    ToastUtils2.showToastText(getErrorMsg());
                }

                @Override
                public void onSuccess(int code, String s) {
                    super.onSuccess(code, s);
                    switch (code) {
                        case 2:
                            ToastUtils2.showToastText("删除成功");
                            EventBus.getDefault().post(new ElevatorListEvent(true));
                            finish();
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
     * Receives elevatorId from elevatorUntying and unbinds the accelerator. With code 2 it reloads
     * the details, toasts, and posts BuildListEvent(true); with code 3 it toasts the error
     * message.
     */
    private void speedBundlingUntying(String unBindingNumber) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        if (!TextUtils.isEmpty(unBindingNumber)) {
            baseNetUtils.get("http://api.service.example/v1/elevator/unbind-accelerator-mac/{id}".replace("{id}", unBindingNumber), null, new DateCallBack<String>() {
                @Override
                public void onFailure(int code, ServiceException exception) {
                    super.onFailure(code, exception);
                    ToastUtils2.showToastText(getErrorMsg());
                }

                @Override
                public void onSuccess(int code, String s) {
                    super.onSuccess(code, s);
                    switch (code) {
                        case 2:
                            getElevatorDetails(unBindingNumber);
                            ToastUtils2.showToastText("加速度解绑成功");
                            EventBus.getDefault().post(new BuildListEvent(true));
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
     * Same flow as speedBundlingUntying, but against the MAC unbind endpoint and with its own
     * success toast.
     */
    private void elevatorBundlingUntying(String unBindingNumber) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        if (!TextUtils.isEmpty(unBindingNumber)) {
            baseNetUtils.get("http://api.service.example/v1/elevator/unbind-mac/{id}".replace("{id}", unBindingNumber), null, new DateCallBack<String>() {
                @Override
                public void onFailure(int code, ServiceException exception) {
                    super.onFailure(code, exception);
                    ToastUtils2.showToastText(getErrorMsg());
                }

                @Override
                public void onSuccess(int code, String s) {
                    super.onSuccess(code, s);
                    switch (code) {
                        case 2:
                            getElevatorDetails(unBindingNumber);
                            ToastUtils2.showToastText("梯禁解绑成功");
                            EventBus.getDefault().post(new BuildListEvent(true));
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
     * Same flow again, against the SIM unbind endpoint.
     */
    private void simCardBundlingUntying(String unBindingNumber) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        if (!TextUtils.isEmpty(unBindingNumber)) {
            baseNetUtils.get("http://api.service.example/v1/elevator/unbind-sim/{id}".replace("{id}", unBindingNumber), null, new DateCallBack<String>() {
                @Override
                public void onFailure(int code, ServiceException exception) {
                    super.onFailure(code, exception);
                    ToastUtils2.showToastText(getErrorMsg());
                }

                @Override
                public void onSuccess(int code, String s) {
                    super.onSuccess(code, s);
                    switch (code) {
                        case 2:
                            getElevatorDetails(unBindingNumber);
                            ToastUtils2.showToastText("SIM卡解绑成功");
                            EventBus.getDefault().post(new BuildListEvent(true));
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
     * Applies a newly bound value from another screen to the cached bean without a request, then
     * re-renders it. Type 1 sets the accelerator MAC, type 2 the MAC, and type 3 the ICC id; any
     * other type changes no field but still re-renders. Before the first successful load, the
     * event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateElevatorList(BindingDeviceSuccessEvent event) {
        if (bundlingBuildBean != null) {
            if (event.getType() == 1) {
                bundlingBuildBean.setAcceleratorMacAddress(event.getContent());
            } else if (event.getType() == 2) {
                bundlingBuildBean.setMacAddress(event.getContent());
            } else if (event.getType() == 3) {
                bundlingBuildBean.setIccId(event.getContent());
            }
            setViewData(bundlingBuildBean);
        }

    }
}
