/*
 * Lets a user pick a label printer and the item to label, then prints a 40x30 label with a title
 * and a QR code built by UrlParamBuilder. previewType decides the inputs: a contract number plus a
 * Bluetooth card MAC or scanned barcode for types 0 to 3, or a chosen monitored device for type 4.
 * onActivityResult gathers the printer and item choices. The print click runs checkSubmit and a
 * repeat lookup in RepeatHistoryCache, then generateQrAndPrint queues printLabel on TaskExecutor.
 * Connection progress goes from the PrinterCallback methods to broadcastState, then through the
 * receiver to updateConnectState, which sets the connected flag that gates every print. mHandler
 * brings toasts and connect or disconnect requests back to the handler's thread.
 */
package com.zenvilin.printtools.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.Zxing.BarCodeActivity;
import com.zenvilin.printtools.bean.DeviceDetailBean;
import com.zenvilin.printtools.bean.PrintTimesSaveBean;
import com.zenvilin.printtools.bean.UploadHistoryBean;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import connection.ConnectionType;
import connection.PrinterCallback;
import device.link.ConnectionConfig;
import database.DbQuery;
import command.LabelCommandBuilder;
import printer.PrinterWriter;
import app.ui.helper.CacheStore;
import app.ui.helper.LabelTypeNames;
import app.ui.helper.RepeatHistoryCache;
import app.ui.helper.UrlParamBuilder;

public class PrintActivity extends BaseActivity implements PrinterCallback {

    /**
     * Selected label printer, restored from CacheStore in init and replaced when request 1000
     * returns.
     */
    private String deviceMac;
    private String deviceName;
    /**
     * Static, so it is shared by every instance; it holds the last connection state from the
     * launch intent or from a state broadcast.
     */
    private static int countsState;

    @BindView(R.id.tv_select_machine_bluetooth)
    TextView tv_select_machine_bluetooth;
    @BindView(R.id.tv_machine_type)
    TextView tv_machine_type;
    @BindView(R.id.tv_machine_number)
    TextView tv_machine_number;
    @BindView(R.id.tv_print_times_hint)
    TextView tv_print_times_hint;

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;


    @BindView(R.id.ll_select_bluetooth_machine_code)
    LinearLayout ll_select_bluetooth_machine_code;
    @BindView(R.id.tv_qr_code_sub)
    TextView tv_qr_code_sub;
    @BindView(R.id.rl_select_car)
    RelativeLayout rl_select_car;
    @BindView(R.id.rl_contract_num)
    RelativeLayout rl_contract_num;
    @BindView(R.id.rl_content_elevator)
    RelativeLayout rl_content_elevator;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.et_contract_num)
    EditText etContractNum;
    @BindView(R.id.iv_select_car)
    ImageView ivSelectCar;
    @BindView(R.id.tv_connect_status)
    TextView tvConnectStatus;
    @BindView(R.id.tv_bluetooth_name)
    TextView tvBluetoothName;
    @BindView(R.id.tv_select_car)
    TextView tvSelectCar;
    @BindView(R.id.et_page_gap)
    EditText et_page_gap;
    @BindView(R.id.cb_is_add_elevator)
    CheckBox cbIsAddElevator;

    private int previewType; //预览界面类型
    /**
     * Set only by updateConnectState, and true only after state 1152; both generateQrAndPrint and
     * printIfConnected read it before printing.
     */
    private boolean connected;
    /**
     * Stops onStart from registering the receiver twice when the activity is restarted.
     */
    private boolean receiverRegistered;

    /**
     * Written by the preview button and by generateQrAndPrint, and read by printLabel, so a label
     * must be queued through generateQrAndPrint to carry the current QR content.
     */
    private String qrCodeString;
    private boolean irregular;//是否异型条


    /**
     * Holds the result of request 1001 (a card MAC) or 1002 (a scanned barcode), so for SIM and
     * serial labels it holds barcode text, not a MAC.
     */
    private String scannedMac;

    /**
     * deviceId and deviceCode come from request 1003 and are used only by type 4 labels.
     */
    private String deviceId;
    private String deviceCode;


    /**
     * Slot in PrinterPool.getPrinters() used for every connect, disconnect and write; it stays 0
     * here and is also sent as the id in state broadcasts.
     */
    private int printerIndex = 0;
    //存放需要动态申请的权限
    ArrayList<String> mPermissionList = new ArrayList<>();
    private int printerId = -1;

    //需要动态申请的权限
    private final String[] strPermission = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH
    };


    /**
     * Assigned from TaskExecutor.getInstance() right before work is queued, so printer I/O runs
     * off the UI thread.
     */
    private printer.TaskExecutor mExecutor;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 18:
                    ToastUtils2.showToastText(PrintActivity.this.getString(R.string.str_cann_printer));
                    break;
                case 34:
                    ToastUtils2.showToastText("打印成功");
                    // Unchecking the box fires its listener, which clears and re-enables the
                    // contract field; clearing tvSelectCar then makes checkSubmit demand a new
                    // card or scan before the next label.
                    cbIsAddElevator.setChecked(false);
                    tvSelectCar.setText("");
                    break;
                case 9:  //按IP和端口连接WIFI打印机
                    String deviceIp = msg.getData().getString("Ip");
                    String devicePortNum = msg.getData().getString("Port");
                    // Builds connection parameters for slot printerIndex; the queued
                    // printOnConnect then connects that slot. Integer.parseInt throws
                    // NumberFormatException if the Port extra is missing or not a number.
                    new PrinterPool.ConnectParamsBuilder()
                            .type(ConnectionType.WIFI)
                            .ip(deviceIp)
                            .index(printerIndex)
                            .port(Integer.parseInt(devicePortNum))
                            .build();
                    mExecutor = printer.TaskExecutor.getInstance();
                    mExecutor.execute(this::printOnConnect);
                    return false;
                case 7:
                    // The slot is null when no printer has been set up, so the disconnect and its
                    // toast are skipped.
                    if (PrinterPool.getPrinters()[printerIndex] != null) {
                        PrinterPool.getPrinters()[printerIndex].disconnect(printerIndex);
                        ToastUtils2.showToastText(PrintActivity.this.getString(R.string.str_disconnect_success));
                    }
                    break;
                case 8:
                    ToastUtils2.showToastText(PrintActivity.this.getString(R.string.str_choice_printer_command));
                    break;
                default:
                    // Any other message code rebuilds WiFi parameters for slot printerIndex on
                    // port 9100 and queues a reconnect.
                    new PrinterPool.ConnectParamsBuilder()
                            .type(ConnectionType.WIFI)
                            .ip("192.168.2.227")
                            .index(printerIndex)
                            .port(9100)
                            .build();
                    mExecutor.execute(this::printOnRetry);
                    break;
            }
            return false;
        }

        // Runs on the executor thread and passes this activity as the PrinterCallback, so the
        // connect progress arrives through onConnecting, onConnected and the other callbacks.
        private void printOnConnect() {
            PrinterPool.getPrinters()[printerIndex].connect(PrintActivity.this);
        }

        private void printOnRetry() {
            PrinterPool.getPrinters()[printerIndex].connect(PrintActivity.this);
        }
    });


    private int printTimes = 0;  //打印次数

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_print;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Missing extras give type 0, state 0 and id -1; state 0 matches no case in
        // updateConnectState, so the status text stays unchanged.
        previewType = intent.getIntExtra("preview_type", 0);
        countsState = intent.getIntExtra("counts_state", 0);
        printerId = intent.getIntExtra("id", -1);
    }

    @Override
    protected void init() {
        // Collects the location and Bluetooth permissions not yet granted and requests them in one
        // call with request code 4, but only when at least one is missing.
        checkPermission();
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 4);
        }
        titleBarView.setTvTitleText(LabelTypeNames.getTypeName(previewType));
        titleBarView.setRightText("预览");
        titleBarView.setLeftOnClickListener(view -> finish());
        // The preview button runs the same checks as printing and builds the QR string the same
        // way, passing the device fields for type 4 and the contract, card, MAC and irregular flag
        // for the other types.
        titleBarView.setRightOnClickListener(view -> {
            if (checkSubmit()) {
                //预览
                Intent previewIntent = new Intent(mActivity, BrowseActivity.class);
                if (previewType == 4) {
                    //设备打印
                    qrCodeString = UrlParamBuilder.buildQueryByType(previewType, deviceCode, deviceId);
                    previewIntent.putExtra("deviceCode", deviceCode);
                    previewIntent.putExtra("deviceId", deviceId);
                    previewIntent.putExtra("times", printTimes);
                } else {
                    qrCodeString = UrlParamBuilder.buildQueryByType(previewType, etContractNum.getText().toString(), scannedMac);
                    previewIntent.putExtra("contract_num", etContractNum.getText().toString().trim());
                    previewIntent.putExtra("content_num", tvSelectCar.getText().toString().trim());
                    previewIntent.putExtra("device_mac", scannedMac);
                    previewIntent.putExtra("irregularity", irregular);
                }
                previewIntent.putExtra("preview_type", previewType);
                previewIntent.putExtra("qr_code_str", qrCodeString);
                startActivity(previewIntent);
            }
        });

        deviceMac = CacheStore.getInstance().getString("device_mac");
        deviceName = CacheStore.getInstance().getString("device_name");
        // The stored printer name is shown only when both the MAC and the name were saved.
        if (!TextUtils.isEmpty(deviceMac) && !TextUtils.isEmpty(deviceName))
            tvBluetoothName.setText(deviceName);

        // Sets the captions per type; type 3 hides the add-on checkbox row, and type 4 swaps the
        // card and contract rows for the device selection row.
        switch (previewType) {
            case 0:
                tv_qr_code_sub.setText("二维码信息");
                tvSelectType.setText("加速度");
                tvSelectCar.setHint("请选择加速度蓝牙卡");
                rl_content_elevator.setVisibility(View.VISIBLE);
                ll_select_bluetooth_machine_code.setVisibility(View.GONE);
                break;
            case 1:
                tv_qr_code_sub.setText("二维码信息");
                tvSelectType.setText("梯禁蓝牙卡");
                tvSelectCar.setHint("请选择梯禁蓝牙卡");
                rl_content_elevator.setVisibility(View.VISIBLE);
                ll_select_bluetooth_machine_code.setVisibility(View.GONE);
                break;
            case 2:
                tv_qr_code_sub.setText("二维码信息");
                tvSelectType.setText("SIM卡");
                tvSelectCar.setHint("请扫一扫SIM条形码");
                ivSelectCar.setImageResource(R.mipmap.ic_scan);
                rl_content_elevator.setVisibility(View.VISIBLE);
                ll_select_bluetooth_machine_code.setVisibility(View.GONE);
                break;
            case 3:
                tv_qr_code_sub.setText("二维码信息");
                tvSelectType.setText("生产序列号");
                tvSelectCar.setHint("请扫一扫生产序列条形码");
                ivSelectCar.setImageResource(R.mipmap.ic_scan);
                rl_content_elevator.setVisibility(View.GONE);
                ll_select_bluetooth_machine_code.setVisibility(View.GONE);
                break;
            case 4:
                //设备打印
                tv_qr_code_sub.setText("设备打印");
                rl_select_car.setVisibility(View.GONE);
                rl_content_elevator.setVisibility(View.GONE);
                rl_contract_num.setVisibility(View.GONE);
                ll_select_bluetooth_machine_code.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Checking the box fills the contract with "加装" and locks the field; checkSubmit exempts
        // that exact value from the length and Chinese-character checks.
        cbIsAddElevator.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            irregular = isChecked;
            if (isChecked) {
                etContractNum.setText("加装");
                etContractNum.setEnabled(false);
            } else {
                etContractNum.setText("");
                etContractNum.setEnabled(true);
            }
        });
        // Applies the state passed by the caller so the status text shows a connection that
        // existed before this screen opened.
        updateConnectState(countsState, printerId);
        // The print-count hint stays hidden until a device is chosen and showPrintTimes or
        // recordPrintTimes shows it.
        tv_print_times_hint.setVisibility(View.GONE);
    }

    /*** 释放当前打印机的连接 ****/
    private void disconnectPrinter() {
        // Cancels the slot's task runner and drops its connection reference, and does nothing when
        // the slot or its connection is null; it runs before a newly chosen Bluetooth printer is
        // connected.
        if (PrinterPool.getPrinters()[printerIndex] != null && PrinterPool.getPrinters()[printerIndex].connection != null) {
            PrinterPool.getPrinters()[printerIndex].taskRunner.cancel();
            PrinterPool.getPrinters()[printerIndex].connection = null;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showPrintTimes(String productNumber) {
        if (TextUtils.isEmpty(productNumber)) {
            return;
        }
        // If no record exists, printTimes resets to 0.
        PrintTimesSaveBean printSaveBean = DbQuery.where("deviceId=?", productNumber).findFirst(PrintTimesSaveBean.class);
        if (printSaveBean != null) {
            printTimes = printSaveBean.getTimes();
        } else {
            printTimes = 0;
        }
        if (printTimes > 0) {
            tv_print_times_hint.setVisibility(View.VISIBLE);
            tv_print_times_hint.setText("此设备已打印" + printTimes + "次");
        } else {
            tv_print_times_hint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataReceived(byte[] data) {

    }

    @Override
    public void onConnected(ConnectionConfig config) {
        // These callbacks do not touch views; each broadcasts a code that the receiver passes to
        // updateConnectState: 1152 connected, 576 failed, 288 connecting, 144 disconnected.
        broadcastState(1152);
    }

    @Override
    public void onConnectFailed() {
        broadcastState(576);
    }

    @Override
    public void onConnecting() {
        broadcastState(288);
    }

    @Override
    public void onDisconnected() {
        broadcastState(144);
    }

    @Override
    public void onPrintFinished() {

    }

    private void startPrinting() {
        // Queued after a Bluetooth printer is chosen; it only opens the connection, and printing
        // waits for a later print click.
        PrinterPool.getPrinters()[printerIndex].connect(this);
    }

    private void printWithMac(String contractString, UploadHistoryBean uploadData, String mac) {
        // Called from the repeat-use dialog; it prints with scannedMac as the device string and
        // the contract number as the contract.
        String finalQrCodeStr = scannedMac;
        generateQrAndPrint(previewType, contractString, finalQrCodeStr, uploadData);
    }

    private void checkPermission() {
        // Adds each permission not yet granted; it runs once from init, so the list holds no
        // duplicates.
        for (String permission : strPermission) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //添加到权限申请集合，稍后申请
                mPermissionList.add(permission);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for this app's own connection-state broadcast and for USB devices being
        // detached.
        IntentFilter filter = new IntentFilter("action_connect_state");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        if (!receiverRegistered) {
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void setReceiver() {
        // A state broadcast updates countsState and printerId and refreshes the status; a USB
        // detach posts message 7, which disconnects slot printerIndex.
        receiver = new BroadcastReceiver() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "action_connect_state":
                        countsState = intent.getIntExtra("state", -1);
                        printerId = intent.getIntExtra("id", -1);
                        updateConnectState(countsState, printerId);
                        break;
                    case UsbManager.ACTION_USB_DEVICE_DETACHED:
                        mHandler.obtainMessage(7).sendToTarget();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void broadcastState(int state) {
        // Sent through the application context, so every registered receiver, including this
        // activity's, gets the state together with slot printerIndex as the id.
        Intent intent = new Intent("action_connect_state");
        intent.putExtra("state", state);
        intent.putExtra("id", printerIndex);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Only the disconnected code 144 checks the id; for example, a broadcast with id 1 while
     * printerIndex is 0 leaves the status as it is. Code 576 also toasts the failure, and an
     * unknown code changes nothing.
     */
    private void updateConnectState(int state, int id) {
        switch (state) {
            case 1152:
                tvConnectStatus.setText("已连接");

                connected = true;
                break;
            case 288:
                tvConnectStatus.setText("连接中");

                connected = false;
                break;
            case 576:
                ToastUtils2.showToastText(getString(R.string.str_conn_fail));
                tvConnectStatus.setText("未连接");

                connected = false;
                break;
            case 144:
                if (printerIndex != id) {//和当前打印机id不同时，不用改变状态
                    return;
                }
                tvConnectStatus.setText("未连接");

                connected = false;
                break;
            default:
                break;
        }
    }

    /**
     * The checks stop at the first failure and show a toast. For types 0 to 3 the contract must be
     * non-empty and a card or scan chosen; "ab1" then fails the length rule (3 < 4), "A合同12" fails
     * the Chinese-character rule, and "加装" passes both.
     */
    private boolean checkSubmit() {
        if (previewType == 4) {
            //设备打印
            if (TextUtils.isEmpty(tvBluetoothName.getText())) {
                ToastUtils2.showToastText("请选择打印机");
                return false;
            }
            if (TextUtils.isEmpty(tv_select_machine_bluetooth.getText().toString().trim())) {
                ToastUtils2.showToastText("请选择设备");
                return false;
            }
            return true;
        } else {
            if (TextUtils.isEmpty(tvBluetoothName.getText())) {
                ToastUtils2.showToastText("请选择打印机");
                return false;
            }
            if (TextUtils.isEmpty(etContractNum.getText().toString().trim())) {
                ToastUtils2.showToastText("请输入合同号");
                return false;
            }
            if (TextUtils.isEmpty(tvSelectCar.getText())) {
                ToastUtils2.showToastText(tvSelectCar.getHint().toString());
                return false;
            }
            if (!etContractNum.getText().toString().trim().equals("加装") && etContractNum.getText().toString().trim().length() < 4) {
                ToastUtils2.showToastText("合同号不少于4位");
                return false;
            }
            // Matches any character in the CJK range U+4E00 to U+9FA5; find() succeeds if the
            // contract contains even one.
            Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
            Matcher m = p.matcher(etContractNum.getText().toString().trim());
            if (m.find() && !etContractNum.getText().toString().trim().equals("加装")) {
                ToastUtils2.showToastText("合同号不能包含中文");
                return false;
            }

            return true;
        }
    }

    @OnClick({R.id.rl_select_car, R.id.rl_select_bluetooth, R.id.tv_print, R.id.tv_select_machine_bluetooth})
    public void onViewClicked(View view) {
        // One intent serves every launch; request codes 1000 (printer), 1001 (card), 1002
        // (barcode) and 1003 (device) are handled in onActivityResult.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_print:
                if (checkSubmit()) {
                    //打印
                    String contractNum = etContractNum.getText().toString().trim();
                    UploadHistoryBean uploadData = new UploadHistoryBean();
                    // The stored device type is previewType + 2, so types 0 to 4 become 2 to 6;
                    // the checks below compare against 5 (type 3), 6 (type 4) and 4 (type 2).
                    uploadData.setDeviceType(previewType + 2);
                    uploadData.setDeviceInfo(scannedMac);
                    uploadData.setInternalNumber(contractNum);
                    uploadData.setPrintDate(System.currentTimeMillis());
                    uploadData.setIrregularity(irregular);
                    String orderId;
                    // A non-null result is shown in the dialog as the order that already uses this
                    // card or SIM.
                    orderId = RepeatHistoryCache.getInstance(mActivity).findInternalNumber(uploadData);
                    if (orderId != null) {
                        String contractString = contractNum;
                        // Serial (type 3) and device (type 4) labels print straight away even when
                        // a match is found; types 0 to 2 ask for confirmation first.
                        if (previewType + 2 == 5) {
                            generateQrAndPrint(previewType, contractString, scannedMac, uploadData);
                            return;
                        }
                        if (previewType + 2 == 6) {
                            //设备打印
                            generateQrAndPrint(previewType, deviceCode, deviceId, uploadData);
                            return;
                        }
                        String deviceTypeString = "蓝牙地址";
                        // The dialog names a SIM card for type 2 and a Bluetooth address
                        // otherwise.
                        if (previewType + 2 == 4) deviceTypeString = "SIM卡";
                        DialogCommon.createDialog(this, "提示", deviceTypeString + "已被【" + orderId + "】使用，是否继续使用?")
                                .setBtnDialogComfire("继续使用")
                                .setConfirmListener(mac -> printWithMac(contractString, uploadData, (String) mac));
                    } else {
                        String contractString = scannedMac;
                        // With no match, device labels print from deviceCode and deviceId; the
                        // other types print from the contract number and the scanned value.
                        if (previewType + 2 == 6) {
                            contractString = deviceCode;
                            generateQrAndPrint(previewType, contractString, deviceId, uploadData);
                            return;
                        }
                        generateQrAndPrint(previewType, contractNum, contractString, uploadData);
                    }
                }
                break;
            case R.id.rl_select_car:
                // Types 2 and 3 open the barcode scanner; types 0 and 1 open the card picker with
                // blue_tooth_type 2 or 3.
                if (previewType == 2 || previewType == 3) {
                    intent.setClass(mActivity, BarCodeActivity.class);
                    startActivityForResult(intent, 1002);
                } else {
                    intent.setClass(mActivity, SelectBlueToothActivity.class);
                    if (previewType == 0)
                        intent.putExtra("blue_tooth_type", 2);
                    if (previewType == 1)
                        intent.putExtra("blue_tooth_type", 3);
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.rl_select_bluetooth:
                intent.setClass(mActivity, SelectBlueToothActivity.class);
                // blue_tooth_type 1 asks the picker for label printers.
                intent.putExtra("blue_tooth_type", 1);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_select_machine_bluetooth:
                intent.setClass(mActivity, GeneralMonitorBluetoothActivity.class);
                startActivityForResult(intent, 1003);
                break;
        }
    }

    /**
     * Runs on the executor thread. A non-numeric page gap makes Integer.parseInt throw
     * NumberFormatException, and an empty gap sends 0.
     */
    private void printLabel(UploadHistoryBean uploadData) {
        //initLabel
        LabelCommandBuilder labelCmd = new LabelCommandBuilder();
        labelCmd.addSize(40, 30);
        String pageGap = et_page_gap.getText().toString().trim();
        if (!TextUtils.isEmpty(pageGap))
            labelCmd.addGap(Integer.parseInt(pageGap));
        else
            labelCmd.addGap(0);
        labelCmd.addDirection(LabelCommandBuilder.Direction.FORWARD, LabelCommandBuilder.PrintMode.NORMAL);
        labelCmd.addTear(LabelCommandBuilder.SwitchState.ON);
        labelCmd.addReference(0, 0);
        labelCmd.addPeel(LabelCommandBuilder.SwitchState.ON);
        labelCmd.addCls();
        String typeString;
        if (previewType == 4) {
            // The title is the type name plus the device id for type 4, or plus the selected card
            // or scan text for the other types.
            typeString = LabelTypeNames.getTypeName(previewType) + deviceId;
        } else {
            typeString = LabelTypeNames.getTypeName(previewType) + tvSelectCar.getText().toString();
        }
        // Centres the title on a 320-dot width at 12 dots per byte. The width is counted in GBK,
        // so each Chinese character counts as 2 bytes (24 dots). For example, 10 bytes gives
        // (320 - 120) / 2 = 100. A title wider than the label starts at 0.
        int centerPaddingLeft = Math.max(0, (320 - typeString.getBytes(Charset.forName("GBK")).length * 12) / 2);
        labelCmd.addText(centerPaddingLeft, 12, LabelCommandBuilder.CharsetType.SIMPLIFIED_24_CHINESE,
                LabelCommandBuilder.Rotation.ROTATION_0,
                LabelCommandBuilder.Multiplier.MUL_1,
                LabelCommandBuilder.Multiplier.MUL_1,
                typeString);
        int qrCodeX = 68;
        // Places the QR code at x 68, y 44 with error level L and cell size 5, encoding the
        // qrCodeString set by generateQrAndPrint.
        labelCmd.addQrCode(qrCodeX, 44, LabelCommandBuilder.ErrorLevel.LEVEL_L, 5,
                LabelCommandBuilder.Rotation.ROTATION_0, qrCodeString);
        labelCmd.addPrint(1, 1);
        labelCmd.addSound(2, 100);
        labelCmd.addCashDrawer(LabelCommandBuilder.FontType.F5, 255, 255);
        Vector<Byte> datas = labelCmd.getCommand();
        try {
            // The handler shows the result on its own thread. When write returns false no toast is
            // shown, yet the code still goes on to the history update below.
            if (PrinterWriter.getInstance().write(datas)) {
                mHandler.obtainMessage(34).sendToTarget();
            }

        } catch (IOException e) {
            // An IOException posts message 8 and returns before the history update, so a failed
            // write is not recorded.
            mHandler.obtainMessage(8).sendToTarget();
            return;
        }
        if (previewType == 3)//生产打印，不上传
            return;
        if (previewType == 4)//设备打印不上传
            return;
        //更新本地重复列表
        RepeatHistoryCache.getInstance(mActivity).addHistory(uploadData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read; for the other codes data is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            String scanResult;
            switch (requestCode) {
                case 1000://蓝牙打印机
                    // Drops the old connection, saves the choice so init restores it next time,
                    // builds Bluetooth parameters for slot printerIndex and queues the connect;
                    // its progress arrives through the callbacks.
                    disconnectPrinter();
                    deviceMac = data.getStringExtra("device_mac");
                    deviceName = data.getStringExtra("device_name");
                    CacheStore.getInstance().putString("device_mac", deviceMac);
                    CacheStore.getInstance().putString("device_name", deviceName);
                    tvBluetoothName.setText(deviceName);
                    new PrinterPool.ConnectParamsBuilder()
                            .index(printerIndex)
                            .type(ConnectionType.BLUETOOTH)
                            .mac(deviceMac)
                            .build();
                    mExecutor = printer.TaskExecutor.getInstance();
                    mExecutor.execute(this::startPrinting);
                    break;
                case 1001://蓝牙卡
                    // Requests 1001 and 1002 both fill scannedMac and tvSelectCar, and checkSubmit
                    // requires tvSelectCar to be non-empty.
                    scanResult = data.getStringExtra("device_mac");
                    scannedMac = scanResult;
                    tvSelectCar.setText(scanResult);
                    break;
                case 1002://扫条码
                    scanResult = data.getStringExtra("scan_bar_code");
                    Log.i("scan_test", "scan result print=" + scanResult);
                    scannedMac = scanResult;
                    tvSelectCar.setText(scanResult);
                    break;
                case 1003://选择设备
                    if (data == null)
                        return;
                    // This local deviceName hides the printer-name field, so choosing a device
                    // leaves the saved printer name unchanged.
                    String deviceName = data.getStringExtra("deviceName");
                    deviceId = data.getStringExtra("deviceId");
                    deviceCode = data.getStringExtra("deviceCode");
                    tv_select_machine_bluetooth.setText(deviceName);
                    tv_machine_number.setText(deviceId);
                    // Puts deviceCode into the detail endpoint path. The type caption changes only
                    // when the callback reports status 2; a failure toasts the exception's
                    // message.
                    String url = "http://api.device-platform.example/v1/model/{deviceCode}/detail".replace("{deviceCode}", deviceCode);
                    BaseNetUtils.getInstance()
                            .get(url, null, new DateCallBack<DeviceDetailBean>() {
                                @Override
                                public void onSuccess(int statusCode, DeviceDetailBean detailBean) {
                                    super.onSuccess(statusCode, detailBean);
                                    if (statusCode == 2) {
                                        //返回详情
                                        tv_machine_type.setText(detailBean.getName());
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, ServiceException exception) {
                                    super.onFailure(statusCode, exception);
                                    ToastUtils2.showToastText(exception.getMsg());
                                }
                            });
                    break;
                default:
                    break;
            }
        }

    }

    /***通过productNumber生成二维码并打印******/
    void generateQrAndPrint(int previewType, String contractString, String finalDeviceString, UploadHistoryBean uploadData) {
        // The QR string is rebuilt before the connection check, so qrCodeString changes even when
        // message 18 then stops the print.
        qrCodeString = UrlParamBuilder.buildQueryByType(previewType, contractString, finalDeviceString);
        Log.i("QRCODE_STRING", "result=" + qrCodeString);
        if (!connected) {
            mHandler.obtainMessage(18).sendToTarget();
            return;
        }
        mExecutor = printer.TaskExecutor.getInstance();
        // printIfConnected checks the flag again on the executor thread, because the connection
        // can drop between queuing and running.
        mExecutor.execute(() -> printIfConnected(uploadData));
        // Production (3) and device (4) prints skip the record upload below. Device prints are
        // counted when the job is queued.
        if (previewType == 3)//生产打印
        {
            return;
        }
        if (previewType == 4)//设备打印
        {
            recordPrintTimes(finalDeviceString);
            return;
        }
        // Types 0 to 2 upload a one-item list through BrowseActivity.uploadPrintRecords when the
        // job is queued, not after the label prints.
        ArrayList<UploadHistoryBean> uploadImeiData = new ArrayList<>();
        uploadImeiData.add(uploadData);
        BrowseActivity.uploadPrintRecords(mActivity, uploadImeiData);
    }

    private void printIfConnected(UploadHistoryBean uploadData) {
        // When the connection has dropped, the job does nothing and posts no message.
        if (connected) {
            printLabel(uploadData);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the count hint for the chosen device each time the screen returns, for example
        // from the preview or the device picker.
        if (deviceId == null || TextUtils.isEmpty(deviceId))
            return;
        showPrintTimes(deviceId);
    }

    /**
     * Increments the in-memory printTimes loaded by showPrintTimes and saves it to the device's
     * record, creating one if none exists. For example, a stored count of 2 becomes 3 and the hint
     * reads "此设备已打印3次".
     */
    private void recordPrintTimes(String productNumber) {
        if (TextUtils.isEmpty(productNumber)) {
            return;
        }
        PrintTimesSaveBean printSaveBean = DbQuery.where("deviceId=?", productNumber).findFirst(PrintTimesSaveBean.class);
        if (printSaveBean == null) {
            printSaveBean = new PrintTimesSaveBean();
            printSaveBean.setDeviceId(productNumber);
        }
        printTimes++;
        printSaveBean.setTimes(printTimes);
        printSaveBean.save();
        if (printTimes > 0) {
            tv_print_times_hint.setVisibility(View.VISIBLE);
            tv_print_times_hint.setText("此设备已打印" + printTimes + "次");
        } else {
            tv_print_times_hint.setVisibility(View.GONE);
        }
    }

}
