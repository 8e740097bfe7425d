/*
 * Engineering settings screen that connects over BLE to the device whose MAC address and name come
 * in the launching Intent. It sends a version query once connected and turns the device's
 * notifications into the version and lift-number labels. Each attempt in bluetoothConnectReal
 * connects, subscribes to the read characteristic, then writes the command. A 10-second timer from
 * openTimer offers a retry dialog, and failed connects retry up to 10 attempts. The isConnect
 * flag, set by any notification, gates most sub-screens, and onDestroy cancels the timer and
 * disconnects.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.community.SelectCommunityActivity;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BlueResponseEvent;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_VersionManager;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_base;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_tiHaoSheZhi;
import com.zenvilin.uppercomputer.net.NetworkConstant;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.BleClientManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.UUID;

import com.zenvilin.uppercomputer.views.LoadingDialog;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

/**
 * 蓝牙——主页界面
 */
public class EngineeringSetingActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = EngineeringSetingActivity.class.getSimpleName();

    /**
     * Hex string of the last command handed to bluetoothConnect; updateView's parameter of the
     * same name shadows it.
     */
    public String sendValue = "";


    private LinearLayout ll_engset;

    private LinearLayout ll_version;

    private LinearLayout ll_touchs;

    private TextView tv_version;
    private TextView tv_touch;

    private BluetoothAdapter mBluetoothAdapter;

    private String macAddress;
    private String name;

    /**
     * Both filled by the version branch of updateView and passed as extras to the version manager
     * screen; they stay null until such a reply arrives.
     */
    private String versionCode;
    private String chengxiAndCheckCode;

    private LoadingDialog loadingDialog;
    /**
     * Counts attempts since the last bluetoothConnect call; failures stop retrying once it reaches
     * 10.
     */
    private int tryTime = 0;//尝试次数

    /**
     * The handler and the current timeout runnable; openTimer replaces the runnable each time, and
     * cancleTimer removes it.
     */
    private Handler handler;
    private Runnable runnable;

    private static String communityId = "";
    private String selectId;
    private String selectLevel;

    // 点击事件统一判断 当工程设置界面蓝牙连接断开 限制其他操作
    private boolean isConnect = false;

    private LinearLayout ll_gongcheng;//工程检测

    private LinearLayout ll_set_tihao;

    private LinearLayout ll_set_waizhao;

    private LinearLayout ll_tijinkaiguang;

    private LinearLayout ll_gongnengmokuaishezhi;//功能模块设置

    private TextView tvTihao;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_engineering_setting;
    }

    @Override
    protected void init() {

        // The name also selects the service and characteristic UUIDs through ServiceUtils, so both
        // extras are needed before connecting.
        macAddress = getIntent().getStringExtra("macAddress");
        name = getIntent().getStringExtra("name");

        // Views must be bound first, because notification callbacks started by initDate write to
        // tv_version and tvTihao.
        initview();
        initDate();
    }


    /**
     * Returns early when there is no adapter or Bluetooth is off; no connection is made then,
     * isConnect stays false, and the gated buttons only show a toast.
     */
    private void initDate() {
        loadingDialog = new LoadingDialog(this);

        // -------------------蓝牙适配-----------------------------------------------------------

        //蓝牙适配器
        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        //设备不支持蓝牙
        if (mBluetoothAdapter == null) {
            ToastUtils2.showToastText("该手机没有蓝牙功能");
            return;
        }

        //检查蓝牙是否启用
        if (!mBluetoothAdapter.isEnabled()) {
            ToastUtils2.showToastText("请打开蓝牙");
            return;
        }

        //蓝牙指令
        String commandDate = _4b54_VersionManager.getQueryInstructionIndex(0);
        // The first query instruction of _4b54_VersionManager is sent once connected; replies are
        // routed by their prefix in updateView.
        sendValue = commandDate;
        bluetoothConnect(commandDate);

    }

    private void bluetoothConnect(String commandDate) {

        // Resetting here gives each fresh call, including one from the retry dialog, a full 10
        // attempts.
        tryTime = 0;
        bluetoothConnectReal(commandDate);
    }

    //连接失败时重新连接 最多尝试10次
    private void bluetoothConnectReal(final String commandDate) {
        // Incremented before connecting, so the first attempt logs 1 and the failure seen with
        // tryTime at 10 is the last.
        tryTime++;
        LogUtils2.log(TAG, "第" + tryTime + "次发送指令=" + commandDate);
        loadingDialog.show();
        // Arms the 10-second no-response timeout; the first notification cancels it.
        openTimer(commandDate);

        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setRemark("连接中...");

        // Converted once and captured by the write callback below, so every retry writes the same
        // bytes.
        final byte[] bytes = HexUtils.hexToBytes(commandDate);

        BleConnectOptions.Builder builder = new BleConnectOptions.Builder();
        // Connect may take 3000 ms and service discovery 2000 ms before the library reports a
        // failure code.
        builder.setConnectTimeout(3000);
        builder.setServiceDiscoverTimeout(2000);

        BleConnectOptions bleRequest = new BleConnectOptions(builder);

        BleClientManager.getClient().connect(macAddress, bleRequest, (code, data) -> {
            LogUtils2.log(TAG, "蓝牙连接结果：" + code);
            // The result can arrive after the screen is closed; returning avoids touching its
            // dialogs.
            if (isDestroyed()) {
                return;
            }
            // Only code 0 counts as connected; any other code takes the retry branch.
            if (code == 0) {
                loadingDialog.setRemark("连接服务...");
                LogUtils2.log(TAG, "onResponse: connected");
                BleClientManager.getClient().notify(macAddress, ServiceUtils.getService_UUIDWithName(name), ServiceUtils.getChar_Read_UUIDWithName(name), new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID serviceUuid, UUID characterUuid, byte[] data) {
                        // Every notification dismisses the loader, marks the link usable and
                        // cancels the timeout, so the first reply of any kind ends the waiting
                        // state.
                        loadingDialog.dismiss();
                        isConnect = true;
                        cancleTimer();
                        final String result = HexUtils.bytesToHex(data);
                        LogUtils2.log(TAG, "onResponse onNotify: " + result);
                        // Upper-cased so the prefix comparisons in updateView see one consistent
                        // case.
                        updateView(result.toUpperCase());

                        //返回数据交给公共接口
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BlueResponseEvent(data));
                        NetworkConstant.CONTRACT = null;
                        DeviceUtils.saveConnectState(macAddress, "连接成功");

                    }

                    @Override
                    public void onResponse(int code) {
                        // The command is written when the notify request reports back, whatever
                        // its code, so the reply to it can come in through onNotify.
                        BleClientManager.getClient().write(macAddress, ServiceUtils.getService_UUIDWithName(name), ServiceUtils.getChar_Write_UUIDWithName(name), bytes,
                                writeCode -> LogUtils2.log(TAG, "onResponse: writeNoRsp=" + writeCode));
                    }
                });
            } else {

                //最多重连10次 每次10s
                if (tryTime >= 10) {
                    // After the tenth failed attempt the timeout is dropped and the failure dialog
                    // offers to start again.
                    cancleTimer();
                    showDialog("蓝牙连接超时", commandDate);
                } else {
                    bluetoothConnectReal(commandDate);
                    // openTimer cancels any pending runnable first, so calling it again here
                    // re-arms a single 10-second timeout rather than adding a second one.
                    openTimer(commandDate);
                }

            }
        });

    }

    private void cancleTimer() {
        // runnable is only set in openTimer, which creates the handler first, so handler is
        // non-null whenever runnable is.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private void initview() {
        TitleBarView titleBarView = findViewById(R.id.title_bar_view);

        titleBarView.setTvTitleText("工程设置");
        titleBarView.setLeftOnClickListener(v -> finish());

        ll_engset = (LinearLayout) findViewById(R.id.ll_engset);
        ll_version = (LinearLayout) findViewById(R.id.ll_version);
        ll_touchs = (LinearLayout) findViewById(R.id.ll_touchs);

        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_touch = (TextView) findViewById(R.id.tv_touch);

        ll_gongcheng = (LinearLayout) findViewById(R.id.ll_gongcheng);

        ll_set_tihao = (LinearLayout) findViewById(R.id.ll_set_tihao);

        ll_set_waizhao = (LinearLayout) findViewById(R.id.ll_set_waizhao);

        ll_tijinkaiguang = (LinearLayout) findViewById(R.id.ll_tijinkaiguang);

        ll_gongnengmokuaishezhi = (LinearLayout) findViewById(R.id.ll_gongnengmokuaishezhi);

        tvTihao = (TextView) findViewById(R.id.tv_tihao);

        ll_engset.setOnClickListener(this);
        ll_version.setOnClickListener(this);
        ll_touchs.setOnClickListener(this);
        ll_set_tihao.setOnClickListener(this);
        ll_set_waizhao.setOnClickListener(this);
        ll_tijinkaiguang.setOnClickListener(this);
        ll_gongnengmokuaishezhi.setOnClickListener(this);

    }

    //指令10s无响应超时
    private void openTimer(String CODE) {
        // Cancelling first keeps at most one timeout pending.
        cancleTimer();

        if (handler == null) {
            handler = new Handler();
        }
        runnable = null;
        runnable = () -> showDialog("蓝牙无响应", CODE);

        // 10 * 1000 ms, that is 10 seconds from the moment the attempt starts.
        handler.postDelayed(runnable, 10 * 1000);
    }

    private void showDialog(String status, String CODE) {
        loadingDialog.dismiss();
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // Choosing the retry button calls bluetoothConnect, which resets tryTime before connecting
        // again.
        DialogCommon.createDialog(EngineeringSetingActivity.this, "操作失败", status + "\n是否重新发送指令?")
                .setBtnDialogComfire("重试").setConfirmListener((ConfirmCallback<String>) s -> {
            bluetoothConnect(CODE);
        });
    }

    /**
     * 设置蓝牙指令回调信息的显示
     */
    private synchronized void updateView(String sendValue) {

        // Synchronized and routed by reply prefix: the version reply fills the version fields, the
        // lift-number reply sets tvTihao, and any other reply changes no view.
        LogUtils2.log(TAG, "order==" + sendValue);
        //查询版本号 4b54
        if (sendValue.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_VersionManager.CMD_VN_MAIN))) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    // Hex characters 8–9 hold one byte of version; for example "1A" there gives
                    // version 26.
                    String indexVersionCode = sendValue.substring(8, 10);//版本号2位
                    int version = HexUtils.hexToInt(indexVersionCode);
                    LogUtils2.log(TAG, "获取了版本号=" + version);
                    versionCode = version + "";

                    // Characters 10–17 are eight hex digits, four bytes, kept as a string with a
                    // "0x" prefix for the version screen.
                    chengxiAndCheckCode = "0x" + sendValue.substring(10, 18);//程序号和和校验码一共4位

                    if (!TextUtils.isEmpty(version + "")) {
                        tv_version.setText(DeviceUtils.formatVersion(version));//蓝牙版本
                    }

                }
            });

        } else if (sendValue.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_tiHaoSheZhi.CMD_THSZ_Q))) {
            //梯号查询
            loadingDialog.dismiss();
            // A single character at index 7 is read as a decimal digit, e.g. "3" shows "3号梯" and
            // "0" shows "未设置"; a non-digit there makes Integer.parseInt throw.
            String position = sendValue.substring(7, 8);
            final int currentTihao = Integer.parseInt(position);//当前梯号

            // Posted through runOnUiThread so the label changes on the UI thread whatever thread
            // delivers the notification.
            runOnUiThread(() ->  {
                if (currentTihao > 0) {
                    tvTihao.setText(currentTihao + "号梯");
                } else {
                    tvTihao.setText("未设置");
                }
            });
        }

    }


    @Override
    public void onClick(View view) {
        // Saved under the BLUE_GONGCHENG_CURRENT keys on every click, before the switch, so they
        // are stored whichever item was tapped.
        PreferenceUtils.getInstance(BaseApplication.getInstance()).putString("BLUE_GONGCHENG_CURRENT_ADDRESS", macAddress);
        PreferenceUtils.getInstance(BaseApplication.getInstance()).putString("BLUE_GONGCHENG_CURRENT_NAME", name);

        Intent intent1;

        switch (view.getId()) {
            case R.id.ll_engset:
                if (isConnect) {

                    intent1 = new Intent(EngineeringSetingActivity.this, EngineeringDetailSetingActivity.class);

                    startActivity(intent1);
                } else {
                    ToastUtils2.showToastText("蓝牙连接失败，请重新连接蓝牙！");
                }

                break;

            case R.id.ll_version:

                // Only this item is guarded against fast repeat clicks.
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                if (isConnect) {
                    intent1 = new Intent(EngineeringSetingActivity.this, EngineerVersionManagerActivity.class);
                    // isConnect is set by any notification, so these extras can still be null if
                    // no version reply has come yet.
                    intent1.putExtra("chengxiAndCheckCode", chengxiAndCheckCode);
                    intent1.putExtra("versionCode", versionCode);

                    startActivity(intent1);
                } else {
                    ToastUtils2.showToastText("蓝牙连接失败，请重新连接蓝牙！");
                }
                break;
            case R.id.ll_touchs:

                // Community selection is not gated by isConnect; its choice comes back through
                // onNewIntent, not onActivityResult.
                intent1 = new Intent(EngineeringSetingActivity.this, SelectCommunityActivity.class);
                intent1.putExtra("start_activity_name", "EngineeringSetingActivity");
                startActivityForResult(intent1, 100);

                break;
            case R.id.ll_set_tihao:

                if (isConnect) {

                    intent1 = new Intent(this, EngineeringTiHaoSetActivity.class);
                    // Request codes 10, 13, 11 and 12 go to the four settings screens;
                    // onActivityResult looks only at resultCode.
                    startActivityForResult(intent1, 10);
                } else {
                    ToastUtils2.showToastText("蓝牙连接失败，请重新连接蓝牙！");
                }
                break;

            case R.id.ll_set_waizhao:
                if (isConnect) {

                    intent1 = new Intent(this, EngineeringWaiZhaoSetActivity.class);
                    startActivityForResult(intent1, 13);
                } else {
                    ToastUtils2.showToastText("蓝牙连接失败，请重新连接蓝牙！");
                }

                break;
            case R.id.ll_tijinkaiguang:

                if (isConnect) {

                    intent1 = new Intent(this, EngineeringTiJinSwitchActivity.class);
                    startActivityForResult(intent1, 11);
                } else {
                    ToastUtils2.showToastText("蓝牙连接失败，请重新连接蓝牙！");
                }

                break;

            case R.id.ll_gongnengmokuaishezhi:

                if (isConnect) {

                    intent1 = new Intent(EngineeringSetingActivity.this, EngineeringGongNengMoKuaiSheZhi.class);

                    startActivityForResult(intent1, 12);
                } else {
                    ToastUtils2.showToastText("蓝牙连接失败，请重新连接蓝牙！");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timeout, drops the BLE link for this address and records the state as
        // disconnected.
        cancleTimer();
        BleClientManager.getClient().disconnect(macAddress);
        NetworkConstant.CONTRACT = null;
        DeviceUtils.saveConnectState(macAddress, "连接断开");

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String returnActiv = intent.getStringExtra("return_activity_name");
        // Only an Intent marked as coming from CommunityRelationActivity updates the selected
        // community label.
        if ("CommunityRelationActivity".equals(returnActiv)) {
            tv_touch.setText(intent.getStringExtra("selectName"));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode 10 from any child screen; a missing "tihao" extra defaults to 0
        // and shows "0号梯", unlike updateView's "未设置".
        if (resultCode == 10) {
            int tihao = data.getIntExtra("tihao", 0);
            tvTihao.setText(tihao + "号梯");
        }
    }
}
