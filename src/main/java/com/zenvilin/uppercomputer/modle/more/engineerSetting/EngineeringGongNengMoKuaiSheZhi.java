/*
 * Lets the user read and change which of three function modules a paired Bluetooth device has
 * switched on. On start it sends a query command to the device address kept in preferences. Each
 * write shows a loading dialog and runs a six-second timer that offers a retry if no reply
 * arrives. Device replies arrive as EventBus events on the main thread. Query and set replies both
 * end in a status byte whose low three bits drive the three switches. Toggling any switch writes a
 * set command built from all three switch states.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import android.os.Handler;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.zenvilin.uppercomputer.views.LoadingDialog;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BlueResponseEvent;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_base;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_gongNengMoKuaiSheZhi;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.BleClientManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.SwitchView;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;

/**
 * 功能模块设置
 */
public class EngineeringGongNengMoKuaiSheZhi extends BaseActivity {

    private static String TAG = "EngineeringGongNengMoKuaiSheZhi";

    /**
     * Read once in init and used for every write and reconnect; no check is made that it is
     * present.
     */
    private String macAddress;
    /**
     * Only assigned after handler is created, so a non-null runnable implies a non-null handler in
     * cancleTimer.
     */
    private Runnable runnable;
    private Handler handler;

    private SwitchView bnt_zjly_switch, bnt_ic_switch, bnt_ewm_switch;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_gongnengmokuai_switch;
    }

    @Override
    protected void init() {
        // Registration has to come before the query below so the reply event is not missed;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        macAddress = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("BLUE_GONGCHENG_CURRENT_ADDRESS");
        // initView must run before bluetoothConnect, which calls loadingDialog.show() and would
        // otherwise hit a null dialog.
        initView();

        //查询模块功能码
        String instruction = _4b54_gongNengMoKuaiSheZhi.getQueryInstruction();
        LogUtils2.log(TAG, "查询模块功能码指令=" + instruction);
        bluetoothConnect(instruction);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending timeout here keeps a retry dialog from firing after the screen has
        // finished.
        cancleTimer();
        EventBus.getDefault().unregister(this);
    }

    private void cancleTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Replaces any earlier timeout, so at most one is pending at a time; the handler is created
     * lazily on the first call.
     */
    private void openTimer(String sendValue) {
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
        // 3000 * 2 gives a 6000 ms wait before the timeout dialog offers to resend the same
        // command.
        handler.postDelayed(runnable, 3000 * 2);
    }

    private void showDialog(String message, String sendValue) {
        loadingDialog.dismiss();
        // Once the activity is destroyed no dialog is built, since it would need a live window.
        if (isDestroyed()) return;
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        DialogCommon.createDialog(this, "操作失败", message + "\n是否重新发送指令?")
                .setBtnDialogComfire("重试")
                .setConfirmListener(s -> {
                    bluetoothConnect(sendValue);
                });
    }

    private void showBluetoothDisconnectDialog(String message, String sendValue) {
        loadingDialog.dismiss();
        if (isDestroyed()) return;
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        DialogCommon.createDialog(this, "蓝牙断开", message + "\n是否重新尝试连接发送指令?")
                .setBtnDialogComfire("重试")
                .setConfirmListener((ConfirmCallback<String>) s -> {
                    loadingDialog.show();
                    loadingDialog.setRemark("连接蓝牙...");
                    // On confirm it reconnects first; code 0 resends the original command, and any
                    // other code reopens this same dialog, so the user can keep retrying.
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
                });
    }

    /**
     * Starts the timeout before writing, so a write callback that never arrives still ends in the
     * retry dialog. The hex string is turned into raw bytes and written without response to a
     * fixed service and characteristic UUID pair.
     */
    private void bluetoothConnect(String sendValue) {
        loadingDialog.show();
        openTimer(sendValue);
        byte[] values = HexUtils.hexToBytes(sendValue);
        // 发送指令,并返回异常信息
        BleClientManager.getClient().writeNoRsp(macAddress, UUID.fromString("00001000-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00001001-0000-1000-8000-00805f9b34fb"),
                values, new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        LogUtils2.log(TAG, "onResponse: writeNoRsp=" + code);
                        // The write result only reports whether the bytes went out; the device's
                        // actual reply comes later through updateBlueResponseEvent.
                        writeErrorWithCode(code, sendValue);
                    }
                });
    }

    private void initView() {
        TitleBarView titleBarView = findViewById(R.id.title_bar_view);
        titleBarView.setTvTitleText("功能模块设置");
        titleBarView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingDialog = new LoadingDialog(this);
        // The dialog cannot be dismissed by the user; it closes only on a reply, a failure dialog
        // or a timeout.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        bnt_zjly_switch = (SwitchView) findViewById(R.id.bnt_zjly_switch);
        bnt_ic_switch = (SwitchView) findViewById(R.id.bnt_ic_switch);
        bnt_ewm_switch = (SwitchView) findViewById(R.id.bnt_ewm_switch);

        bnt_zjly_switch.setOnStateChangedListener(getSwithListenWithId(R.id.bnt_zjly_switch));
        bnt_ic_switch.setOnStateChangedListener(getSwithListenWithId(R.id.bnt_ic_switch));
        bnt_ewm_switch.setOnStateChangedListener(getSwithListenWithId(R.id.bnt_ewm_switch));
    }

    private void writeErrorWithCode(int code, String sendValue) {
        // Code 0 means the write was accepted, so the timer is restarted to give the device a full
        // six seconds to answer. Codes -5 and -1 lead to the reconnect dialog, and any other code
        // to a plain resend dialog.
        cancleTimer();
        if (code == 0) {
            openTimer(sendValue);
        } else if (code == -5) {
            showBluetoothDisconnectDialog("蓝牙未打开，请先打开蓝牙", sendValue);
        } else if (code == -1) {
            showBluetoothDisconnectDialog("蓝牙已断开，请重新连接蓝牙", sendValue);
        } else {
            showDialog("蓝牙未知异常", sendValue);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBlueResponseEvent(BlueResponseEvent blueResponseEvent) {
        // Upper-casing makes the prefix checks and the "FF" comparison in updateView match
        // whatever case bytesToHex returns.
        String response = HexUtils.bytesToHex(blueResponseEvent.getBytes()).toUpperCase();
        updateView(response);
    }

    public void updateView(String response) {

        String position = "";
        // Replies are told apart by the prefix for each command; any other prefix is ignored, and
        // the loading dialog and timer are left running.
        if (response.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_gongNengMoKuaiSheZhi.CMD_GNMKSZ_Q))) {//查询
            // Length guards keep substring from throwing on short frames; a short reply is dropped
            // without closing the dialog.
            if (response.length() < 8) return;
            loadingDialog.dismiss();
            cancleTimer();
            // For a query reply, hex characters 6-7 hold the module bitmask.
            position = response.substring(6, 8);
        } else if (response.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_gongNengMoKuaiSheZhi.CMD_GNMKSZ_S))) {//设置
            if (response.length() < 10) return;
            loadingDialog.dismiss();
            cancleTimer();
            String data = response.substring(6, 8);
            String message = "";
            // Characters 6-7 hold the set status. Only "01" goes on to read the bitmask from
            // characters 8-9; "00", "FF" and unknown values return early and leave the switches as
            // they are.
            if ("00".equals(data)) {
                message = "设置失败";
                ToastUtils2.showToastText(message);
                return;
            } else if ("01".equals(data)) {
                message = "设置成功";
                ToastUtils2.showToastText(message);
            } else if ("FF".equals(data)) {
                message = "不支持当前指令";
                ToastUtils2.showToastText(message);
                return;
            } else {
                return;
            }
            position = response.substring(8, 10);
        } else {
            return;
        }
        dealResult(position);
    }

    private void dealResult(String binaryStr) {
        // Character 7 of the binary string controls the first switch, 6 the second and 5 the
        // third. For example, if hexToBinary turns "05" into "00000101", then zjly is on, ic is
        // off and ewm is on.
        binaryStr = HexUtils.hexToBinary(binaryStr);
        if (binaryStr.substring(7, 8).equals("0")) {
            changeSwitch(R.id.bnt_zjly_switch, false);
        } else {
            changeSwitch(R.id.bnt_zjly_switch, true);
        }
        if (binaryStr.substring(6, 7).equals("0")) {
            changeSwitch(R.id.bnt_ic_switch, false);
        } else {
            changeSwitch(R.id.bnt_ic_switch, true);
        }
        if (binaryStr.substring(5, 6).equals("0")) {
            changeSwitch(R.id.bnt_ewm_switch, false);
        } else {
            changeSwitch(R.id.bnt_ewm_switch, true);
        }
    }

    /**
     * 改变控制
     *
     * @param id
     * @param isOn
     */
    private void changeSwitch(int id, boolean isOn) {
        // Maps a view id to its switch field; any other id changes nothing.
        switch (id) {
            case R.id.bnt_zjly_switch:
                bnt_zjly_switch.setOpened(isOn);
                break;
            case R.id.bnt_ic_switch:
                bnt_ic_switch.setOpened(isOn);
                break;
            case R.id.bnt_ewm_switch:
                bnt_ewm_switch.setOpened(isOn);
                break;
        }
    }

    private SwitchView.OnStateChangedListener getSwithListenWithId(int id) {
        return new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                // The switch state is set before sendInstruction so that the command it builds
                // already includes the new position.
                changeSwitch(id, true);
                sendInstruction();
            }

            @Override
            public void toggleToOff(SwitchView v) {
                changeSwitch(id, false);
                sendInstruction();
            }
        };
    }

    private void sendInstruction() {
        // Each set command carries all three states, so toggling one switch also resends the
        // current values of the other two.
        String instruction = _4b54_gongNengMoKuaiSheZhi.getSetInstruction(bnt_zjly_switch.isOpened(), bnt_ic_switch.isOpened(), bnt_ewm_switch.isOpened());
        LogUtils2.log(TAG, "梯禁关指令=" + instruction);
        bluetoothConnect(instruction);
    }

}
