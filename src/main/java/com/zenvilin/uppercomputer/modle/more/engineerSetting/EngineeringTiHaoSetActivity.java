/*
 * Lets the user pick one of three lift numbers and writes the choice to a Bluetooth LE device at a
 * stored address. On start it sends a query, and the device's replies come back as
 * BlueResponseEvent messages on the main thread. Each reply is turned into upper-case hex and
 * matched by prefix against the query or set command. Every send shows a blocking loading dialog
 * and arms a six-second timeout. The write callback then either re-arms that timeout or opens a
 * retry dialog. The selected index is shared by row taps, the query reply and the save button.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BlueResponseEvent;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_base;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_tiHaoSheZhi;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.BleClientManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.views.LoadingDialog;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

public class EngineeringTiHaoSetActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG=EngineeringTiHaoSetActivity.class.getSimpleName();
    private String macAddress;
    private ImageView iv_tihao_01, iv_tihao_02, iv_tihao_03;
    private LinearLayout ll_tihao_01, ll_tihao_02, ll_tihao_03;
    /**
     * Zero-based index 0..2 of the selected lift, or -1 until a row tap or a query reply sets it;
     * save refuses to send while it is -1.
     */
    private int secPositon = -1;
    /**
     * Built not cancelable, so it closes only through a reply, a timeout or error dialog, or
     * onDestroy.
     */
    private LoadingDialog loadingDialog;
    private Handler handler;
    /**
     * Holds the one pending timeout task so cancleTimer can remove it; handler is created lazily
     * in openTimer.
     */
    private Runnable runnable;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ti_hao_set;
    }

    @Override
    protected void init() {
        // Registration must come before the query is sent, because the reply arrives only as an
        // event.
        EventBus.getDefault().register(this);
        macAddress = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("BLUE_GONGCHENG_CURRENT_ADDRESS");
        initView();
        // The dialog must exist before bluetoothConnect below, which shows it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        String instruction = _4b54_tiHaoSheZhi.getQueryInstruction();
        LogUtils2.log(TAG, "查询梯号指令=" + instruction);
        bluetoothConnect(instruction);

    }

    private void initView() {
        TitleBarView title_bar_view = findViewById(R.id.title_bar_view);
        title_bar_view.setTvTitleText("梯号设置");
        title_bar_view.setRightText("保存");
        title_bar_view.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secPositon == -1) {
                    ToastUtils2.showToastText("请选择梯号");
                    return;
                }
                // The instruction is built from the zero-based index, e.g. the third row passes 2.
                String instruction = _4b54_tiHaoSheZhi.getSetInstruction(secPositon);
                LogUtils2.log(TAG, "设置梯号指令=" + instruction);
                bluetoothConnect(instruction);
            }
        });

        title_bar_view.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_tihao_01 = findViewById(R.id.ll_tihao_01);
        ll_tihao_02 = findViewById(R.id.ll_tihao_02);
        ll_tihao_03 = findViewById(R.id.ll_tihao_03);

        iv_tihao_01 = findViewById(R.id.iv_tihao_01);
        iv_tihao_02 = findViewById(R.id.iv_tihao_02);
        iv_tihao_03 = findViewById(R.id.iv_tihao_03);

        ll_tihao_01.setOnClickListener(this);
        ll_tihao_02.setOnClickListener(this);
        ll_tihao_03.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clearing all three icons first leaves only the tapped row marked.
        setAllUnSelsect();
        switch (v.getId()) {
            case R.id.ll_tihao_01:
                secPositon = 0;
                iv_tihao_01.setImageResource(R.mipmap.ic_ys);
                break;
            case R.id.ll_tihao_02:
                secPositon = 1;
                iv_tihao_02.setImageResource(R.mipmap.ic_ys);
                break;
            case R.id.ll_tihao_03:
                secPositon = 2;
                iv_tihao_03.setImageResource(R.mipmap.ic_ys);
                break;
        }
    }

    public void setAllUnSelsect() {
        iv_tihao_01.setImageResource(R.mipmap.wxz);
        iv_tihao_02.setImageResource(R.mipmap.wxz);
        iv_tihao_03.setImageResource(R.mipmap.wxz);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps a pending timeout from opening a dialog after the screen is
        // gone.
        EventBus.getDefault().unregister(this);
        cancleTimer();
        loadingDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBlueResponseEvent(BlueResponseEvent blueResponseEvent) {
        // The bytes are put in upper case before prefix matching, so the same reply matches
        // however the hex was cased.
        String data = HexUtils.bytesToHex(blueResponseEvent.getBytes()).toUpperCase();
        updateView(data);
    }

    public void updateView(String data) {
        //查询梯号返回
        if (data.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_tiHaoSheZhi.CMD_THSZ_Q))) {
            // The lift digit is read at index 7, so shorter replies are ignored and the loading
            // dialog stays up.
            if (data.length() < 8) return;
            loadingDialog.dismiss();
            cancleTimer();
            // Only the single hex character at index 7 is parsed, e.g. '3' gives 3, then
            // setTiHao(2) marks the third row; a reported 0 leaves the current selection as it is.
            int tiHao = Integer.parseInt(data.substring(7, 8));
            if (tiHao > 0) {
                setTiHao(tiHao - 1);
            }

        } else if (data.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_tiHaoSheZhi.CMD_THSZ_S))) {
            ToastUtils2.showToastText("设置成功");
            loadingDialog.dismiss();
            cancleTimer();
            // The result carries the one-based lift under code 10, e.g. secPositon 2 gives
            // "tihao"=3; the screen does not finish itself here.
            Intent result = new Intent();
            result.putExtra("tihao", secPositon + 1);
            setResult(10, result);
        }
    }

    /**
     * Applies a queried position like a tap; positions outside 0..2 clear every icon but keep
     * secPositon unchanged.
     */
    private void setTiHao(int position) {
        setAllUnSelsect();
        switch (position) {
            case 0:
                secPositon = 0;
                iv_tihao_01.setImageResource(R.mipmap.ic_ys);
                break;
            case 1:
                secPositon = 1;
                iv_tihao_02.setImageResource(R.mipmap.ic_ys);
                break;
            case 2:
                secPositon = 2;
                iv_tihao_03.setImageResource(R.mipmap.ic_ys);
                break;
        }
    }

    //指令发送-----------start-------------------------

    private void bluetoothConnect(final String sendValue) {
        // The timeout is armed before the write, so a write callback that never arrives still ends
        // in the timeout dialog.
        loadingDialog.show();
        openTimer(sendValue);
        byte[] valueBytes = HexUtils.hexToBytes(sendValue);
        // Writes the decoded hex bytes to characteristic 1001 of service 1000 on the address read
        // in init.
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
     * Code 0 means the write went through, and the timer restarts so the six seconds count from
     * the callback while awaiting the device reply; -1 and -5 lead to the reconnect dialog, and
     * any other code leads to a plain resend dialog.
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
     * Confirming resends the same instruction through bluetoothConnect, which starts the dialog,
     * timeout and write cycle again.
     */
    private void showDialog(String title, final String sendValue) {
        loadingDialog.dismiss();
        // No dialog is built once the activity is destroyed, e.g. when a late timeout or callback
        // fires.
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
     * Confirming reconnects first; success resends the instruction, and failure reopens this same
     * dialog, so the user can retry as often as needed.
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
     * Cancelling first keeps at most one timeout pending; the delay is 3000*2 = 6000 ms.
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
     * runnable is only ever set in openTimer after handler exists, so handler is non-null here.
     */
    private void cancleTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
    //指令发送------------end---------------------

}
