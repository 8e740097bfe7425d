/*
 * Main screen that holds one printer connection through PrinterWriter and sends the user on to the
 * print, test, history and account screens. Connections start from init (the cached Bluetooth
 * device), from onActivityResult (a newly chosen device) or from handler messages (Wi-Fi).
 * onConnecting, onConnected, onConnectFailed and onDisconnected each turn their state into an
 * "action_connect_state" broadcast. The receiver registered in onStart stores that state in
 * connectState and connectionId and repaints the connect panel through updateConnectionUi, and the
 * print buttons pass the stored pair on to the next screen. Each onResume requests location and
 * Bluetooth permissions, uploads any queued print records and checks for an update.
 */
package com.zenvilin.printtools.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.printtools.bean.UploadHistoryBean;
import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.PasswordResetWithoutVerifyActivity;
import com.zenvilin.uppercomputer.activity.WebActivity;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.NetworkConstant;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.SessionManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.UpdateChecker;

import java.util.List;

import printer.PrinterWriter;

import app.ui.helper.CacheStore;
import app.ui.helper.DialogHelper;
import com.zenvilin.uppercomputer.utils.PermissionRequester;
import app.ui.helper.UploadHistoryStore;

import connection.ConnectionType;
import connection.DataListener;
import connection.PrinterCallback;

import device.link.ConnectionConfig;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements PrinterCallback {

    /**
     * Shown in onResume only while the upload history store holds records, and hidden once it is
     * empty.
     */
    @BindView(R.id.v_num)
    View vNum;
    @BindView(R.id.tv_bluetooth_name)
    TextView tvBluetoothName;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tv_connect_remake)
    TextView tvConnectRemake;
    @BindView(R.id.tv_speed_up)
    TextView tvSpeedUp;
    @BindView(R.id.tv_elevator)
    TextView tvElevator;
    @BindView(R.id.tv_sim_card)
    TextView tvSimCard;
    /**
     * Hidden in init when the stored LOGIN_IN_AUTH value is "1"; a click on it finishes the
     * activity.
     */
    @BindView(R.id.iv_left_image)
    ImageView titleBarView;
    @BindView(R.id.tv_bluetooth_test)
    TextView tvTest;
    /**
     * Made visible only when the permissions request in getUserPermissionsData succeeds; otherwise
     * it keeps the visibility the layout gives it.
     */
    @BindView(R.id.ll_content_3)
    LinearLayout ll_content_3;
    @BindView(R.id.tv_terminal_check)
    TextView tv_terminal_check;
    /**
     * MAC and name of the chosen Bluetooth printer, loaded from CacheStore in init and replaced in
     * onActivityResult; deviceMac is also sent with each action log.
     */
    private String deviceMac;
    private String deviceName;
    /**
     * Serves as the preview_type of the speed-up button and as the id that updateConnectionUi
     * compares against, which equals the id 0 that broadcastConnectState always sends.
     */
    private final int zeroCode = 0;
    /**
     * Last state code from the connect-state broadcast: 288 from onConnecting, 1152 from
     * onConnected, 576 from onConnectFailed, 144 from onDisconnected. Because it is static, the
     * value outlives a single activity instance, and it is 0 before any broadcast arrives.
     */
    private static int connectState;
    /**
     * Id from the same broadcast, -1 until one arrives; forwarded to the next screens as the "id"
     * extra.
     */
    private int connectionId = -1;
    /**
     * Most recently built disconnect confirmation; the two button handlers and onDestroy dismiss
     * it.
     */
    private ImageAlertDialog dialog;
    private PermissionRequester permissionHelper;
    /**
     * Requested again on every onResume; a denial ends in the message-and-exit dialog.
     */
    private final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};
    /**
     * Handler(Callback) binds to the looper of the thread that builds the activity, so message 7
     * posted from disconnectLoginAccount's worker thread runs handlecMessage back on that thread.
     */
    private final Handler handler = new Handler(this::handlecMessage);
    private boolean initialized = false;

    /**
     * 关闭打印机连接
     */
    private void closeBlueToothSerialPort() {
        // Closes only when PrinterWriter reports an open connection, so calling this with nothing
        // connected does nothing.
        if (PrinterWriter.getConnection() != null) {
            PrinterWriter.close();
        }
    }

    /***
     * 弹出断开连接确认框
     */
    private void openExitUserLoginAccount(String content) {
        // The builder inflates dialog_contact_phone and passes its root view to
        // setExitPopupLocationInitializer, which fills in the message and wires both buttons.
        ImageAlertDialog.Builder view = new ImageAlertDialog.Builder(mActivity)
            .setLayoutId(R.layout.dialog_contact_phone)
            .setShowCloseIcon(false)
            .setInitializer(view1 -> setExitPopupLocationInitializer(content, view1));
        dialog = view.build();
        dialog.showDialog();
    }

    /**
     * 获取用户权限
     */
    private void getUserPermissionsData() {
        BaseMap baseMap = new BaseMap();
        // The request carries an empty BaseMap. Only onSuccess is overridden, so a failed request
        // leaves ll_content_3 untouched.
        BaseNetUtils.getInstance()
            .getDate("http://users.example/v1/users/permissions", baseMap, new DateCallBack<List<String>>() {
                @Override
                public void onSuccess(int flag, List<String> data) {
                    super.onSuccess(flag, data);
                    ll_content_3.setVisibility(View.VISIBLE);
                }
            });
    }

    /***
     * 断开打印机连接
     */
    public void disconnectLoginAccount() {
        // close runs on a worker thread. Message 7 is posted only when a connection existed, and
        // the handler then clears the contract and logs the disconnect.
        new Thread(() -> {
            // 断开连接
            if (PrinterWriter.getConnection() != null) {
                PrinterWriter.close();
                handler.obtainMessage(7).sendToTarget();
            }
        }).start();
    }

    /**
     * 确定按钮
     */
    private void onTouchDownExitClick(View view) {
        // 确认断开
        dialog.dismiss();
        disconnectLoginAccount();
    }

    /**
     * 取消按钮
     */
    private void onTouchCancelButton(View view) {
        // 取消
        dialog.dismiss();
    }

    /**
     * 弹窗设置参数
     */
    private void setExitPopupLocationInitializer(String content, View view) {
        TextView tvMsg = view.findViewById(R.id.tv_dialog_msg);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvMsg.setText(content);
        // 设置确定按钮点击事件
        tvConfirm.setOnClickListener(this::onTouchDownExitClick);
        // 设置取消按钮点击事件
        tvCancel.setOnClickListener(this::onTouchCancelButton);
    }

    /***
     *
     * 点击事件长按
     */
    private boolean btClickLongNonspecific(View view) {
        // Only the connected code 1152 opens the confirmation, and any other state shows a hint.
        // Both paths return true, which consumes the long press so tvConnect's click does not also
        // open the device picker.
        if (connectState == 1152) {
            String content = "确定断开？";
            openExitUserLoginAccount(content);
            return true;
        }
        ToastUtils2.showToastText("请先连接打印机");
        return true;
    }

    /**
     * Handler callback keyed on msg.what. Every case returns false, which lets the Handler's own
     * handleMessage run after this one.
     */
    private boolean handlecMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            // Posted after a manual disconnect and also by the receiver when a USB device is
            // detached.
            case 7:
                // 清空合同
                NetworkConstant.CONTRACT = null;
                DeviceUtils.reportActionLog(deviceMac, "连接断开");
                return false;
            case 8:
                ToastUtils2.showToastText(getString(R.string.str_choice_printer_command));
                return false;
            case 9:
                // Case 9 expects "Ip" and "Port" strings in the message data. "9100" parses to
                // 9100, while a missing or non-numeric Port makes Integer.parseInt throw
                // NumberFormatException.
                String Ip = msg.getData().getString("Ip");
                String Port = msg.getData().getString("Port");
                ConnectionConfig.Builder ipConfigBuilder = new ConnectionConfig.Builder()
                    .withContext(mActivity)
                    .withType(ConnectionType.WIFI)
                    .withIp(Ip).withPort(Integer.parseInt(Port));
                PrinterWriter.connect(ipConfigBuilder
                    .withDataListener(DataListener.TSC)
                    .withStateListener(this).build());
                return false;
            case 18:
                ToastUtils2.showToastText(getString(R.string.str_cann_printer));
                return false;
            case 34:
                ToastUtils2.showToastText("打印成功");
                return false;
            // Any other what value connects over Wi-Fi to a fixed address and port instead of
            // reading them from the message.
            default:
                ConnectionConfig.Builder ipConfigBuilder2 = new ConnectionConfig.Builder()
                    .withContext(mActivity)
                    .withType(ConnectionType.WIFI)
                    .withIp("192.168.2.227").withPort(9100);
                PrinterWriter.connect(ipConfigBuilder2
                    .withDataListener(DataListener.TSC)
                    .withStateListener(this).build());
                return false;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // A stored LOGIN_IN_AUTH of "1" hides the back image; any other value, including a missing
        // one, shows it.
        if ("1".equals(PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("LOGIN_IN_AUTH"))) {
            titleBarView.setVisibility(View.GONE);
        } else {
            titleBarView.setVisibility(View.VISIBLE);
        }
        deviceMac = CacheStore.getInstance().getString("device_mac");
        deviceName = CacheStore.getInstance().getString("device_name");
        // Reconnects automatically only when both the MAC and the name were cached; if either is
        // empty, the user must pick a printer first.
        if (!TextUtils.isEmpty(deviceMac) && !TextUtils.isEmpty(deviceName)) {
            ConnectionConfig.Builder bleConfigBuilder = new ConnectionConfig.Builder()
                .withContext(mActivity)
                .withType(ConnectionType.BLUETOOTH)
                .withMac(deviceMac);
            PrinterWriter.connect(
                bleConfigBuilder
                    .withDataListener(DataListener.TSC)
                    .withStateListener(this)
                    .build());
        }
        // The long press handles disconnecting, while the click bound for tvConnect opens the
        // device picker.
        tvConnect.setOnLongClickListener(this::btClickLongNonspecific);
        permissionHelper = new PermissionRequester(this);
        getUserPermissionsData();
    }

    /**
     * Each connection callback becomes a broadcast instead of touching views directly, so every UI
     * change goes through the receiver and updateConnectionUi.
     */
    @Override
    public void onConnected(ConnectionConfig config) {
        broadcastConnectState(1152);
    }

    @Override
    public void onConnectFailed() {
        broadcastConnectState(576);
    }

    /**
     * Incoming printer data and print completion trigger nothing on this screen.
     */
    @Override
    public void onDataReceived(byte[] data) {
    }

    @Override
    public void onConnecting() {
        broadcastConnectState(288);
    }

    @Override
    public void onDisconnected() {
        broadcastConnectState(144);
    }

    @Override
    public void onPrintFinished() {
    }

    /**
     * 广播连接状态
     */
    private void broadcastConnectState(int state) {
        // The id extra is always 0, which equals zeroCode, so a disconnect broadcast from here
        // always resets the labels in updateConnectionUi.
        Intent intent = new Intent("action_connect_state");
        intent.putExtra("state", state);
        intent.putExtra("id", 0);
        // Sent through the application context; the receiver that this activity registers in
        // onStart consumes it.
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1000 is the request code that the tv_connect click uses to open
            // SelectBlueToothActivity.
            if (requestCode == 1000) {
                // The previous connection is closed before the new device is stored and connected,
                // so the old link is not left open.
                closeBlueToothSerialPort();
                deviceMac = data.getStringExtra("device_mac");
                deviceName = data.getStringExtra("device_name");
                tvBluetoothName.setText("打印机：" + deviceName);
                tvBluetoothName.setVisibility(View.VISIBLE);
                // Cached so that the next init reconnects to this device without asking.
                CacheStore.getInstance().putString("device_mac", deviceMac);
                CacheStore.getInstance().putString("device_name", deviceName);
                ConnectionConfig.Builder bleConfigBuilder = new ConnectionConfig.Builder()
                    .withContext(mActivity)
                    .withType(ConnectionType.BLUETOOTH)
                    .withMac(deviceMac);
                PrinterWriter.connect(
                    bleConfigBuilder
                        .withDataListener(DataListener.TSC)
                        .withStateListener(this)
                        .build());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the printer closed before the activity is torn down.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (PrinterWriter.getConnection() != null) {
            PrinterWriter.close();
        }
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onResume() {
        super.onResume();
        // Granting triggers nothing further; a denial shows the missing-permission message through
        // showMessageAndExit.
        permissionHelper.requestPermissions(getString(R.string.dialog_permission_prompt), new PermissionRequester.PermissionCallback() {
            @Override
            public void doAfterGrand(String... permission) {

            }

            @Override
            public void doAfterDenied(String... permission) {
                DialogHelper.getInstance().showMessageAndExit(MainActivity.this,
                    R.string.dialog_permission_miss_prompt, false);
            }
        }, permissions);
        // Queued records are uploaded on each resume and stay in the store until the server
        // answers with flag 2.
        if (!UploadHistoryStore.getInstance(mActivity).getRecords().isEmpty()) {
            vNum.setVisibility(View.VISIBLE);
            uploadPrintRecords(UploadHistoryStore.getInstance(mActivity).getRecords());
        } else {
            vNum.setVisibility(View.GONE);
        }
        // When an update is found, openUrl receives its link, opens it and finishes this screen.
        UpdateChecker.getInstance().checkUpdate(this, this::openUrl);
    }


    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered in the first onStart and removed in onDestroy.
        if (initialized) {
            return;
        }
        initialized = true;
        // The receiver acts only on the USB detach and connect-state actions; the other registered
        // actions reach onReceive but match no branch.
        IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction("action_query_printer_state");
        filter.addAction("action_connect_state");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        registerReceiver(receiver, filter);
    }

    @OnClick({R.id.tv_speed_up, R.id.tv_elevator,
        R.id.tv_sim_card, R.id.iv_left_image, R.id.rl_history,
        R.id.tv_privacy_page, R.id.tv_connect,
        R.id.tv_bluetooth_test, R.id.tv_production_num,
        R.id.tv_terminal_check, R.id.tv_print_machine_code})
    public void onViewClicked(View view) {
        // The four print buttons and the machine-code button all open PrintActivity with
        // preview_type 0 to 4. Each passes the current connectState and connectionId as
        // counts_state and id.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_speed_up:// 提速
                intent.setClass(this, PrintActivity.class);
                intent.putExtra("preview_type", zeroCode);
                intent.putExtra("counts_state", connectState);
                intent.putExtra("id", connectionId);
                startActivity(intent);
                break;
            case R.id.tv_elevator:// 电梯
                intent.setClass(this, PrintActivity.class);
                intent.putExtra("preview_type", 1);
                intent.putExtra("counts_state", connectState);
                intent.putExtra("id", connectionId);
                startActivity(intent);
                break;
            case R.id.tv_sim_card:// SIM卡
                intent.setClass(this, PrintActivity.class);
                intent.putExtra("preview_type", 2);
                intent.putExtra("counts_state", connectState);
                intent.putExtra("id", connectionId);
                startActivity(intent);
                break;
            case R.id.tv_production_num:// 生产码
                intent.setClass(this, PrintActivity.class);
                intent.putExtra("preview_type", 3);
                intent.putExtra("counts_state", connectState);
                intent.putExtra("id", connectionId);
                startActivity(intent);
                break;
            case R.id.tv_terminal_check:// 检测终端
                intent.setClass(mActivity, TerminalCheckActivity.class);
                intent.putExtra("counts_state", connectState);
                intent.putExtra("id", connectionId);
                startActivity(intent);
                break;
            case R.id.tv_privacy_page:// 隐私政策
                intent.setClass(mActivity, WebActivity.class);
                intent.putExtra("url", "http://web.example/h5/about/privacyGx.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_connect:
                // 进入蓝牙选择界面
                intent.setClass(this, SelectBlueToothActivity.class);
                intent.putExtra("blue_tooth_type", 1);
                // Request code 1000 returns the chosen device to onActivityResult.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_bluetooth_test:
                // 进入蓝牙测试
                intent.setClass(mActivity, GeneralMonitorBluetoothActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_left_image:
                finish();
                break;
            case R.id.rl_history:
                // 历史
                intent.setClass(mActivity, UploadHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_print_machine_code:
                // 机器码
                intent.setClass(this, PrintActivity.class);
                intent.putExtra("preview_type", 4);
                intent.putExtra("counts_state", connectState);
                intent.putExtra("id", connectionId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 访问链接地址
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        // This screen closes once the link has been handed to a viewer.
        finish();
    }

    /**
     * 退出登录
     */
    private void goToLogin() {
        SessionManager.getInstance().logout(this, 0);
    }

    @OnClick(R.id.tv_button_logout)
    void tv_button_logout() {
        // Logout runs only after the user confirms the exit dialog.
        DialogHelper.showExitDialog(this, this::goToLogin);
    }

    @OnClick(R.id.tv_button_password_reset)
    void tv_button_password_reset() {
        startActivity(new Intent(this, PasswordResetWithoutVerifyActivity.class));
    }

    /**
     * 删除账号
     */
    private void deleteAccount() {
        // 调用删除账号
        String url = "http://users.example/v1/users/{userId}/delete"
            .replace("{userId}", PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("userId"));
        // The {userId} placeholder is replaced with the stored userId, and the POST sends no
        // parameters. DeleteAccountCallback logs out on success.
        new BaseNetUtils(mActivity)
            .post(url, null, new DeleteAccountCallback(this));
    }

    @OnClick(R.id.tv_button_unregister)
    void tv_button_unregister() {
        // Deletion starts only when the warning popup is confirmed.
        DialogHelper.getInstance().showConfirmPopup(mActivity, "", "注销账号后，您将永远失去账号所有信息和使用记录，且无法恢复。", this::deleteAccount);
    }

    /**
     * 设置广播
     */
    @Override
    protected void setReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Switches on the action string; actions without a case, such as USB attach, do
                // nothing.
                switch (action) {
                    case UsbManager.ACTION_USB_DEVICE_DETACHED:
                        // usb移除
                        handler.obtainMessage(7).sendToTarget();
                        break;
                    case "action_connect_state":
                        // Each extra falls back to -1 when it is absent. The stored pair is what
                        // the print buttons forward later.
                        connectState = intent.getIntExtra("state", -1);
                        connectionId = intent.getIntExtra("id", -1);
                        updateConnectionUi(connectState, connectionId);
                        break;
                }
            }
        };
    }

    /**
     * 更新连接界面显示
     */
    private void updateConnectionUi(int state, int id) {
        // Codes 576, 144 and 288 set the labels and then fall through to hiding the printer name.
        // 1152 shows the name and returns early, and unknown codes return without touching any
        // view. For example, 144 with id 0 resets both labels and hides the name, while 144 with
        // id 5 only hides the name.
        switch (state) {
            case 576:
                ToastUtils2.showToastText(getString(R.string.str_conn_fail));
                tvConnect.setText("未连接");
                tvConnectRemake.setText("请点击连接打印机");
                break;
            case 144:
                if (id == zeroCode) {
                    tvConnect.setText("未连接");
                    tvConnectRemake.setText("请点击连接打印机");
                }
                break;
            case 1152:
                tvConnect.setText("已连接");
                tvConnectRemake.setText("长按断开");
                tvBluetoothName.setText("打印机：" + deviceName);
                tvBluetoothName.setVisibility(View.VISIBLE);
                // On connect, the cached contract is cleared and the success is logged against the
                // device MAC.
                NetworkConstant.CONTRACT = null;
                DeviceUtils.reportActionLog(deviceMac, "连接成功");
                return;
            case 288:
                tvConnect.setText("连接中");
                tvConnectRemake.setText("请点击连接打印机");
                break;
            default:
                return;
        }
        // Reached only from the 576, 144 and 288 cases.
        tvBluetoothName.setVisibility(View.GONE);
    }

    /**
     * 上传历史记录
     */
    private void uploadPrintRecords(List<UploadHistoryBean> historyBeans) {
        // All pending records go in a single request under the "records" key.
        BaseNetUtils baseNetUtils = new BaseNetUtils(mActivity);
        BaseMap baseMap = new BaseMap();
        baseMap.put("records", historyBeans);
        baseNetUtils.post("http://print.example/v1/print/add", baseMap, new DateCallBack<String>() {
            @Override
            public void onFailure(int flag, ServiceException e) {
                super.onFailure(flag, e);
            }

            @Override
            public void onSuccess(int flag, String object) {
                super.onSuccess(flag, object);
                // Only flag 2 clears the local store; any other outcome keeps the records for the
                // next onResume.
                if (flag == 2) {
                    UploadHistoryStore.getInstance(mActivity).clear();
                }
            }
        });
    }

    /**
     * Callback for the account deletion request. It keeps the activity so that a successful
     * deletion can log out with its mActivity context.
     */
    private static class DeleteAccountCallback extends DateCallBack<Boolean> {
        final MainActivity activity;

        DeleteAccountCallback(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(int flag, ServiceException e) {
            super.onFailure(flag, e);
        }

        @Override
        public void onSuccess(int flag, Boolean object) {
            super.onSuccess(flag, object);
            // Only flag 2 logs out; other results leave the session in place.
            if (flag == 2) {
                SessionManager.getInstance().logout(activity.mActivity, 0);
            }
        }
    }

}
