/*
 * Shows an on/off switch for the lift access setting of a Bluetooth LE device and keeps it in step
 * with the device. On start it queries the current state, and each toggle sends a set instruction
 * built from the switch's new state. Replies arrive as BlueResponseEvent messages on the main
 * thread, in upper-case hex, matched by command prefix. A query reply sets the switch directly. A
 * set reply either applies the status the device reports or flips the switch back. Each send shows
 * a blocking loading dialog, arms a six-second timeout and offers a resend or reconnect dialog on
 * failure.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import android.os.Handler;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BlueResponseEvent;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_base;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_tiJin;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.BleClientManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.SwitchView;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.views.LoadingDialog;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

public class EngineeringTiJinSwitchActivity extends BaseActivity {
    private static String TAG= "EngineeringTiHaoSetActivity";
    /**
     * Its opened state is both the value sent to the device and the value replies overwrite.
     */
    private SwitchView bnt_switch;
    private LoadingDialog loadingDialog;
    private Handler handler;
    private Runnable runnable;
    private String macAddress;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_tijin_switch;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        macAddress = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("BLUE_GONGCHENG_CURRENT_ADDRESS");
        initView();

        String instruction= _4b54_tiJin.getQueryInstruction();
        LogUtils2.log(TAG, "查询梯禁开关指令=" + instruction);
        bluetoothConnect(instruction);
    }

    private void initView() {
        TitleBarView title_bar_view = findViewById(R.id.title_bar_view);
        title_bar_view.setTvTitleText("梯禁开关");
        title_bar_view.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog is created here, before init sends the query that shows it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        bnt_switch = findViewById(R.id.bnt_switch);
        bnt_switch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                // The state is set before sending, so sendInstruction reads the new value through
                // isOpened.
                bnt_switch.setOpened(true);
                sendInstruction();
            }

            @Override
            public void toggleToOff(SwitchView v) {
                bnt_switch.setOpened(false);
                sendInstruction();
            }
        });
    }

    private void sendInstruction(){
        String  instruction = _4b54_tiJin.getSetInstruction(bnt_switch.isOpened());
        LogUtils2.log(TAG, "梯禁关指令=" + instruction);
        bluetoothConnect(instruction);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and the dialog closed before teardown, so a late timeout cannot
        // open a dialog on a dead screen.
        cancleTimer();
        loadingDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBlueResponseEvent(BlueResponseEvent blueResponseEvent) {
        String data = HexUtils.bytesToHex(blueResponseEvent.getBytes()).toUpperCase();
        updateView(data);
    }
    public void updateView(String data) {
        //查询梯禁返回
        if (data.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_tiJin.CMD_TJ_Q))) {
            // The state code sits at indexes 6..7, so replies under 8 characters are ignored.
            if (data.length() < 8) return;
            loadingDialog.dismiss();
            cancleTimer();
            // "00" sets the switch off, "01" sets it on and "FF" shows an unsupported toast; any
            // other code only closes the loading dialog.
            String result = data.substring(6, 8);
            if ("00".equals(result)) {

                bnt_switch.setOpened(false);
            }
            else if ("01".equals(result)) {

                bnt_switch.setOpened(true);
            }

            else if ("FF".equals(result)) {
                ToastUtils2.showToastText("不支持当前指令");
            }


        } else if (data.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_tiJin.CMD_TJ_S))) {
            // The status is read at indexes 9..10, so a set reply needs at least 11 characters.
            if (data.length() < 11) return;
            loadingDialog.dismiss();
            cancleTimer();
            // E.g. "01" at indexes 6..7 with "00" at 9..10 shows success and turns the switch off.
            String result = data.substring(6, 8);

            //梯禁开关状态
            String status = data.substring(9, 11);

            // On FF the switch keeps the state the user toggled to; on 00 it goes back.
            if ("00".equals(result)) {
                ToastUtils2.showToastText("设置失败");
                // Flipping undoes the user's toggle, which was applied before sending, so the
                // switch shows the previous state.
                bnt_switch.setOpened(!bnt_switch.isOpened());
            }  else if ("01".equals(result)) {
                ToastUtils2.showToastText("设置成功");
                // On success the device's reported status overrides the switch; an unknown status
                // leaves it as toggled.
                if ("00".equals(status)) {

                    bnt_switch.setOpened(false);
                } else if ("01".equals(status)) {

                    bnt_switch.setOpened(true);
                }
            } else if ("FF".equals(result)) {
                ToastUtils2.showToastText("不支持当前指令");
            }

        }
    }

    //指令发送-----------start-------------------------

    private void bluetoothConnect(final String sendValue) {
        // The timeout is armed before writing, so a missing write callback still ends in a timeout
        // dialog.
        loadingDialog.show();
        openTimer(sendValue);
        byte[] valueBytes = HexUtils.hexToBytes(sendValue);
        // Sends the decoded bytes to characteristic 1001 of service 1000 at the stored address.
        BleClientManager.getClient().write(macAddress, UUID.fromString("00001000-0000-1000-8000-00805f9b34fb"), UUID.fromString("00001001-0000-1000-8000-00805f9b34fb"),
                valueBytes, new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        LogUtils2.log(TAG, "onResponse: writeNoRsp=" + code);
                        writeErrorWithCode(code, sendValue);
                    }
                });
    }

    /**
     * Success (0) re-arms the six-second wait for the device reply; -1 and -5 open the reconnect
     * dialog, and other codes open the resend dialog.
     */
    private void writeErrorWithCode(int code, final String sendValue) {
        cancleTimer();
        if (code == 0) {
            openTimer(sendValue);
        } else if (code == -1) {
            showBluetoothDisconnectDialog("蓝牙已断开，请重新连接蓝牙", sendValue);
        } else if (code == -5) {
            showBluetoothDisconnectDialog("蓝牙未打开，请先打开蓝牙", sendValue);
        } else {
            showDialog("蓝牙未知异常", sendValue);
        }
    }

    /**
     * Retry resends the same instruction, which restarts the loading dialog and timeout.
     */
    private void showDialog(String title, final String sendValue) {
        loadingDialog.dismiss();
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog == null || (loadingDialog != null & !loadingDialog.isShowing())) {
            DialogCommon.createDialog(this, "操作失败", title + "\n是否重新发送指令?")
                    .setBtnDialogComfire("重试")
                    .setConfirmListener(new ConfirmCallback<String>() {
                        @Override
                        public void onComfire(String payload) {
                                bluetoothConnect(sendValue);
                        }
                    });
        }
    }

    /**
     * Retry reconnects, then resends on code 0 or reopens this dialog on failure, so retries can
     * repeat without limit.
     */
    private void showBluetoothDisconnectDialog(String tip, final String sendValue) {
        loadingDialog.dismiss();
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog == null || (loadingDialog != null & !loadingDialog.isShowing())) {
            DialogCommon.createDialog(this, "蓝牙断开", tip + "\n是否重新尝试连接发送指令?")
                    .setBtnDialogComfire("重试")
                    .setConfirmListener(new ConfirmCallback<String>() {
                        @Override
                        public void onComfire(String payload) {
                            loadingDialog.show();
                            loadingDialog.setRemark("连接蓝牙...");
                            EngineeringBlueUtil.connectBlue(macAddress, new BleConnectResponse() {
                                @Override
                                public void onResponse(int code, BleGattProfile bleDevice) {
                                    LogUtils2.log(TAG, "蓝牙连接结果：" + code);
                                    if (code == 0) {
                                        bluetoothConnect(sendValue);
                                    } else {
                                        showBluetoothDisconnectDialog("蓝牙连接失败，请重新连接蓝牙", sendValue);
                                    }
                                }
                            });
                        }
                    });
        }

    }

    /**
     * Any earlier timeout is removed first, so at most one is pending; it fires after 6000 ms.
     */
    private void openTimer(final String sendValue) {
        cancleTimer();
        if (handler == null) {
            handler = new Handler();
        }
        runnable = null;
        runnable = new Runnable() {
            @Override
            public void run() {
                showDialog("蓝牙连接超时", sendValue);
            }
        };
        handler.postDelayed(runnable, 3000 * 2);
    }

    /**
     * handler always exists when runnable is set, since openTimer creates it first.
     */
    private void cancleTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
    //指令发送------------end---------------------
}
