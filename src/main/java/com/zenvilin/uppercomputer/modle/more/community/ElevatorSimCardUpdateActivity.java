/*
 * Lets the user pick a port for an elevator's SIM card binding and submit it. handleIntent stores
 * the elevator id and the "mac_number" extra, and init shows that extra on screen. A bottom dialog
 * listing the sim_card_port array sets the port field and the terminal label. The save handler
 * sends the update only after a port is chosen; the request posts id, iccId and port, and a code-2
 * reply broadcasts a BindingDeviceSuccessEvent before the screen closes.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BindingDeviceSuccessEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.utils.EventBusHelper;
import com.zenvilin.uppercomputer.views.dialog.BottomDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 电梯绑定SIM卡
 */
public class ElevatorSimCardUpdateActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_terminal_num)
    TextView tvTerminalNum;
    @BindView(R.id.tv_sim_card_num)
    TextView tvSimCardNum;
    /**
     * A new dialog is built each time the picker opens, and the dialog's listeners read this field
     * when clicked, so they dismiss the newest instance.
     */
    private BottomDialog dialogBottom;
    /**
     * Boxed so that null can mean no port chosen yet, which the save handler checks before
     * sending.
     */
    private Integer port;
    private String elevatorId, macAddress;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_elevator_sim_card_bundling;
    }

    @Override
    protected void handleIntent(Intent intent) {
        elevatorId = intent.getStringExtra("elevator_id");
        macAddress = intent.getStringExtra("mac_number");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("绑定SIM卡");
        titleBarView.setLeftOnClickListener(view -> finish());
        tvSimCardNum.setText(macAddress);
    }

    //弹出dialog
    private void showBottomDialog() {
        dialogBottom = new BottomDialog.BottomDialogBuilder(mActivity)
                .setLayoutRes(R.layout.dialog_select)
                .setCancelable(false)
                .setOnBindView(view -> {
                    // Each entry must be a decimal integer string, because the item click below
                    // parses it with Integer.parseInt, which throws otherwise.
                    List<String> listStr = Arrays.asList(getResources().getStringArray(R.array.sim_card_port));
                    ListView listView = view.findViewById(R.id.lv_dialog_select_listview);
                    listView.setAdapter(new CommonAdapter<String>(mActivity, R.layout.dialog_select_listview_item, listStr) {
                        @Override
                        protected void convert(ViewHolder holder, String s, int postion) {
                            holder.setText(R.id.tv_dialog_select_item, listStr.get(postion));
                        }
                    });
                    TextView tvDialogSelectCancel = view.findViewById(R.id.tv_dialog_select_cancel);
                    tvDialogSelectCancel.setOnClickListener(view1 -> dialogBottom.dismiss());
                    // Picking row i whose entry is "2" stores port 2, shows "2" in the terminal
                    // label and closes the dialog; picking again overwrites the earlier choice.
                    listView.setOnItemClickListener((adapterView, view12, i, l) -> {
                        port = Integer.parseInt(listStr.get(i));
                        tvTerminalNum.setText(listStr.get(i));
                        dialogBottom.dismiss();
                    });

                })
                .build();
        dialogBottom.show(getSupportFragmentManager(), "ScanBundlingActivity");
    }

    @OnClick({R.id.rl_terminal, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_terminal:
                showBottomDialog();
                break;
            case R.id.tv_save:
                // Without a chosen port the save is refused with a toast and no request is made.
                if (port != null) {
                    simCardBundlingUpdate(elevatorId, macAddress, port);
                } else {
                    ToastUtils2.showToastText("请选择端口号");
                }
                break;
        }
    }

    /**
     * Sends the intent's macAddress value under the iccId key along with the elevator id and port;
     * when elevatorId is null or empty the map is built but nothing is sent and no message is
     * shown.
     */
    private void simCardBundlingUpdate(String elevatorId, String iccId, Integer port) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        BaseMap map = new BaseMap<>();
        map.put("id", elevatorId);
        map.put("iccId", iccId);
        map.put("port", port);
        if (!TextUtils.isEmpty(elevatorId)) {
            baseNetUtils.post("http://emc.iot-platform.example/v1/elevator/update-sim", map, new DateCallBack<String>() {
                @Override
                public void onFailure(int code, ServiceException e) {
                    super.onFailure(code, e);
                    ToastUtils2.showToastText(getErrorMsg());
                }

                @Override
                public void onSuccess(int code, String str) {
                    super.onSuccess(code, str);
                    // Only codes 2 and 3 are handled; any other code leaves the screen open with
                    // no feedback.
                    switch (code) {
                        case 2:
                            // The event carries the ICC id as content, the elevator id and type 3,
                            // and it is posted before finish so listeners get it as this screen
                            // closes.
                            BindingDeviceSuccessEvent event = new BindingDeviceSuccessEvent();
                            event.setContent(iccId);
                            event.setId(elevatorId);
                            event.setType(3);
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
    }
}
