/*
 * Queries a Bluetooth LE device for the firmware versions of up to four boards and shows each
 * reply in its own row. init registers this activity on EventBus, builds four query commands and
 * hands them to bluetoothConnect. That method shows a loading dialog, starts a 6-second timeout
 * and writes one command every 500 ms through a self-reposting runnable on the shared handler.
 * Replies arrive as BlueResponseEvent on the main thread and are turned into upper-case hex. Each
 * reply is matched by prefix to a command and fills that row. A write error or the timeout clears
 * the dialog and offers a single retry dialog; after a disconnect, the retry reconnects through
 * EngineeringBlueUtil first.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BlueResponseEvent;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_VersionManager;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_base;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.BleClientManager;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.zenvilin.uppercomputer.views.LoadingDialog;

public class EngineerVersionManagerActivity extends BaseActivity {

    private static final String TAG = "EngineerVersionManagerActivity";

    /**
     * One row per board; updateView makes a row visible only when a reply for that board arrives.
     */
    private LinearLayout ll_dutou_zhu, ll_dutou_fu1, ll_dutou_fu2, ll_dutou_loucheng;
    private TextView tv_dutou_zhu, tv_dutou_fu1, tv_dutou_fu2, tv_dutou_loucheng;
    private TextView tv_dutou_zhu_name, tv_dutou_fu1_name, tv_dutou_fu2_name, tv_dutou_loucheng_name;
    private LoadingDialog loadingDialog;
    /**
     * Created lazily in openTimer and shared by the timeout and the send loop, so
     * removeCallbacksAndMessages(null) stops both at once.
     */
    private Handler handler;
    /**
     * The pending timeout task, kept so cancleTimer can remove exactly it.
     */
    private Runnable runnable;
    /**
     * Read in initView; every write and reconnect targets this address.
     */
    private String macAddress;
    /**
     * Keeps at most one error dialog open per batch; it is reset when a batch starts or when the
     * user presses retry.
     */
    private boolean errorDialogShown;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ble_version_manager;
    }

    @Override
    protected void init() {
        // Registered before any command is sent, so that early replies are not missed.
        EventBus.getDefault().register(this);

        // initView must run first, because initDate uses loadingDialog and macAddress.
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Drops queued sends and the timeout so that they cannot touch views or dialogs after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        TitleBarView titleBarView = findViewById(R.id.title_bar_view);
        titleBarView.setTvTitleText("版本管理");
        titleBarView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        macAddress = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("BLUE_GONGCHENG_CURRENT_ADDRESS");

        ll_dutou_zhu = findViewById(R.id.ll_dutou_zhu);
        ll_dutou_fu1 = findViewById(R.id.ll_dutou_fu1);
        ll_dutou_fu2 = findViewById(R.id.ll_dutou_fu2);
        ll_dutou_loucheng = findViewById(R.id.ll_dutou_loucheng);

        tv_dutou_zhu = findViewById(R.id.tv_dutou_zhu);
        tv_dutou_fu1 = findViewById(R.id.tv_dutou_fu1);
        tv_dutou_fu2 = findViewById(R.id.tv_dutou_fu2);
        tv_dutou_loucheng = findViewById(R.id.tv_dutou_loucheng);

        tv_dutou_zhu_name = findViewById(R.id.tv_dutou_zhu_name);
        tv_dutou_fu1_name = findViewById(R.id.tv_dutou_fu1_name);
        tv_dutou_fu2_name = findViewById(R.id.tv_dutou_fu2_name);
        tv_dutou_loucheng_name = findViewById(R.id.tv_dutou_loucheng_name);

        //初始化弹窗
        loadingDialog = new LoadingDialog(this);
        // The dialog cannot be dismissed by the user while sends are pending; only a reply, an
        // error or the timeout closes it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

    }

    private void initDate() {

        // Indices 0 to 2 and the floor control panel query are written in this order, 500 ms
        // apart.
        String cmd1 = _4b54_VersionManager.getQueryInstructionIndex(0);
        String cmd2 = _4b54_VersionManager.getQueryInstructionIndex(1);
        String cmd3 = _4b54_VersionManager.getQueryInstructionIndex(2);
        String cmd4 = _4b54_VersionManager.geFloorControlPanelInstruction();

        ArrayList<String> sendValues = new ArrayList<>();
        sendValues.add(cmd1);
        sendValues.add(cmd2);
        sendValues.add(cmd3);
        sendValues.add(cmd4);
        bluetoothConnect(sendValues);

    }

    /**
     * Sends the commands one by one and arms the timeout; a retry calls it again with the same
     * list, which restarts both.
     */
    private void bluetoothConnect(final ArrayList<String> sendValues) {

        //连接超时弹出弹框
        loadingDialog.show();
        errorDialogShown = false;
        openTimer(sendValues);

        Runnable indexRunnable = new Runnable() {

            // Held per runnable, so each call starts again from the first command.
            private int index = 0;

            @Override
            public void run() {

                // Ends the loop without reposting; with four commands, writes happen at 0, 500,
                // 1000 and 1500 ms, and the run at 2000 ms stops here.
                if (index > sendValues.size() - 1) {
                    return;
                }

                byte[] orderData = HexUtils.hexToBytes(sendValues.get(index));
                LogUtils2.log(TAG, "发送数据获取：" + DateUtils.getCurrentTime() + "读取第" + (index + 1) + "条数据：" + Arrays.toString(orderData));
                // Advanced before the write so that the next tick sends the next command even if
                // this write is still pending.
                index++;

                //每隔500毫秒写入下一条指令
                BleClientManager.getClient().write(macAddress, UUID.fromString("00001000-0000-1000-8000-00805f9b34fb"), UUID.fromString("00001001-0000-1000-8000-00805f9b34fb"), orderData, new BleWriteResponse() {
                    @Override
                    public void onResponse(int writeNoRsp) {
                        LogUtils2.log(TAG, "onResponse: writeNoRsp=" + writeNoRsp);
                        // A non-zero status stops the batch and opens an error dialog.
                        writeErrorWithCode(writeNoRsp, sendValues);
                    }
                });

                // Reposted without waiting for the write result; only writeErrorWithCode or
                // onDestroy stops the chain early.
                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(indexRunnable, 0);

    }

    /**
     * Codes -1 and -5 lead to the reconnect dialog; any other non-zero code gets the plain resend
     * dialog.
     */
    private void writeErrorWithCode(int errorCode, ArrayList<String> sendValues) {
        if (errorCode != 0) {
            // Stops the remaining sends and the pending timeout of this batch.
            handler.removeCallbacksAndMessages(null);

            switch (errorCode) {
                case -1: {
                    String msg = "蓝牙已断开，请重新连接蓝牙";
                    showBluetoothDisconnectDialog(msg, sendValues);
                    break;
                }
                case -5: {
                    String msg = "蓝牙未打开，请先打开蓝牙";
                    showBluetoothDisconnectDialog(msg, sendValues);
                    break;
                }
                default: {
                    showDialog("蓝牙未知异常", sendValues);
                    break;
                }
            }

        }
    }

    private void showBluetoothDisconnectDialog(String msg, final ArrayList<String> sendValues) {

        // Dismissed before the destroy check, so the loading dialog is closed in every case.
        loadingDialog.dismiss();

        if (isDestroyed()) {
            return;
        }
        if (!errorDialogShown) {
            errorDialogShown = true;
            //蓝牙断开连接弹出弹窗
            DialogCommon.createDialog(EngineerVersionManagerActivity.this, "蓝牙断开", msg + "\n是否重新尝试连接发送指令?")
                    .setBtnDialogComfire("重试")
                    .setConfirmListener(s -> {
                        loadingDialog.show();
                        loadingDialog.setRemark("连接蓝牙...");
                        errorDialogShown = false;
                        // On code 0 the whole batch is resent; on failure this method runs again,
                        // and because the flag was reset above, a new dialog appears.
                        EngineeringBlueUtil.connectBlue(macAddress, new BleConnectResponse() {
                            @Override
                            public void onResponse(int code, BleGattProfile bleDevice) {
                                LogUtils2.log(TAG, "蓝牙连接结果：" + code);
                                if (code == 0) {
                                    bluetoothConnect(sendValues);
                                } else {//连接失败
                                    String msg = "蓝牙连接失败，请重新连接蓝牙";
                                    showBluetoothDisconnectDialog(msg, sendValues);
                                }
                            }
                        });
                    });
        }

    }

    /**
     * Unlike the disconnect dialog, this retry resends on the existing connection without
     * reconnecting.
     */
    private void showDialog(String msg, final ArrayList<String> sendValues) {

        loadingDialog.dismiss();

        if (isDestroyed()) {
            return;
        }

        if (!errorDialogShown) {
            errorDialogShown = true;
            //操作失败弹出弹窗
            DialogCommon.createDialog(EngineerVersionManagerActivity.this, "操作失败", msg + "\n是否重新发送指令?").setBtnDialogComfire("重试").setConfirmListener(s -> bluetoothConnect(sendValues));
        }

    }

    private void openTimer(final ArrayList<String> sendValues) {
        // Any earlier timeout is removed first, so only the timeout of the newest batch can fire.
        cancleTimer();
        if (handler == null) {
            handler = new Handler();
        }
        runnable = null;
        runnable = new Runnable() {
            @Override
            public void run() {

                String msg = "蓝牙连接超时";
                showDialog(msg, sendValues);

            }
        };
        // Fires 6000 ms after the batch starts unless updateView or a write error cancels it
        // first.
        handler.postDelayed(runnable, 6 * 1000);
    }

    private void cancleTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBlueResponseEvent(BlueResponseEvent blueResponseEvent) {

        //响应来了
        byte[] data = blueResponseEvent.getBytes();

        // Upper-cased so that the prefix checks in updateView compare in one letter case.
        String order = HexUtils.bytesToHex(data).toUpperCase();
        updateView(order);

    }

    private void updateView(String order) {

        // The reads below go up to index 10, so shorter replies (under 5 bytes) are ignored and
        // the timeout keeps running.
        if (order.length() < 10) {
            return;
        }

        // Any long enough reply cancels the timeout and closes the loading dialog, even one that
        // matches no command.
        cancleTimer();
        loadingDialog.dismiss();

        LogUtils2.log(TAG, "onResponse onNotify: order==" + order);
        //判断是哪个指令
        if (order.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_VersionManager.CMD_VN_MAIN))) {

            ll_dutou_zhu.setVisibility(View.VISIBLE);

            // Hex chars 8 to 10 (the fifth byte) hold the version and chars 6 to 8 hold the board
            // type; for example, "0A" gives 10, which is passed to formatCentsToYuan.
            String versionVn_main = order.substring(8, 10);
            tv_dutou_zhu.setText("v" + DeviceUtils.formatCentsToYuan(HexUtils.hexToInt(versionVn_main)));

            String name = order.substring(6, 8);
            updateName(tv_dutou_zhu_name, name);

        } else if (order.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_VersionManager.CMD_VN_1))) {
            ll_dutou_fu1.setVisibility(View.VISIBLE);

            // For this board, chars 6 to 10 (two bytes) together form the version value.
            String versionVn_main = order.substring(6, 10);
            tv_dutou_fu1.setText("v" + DeviceUtils.formatCentsToYuan(HexUtils.hexToInt(versionVn_main)));

            tv_dutou_fu1_name.setText("副读头1");
        } else if (order.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_VersionManager.CMD_VN_2))) {
            ll_dutou_fu2.setVisibility(View.VISIBLE);

            String versionVn_main = order.substring(6, 10);
            tv_dutou_fu2.setText("v" + DeviceUtils.formatCentsToYuan(HexUtils.hexToInt(versionVn_main)));

            tv_dutou_fu2_name.setText("副读头2");
        } else if (order.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_VersionManager.CMD_VN_MAIN2))) {
            ll_dutou_loucheng.setVisibility(View.VISIBLE);

            String versionVn_main = order.substring(8, 10);
            tv_dutou_loucheng.setText("v" + DeviceUtils.formatCentsToYuan(HexUtils.hexToInt(versionVn_main)));

            String name = order.substring(6, 8);
            updateName(tv_dutou_loucheng_name, name);
        }

    }

    /**
     * Turns a one-byte hex type code into a label; for example, "03" gives 3, which is
     * "BIT在线楼层控制板". Codes above 9 fall to "备用".
     */
    private void updateName(TextView tv, String key) {

        int intKey = HexUtils.hexToInt(key);

        String value = "";
        switch (intKey) {
            case 0:

                value = "瑞恒读头";
                break;
            case 1:

                value = "BIT门禁读头";
                break;
            case 2:

                value = "BIT在线读头";
                break;
            case 3:

                value = "BIT在线楼层控制板";
                break;
            case 4:

                value = "BIT离线读头";
                break;
            case 5:

                value = "BIT离线楼层控制板";
                break;
            case 6:

                value = "BIT三合一梯禁读头";
                break;
            case 7:

                value = "BIT双模式读头";
                break;
            case 8:

                value = "BIT双模式楼层控制板";
                break;
            case 9:

                value = "瑞恒外招读头";
                break;
            default:

                value = "备用";
                break;

        }

        tv.setText(value);

    }

}
