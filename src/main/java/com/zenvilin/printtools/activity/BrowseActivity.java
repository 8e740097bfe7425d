/*
 * Shows a QR code built from intent extras and, when the print button is tapped, sends a 40×30
 * label to a connected TSC-mode printer and records the print. init fills the text views and
 * renders the code from the fields that handleIntent stores. onViewClicked checks
 * RepeatHistoryCache for an earlier matching record and may ask the user to confirm. startPrint
 * then rebuilds the QR content, queues the print on TaskExecutor, and either counts prints locally
 * or uploads a history record, depending on previewType. Results from the worker reach the UI as
 * Handler messages, and printer connection callbacks are rebroadcast as intents.
 */
package com.zenvilin.printtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.printtools.bean.PrintTimesSaveBean;
import com.zenvilin.printtools.bean.UploadHistoryBean;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import device.link.ConnectionConfig;

import database.DbQuery;

import command.LabelCommandBuilder;

import connection.ConnectionType;
import connection.DataListener;
import connection.PrinterCallback;

import app.ui.helper.LabelTypeNames;
import app.ui.helper.DisplayUtils;
import app.ui.helper.QrCodeRenderer;
import app.ui.helper.RepeatHistoryCache;
import app.ui.helper.UploadHistoryStore;
import app.ui.helper.UrlParamBuilder;

import printer.PrinterWriter;
import printer.TaskExecutor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BrowseActivity extends BaseActivity implements PrinterCallback {


    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_contract_num)
    TextView tvContractNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    /**
     * Starts as the QR shown on screen; startPrint overwrites it with the query string that
     * printLabel encodes on the label.
     */
    private String qrCodeContent;
    private String contractNum;
    private String contentNum;
    /**
     * Label category; 3 and 4 take special paths in startPrint and printLabel, and the history
     * device type is this value plus 2.
     */
    private int previewType;
    private String deviceMac;
    private boolean irregular;
    private String deviceId;
    private String deviceCode;
    /**
     * PrinterPool slot used for every printer check and broadcast; no code in this class changes
     * it from 0.
     */
    private int printerIndex = 0;
    /**
     * Starting count from the intent; recordPrintTimes pre-increments it once per print.
     */
    private int printTimes = 0;
    /**
     * The Handler is created with the activity on the main thread, so messages posted from the
     * print task are handled there.
     */
    private Handler handler = new Handler(this::handleMessage);

    private TaskExecutor printExecutor;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_browse;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing string extra yields null; missing int and boolean extras fall back to 0 and
        // false.
        qrCodeContent = intent.getStringExtra("qr_code_str");
        contractNum = intent.getStringExtra("contract_num");
        contentNum = intent.getStringExtra("content_num");
        previewType = intent.getIntExtra("preview_type", 0);
        deviceMac = intent.getStringExtra("device_mac");
        irregular = intent.getBooleanExtra("irregularity", false);
        deviceCode = intent.getStringExtra("deviceCode");
        deviceId = intent.getStringExtra("deviceId");
        printTimes = intent.getIntExtra("times", 0);

    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("二维码预览");
        titleBarView.setLeftOnClickListener(v -> {
            finish();
        });
        if (previewType == 4) {
            tvContractNum.setText(deviceId);
        } else {
            tvContractNum.setText(contentNum);
        }

        tvType.setText(LabelTypeNames.getTypeName(previewType));
        QrCodeRenderer qrCodeRenderer = new QrCodeRenderer(ivQrCode, DisplayUtils.dp2px(300), DisplayUtils.dp2px(300), qrCodeContent);
        qrCodeRenderer.display();
    }

    @OnClick(R.id.tv_print)
    public void onViewClicked() {
        // The device type is previewType plus 2, so previewType 4 gives 6 and previewType 3 gives
        // 5.
        UploadHistoryBean uploadHistoryBean = new UploadHistoryBean();
        uploadHistoryBean.setDeviceType(previewType + 2);
        uploadHistoryBean.setDeviceInfo(deviceMac);
        uploadHistoryBean.setInternalNumber(contractNum);
        uploadHistoryBean.setPrintDate(System.currentTimeMillis());
        uploadHistoryBean.setIrregularity(irregular);
        // A non-null result means the cache already holds a matching record, and the returned name
        // is shown in the warning.
        String name = RepeatHistoryCache.getInstance(mActivity)
                .findInternalNumber(uploadHistoryBean);
        if (name != null) {
            String str;
            String args;
            // Device types 5 and 6 print straight away with their own identifier pair; every other
            // type stops to ask.
            if (previewType + 2 == 5) {
                str = contractNum;
                args = deviceMac;
            } else if (previewType + 2 == 6) {
                str = this.deviceCode;
                args = deviceId;
            } else {
                str = previewType + 2 == 4 ? "SIM卡" : "蓝牙地址";
                // Printing happens only if the user confirms, and then always with contractNum and
                // deviceMac.
                DialogCommon.createDialog(this, "提示", str + "已被【" + name + "】使用，是否继续使用?").setBtnDialogComfire("继续使用")
                        .setConfirmListener(s -> {
                            startPrint(previewType, contractNum, deviceMac, uploadHistoryBean);
                        });
                return;
            }

            startPrint(previewType, str, args, uploadHistoryBean);

        } else {
            String str;
            String args;
            // With no earlier record, type 6 prints with deviceCode and deviceId and every other
            // type with contractNum and deviceMac.
            if (previewType + 2 == 6) {
                str = this.deviceCode;
                args = deviceId;
            } else {
                str = contractNum;
                args = deviceMac;
            }
            startPrint(previewType, str, args, uploadHistoryBean);
        }
    }

    private void startPrint(int preViewType, String str, String deviceMac, UploadHistoryBean uploadHistoryBean) {
        // The built query replaces the field that printLabel encodes as the QR code.
        String type = UrlParamBuilder.buildQueryByType(preViewType, str, deviceMac);
        qrCodeContent = type;
        printExecutor = TaskExecutor.getInstance();
        printExecutor.execute(() -> {
            // The lambda runs later on the executor: an empty or disconnected slot posts 18, a
            // non-TSC printer posts 8, and only TSC prints.
            if (PrinterPool.getPrinters()[printerIndex] == null || !PrinterPool.getPrinters()[printerIndex].isConnected()) {
                handler.obtainMessage(18).sendToTarget();
                return;
            }
            if (PrinterPool.getPrinters()[printerIndex].getPrinterType() == DataListener.TSC) {
                printLabel(uploadHistoryBean);
            } else {
                handler.obtainMessage(8).sendToTarget();
            }
        });
        // Recording runs as soon as the task is queued, before the print outcome is known; type 3
        // records nothing, and type 4 counts by the second argument, which is deviceId when
        // reached from onViewClicked.
        if (preViewType == 3) {
            return;
        }
        if (preViewType == 4) {
            recordPrintTimes(deviceMac);
        } else {
            List<UploadHistoryBean> uploadHistoryBeans = new ArrayList<>();
            uploadHistoryBeans.add(uploadHistoryBean);
            uploadPrintRecords(mActivity, uploadHistoryBeans);
        }
    }

    /**
     * Null or empty keys are skipped; otherwise the row for this key is loaded or created and
     * saved with the incremented count, so a starting value of 2 saves 3 on the first print.
     */
    private void recordPrintTimes(String deviceMac) {
        if (TextUtils.isEmpty(deviceMac)) {
            return;
        }

        PrintTimesSaveBean saveBean = DbQuery.where("deviceId=?", deviceMac).findFirst(PrintTimesSaveBean.class);
        if (saveBean == null) {
            saveBean = new PrintTimesSaveBean();
            saveBean.setDeviceId(deviceMac);
        }

        saveBean.setTimes(++printTimes);
        saveBean.save();
    }

    /**
     * Builds one TSC job: label size, gap, direction, tear and peel settings, a clear, a centered
     * caption, and a QR code at (68, 44) with cell size 5 and error level L.
     */
    void printLabel(UploadHistoryBean a) {
        LabelCommandBuilder labelCommand = new LabelCommandBuilder();
        labelCommand.addSize(40, 30);
        labelCommand.addGap(3);
        labelCommand.addDirection(LabelCommandBuilder.Direction.FORWARD, LabelCommandBuilder.PrintMode.NORMAL);
        labelCommand.addTear(LabelCommandBuilder.SwitchState.ON);
        labelCommand.addReference(0, 0);
        labelCommand.addPeel(LabelCommandBuilder.SwitchState.ON);
        labelCommand.addCls();


        // This local caption shadows the field of the same name, so the caption and the QR content
        // differ.
        String qrCodeContent = LabelTypeNames.getTypeName(previewType) + (previewType == 4 ? deviceId : contentNum);

        // Center the text horizontally on the label
        int offsetX = Math.max(0, (320 - qrCodeContent.getBytes(Charset.forName("GBK")).length * 12) / 2);

        // offsetX is half of 320 minus 12 per byte. The width is counted in GBK, so each Chinese
        // character counts as 2 bytes. 10 bytes give 100, and a caption wider than the label
        // starts at 0.
        labelCommand.addText(offsetX, 12, LabelCommandBuilder.CharsetType.SIMPLIFIED_24_CHINESE, LabelCommandBuilder.Rotation.ROTATION_0,
                LabelCommandBuilder.Multiplier.MUL_1, LabelCommandBuilder.Multiplier.MUL_1, qrCodeContent);
        // this.qrCodeContent picks the field holding the query string from startPrint, not the
        // caption.
        labelCommand.addQrCode(68, 44, LabelCommandBuilder.ErrorLevel.LEVEL_L, 5, LabelCommandBuilder.Rotation.ROTATION_0, this.qrCodeContent);
        labelCommand.addPrint(1, 1);
        labelCommand.addSound(2, 100);
        labelCommand.addCashDrawer(LabelCommandBuilder.FontType.F5, 255, 255);
        Vector<Byte> data = labelCommand.getCommand();
        try {
            // A success toast appears only when write returns true; a false result shows nothing
            // but still falls through to the history step.
            if (PrinterWriter.getInstance().write(data)) {
                ToastUtils2.showToastText("打印成功");
            }
        } catch (IOException e) {
            // The UI is notified, then the task ends.
            handler.obtainMessage(8).sendToTarget();
            // After an IOException the record is not added to the repeat cache.
            return;
        }

        // Only types other than 3 and 4 are added to the repeat cache, and only after a write that
        // threw no IOException.
        if (previewType == 3) {
            return;
        } else if (previewType == 4) {
            return;
        }
        RepeatHistoryCache.getInstance(mActivity).addHistory(a);
    }

    /**
     * Returns false, so the Handler's own handleMessage still runs after this callback.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 18:
                ToastUtils2.showToastText(getString(R.string.str_cann_printer));
                break;
            case 8:
                ToastUtils2.showToastText(getString(R.string.str_choice_printer_command));
                break;
            case 9:
                // Case 9 reads "Ip" and "Port" from the message bundle; Integer.parseInt throws
                // NumberFormatException if the port is not numeric.
                String btAddress = msg.getData().getString("Ip");
                String portStr = msg.getData().getString("Port");
                ConnectionConfig connectionConfig = new ConnectionConfig.Builder().withContext(mActivity)
                        .withType(ConnectionType.WIFI)
                        .withIp(btAddress)
                        .withPort(Integer.parseInt(portStr))
                        .withDataListener(DataListener.TSC).withStateListener(this)
                        .build();

                PrinterWriter.connect(connectionConfig);
                break;
            case 7:
                // Disconnecting only happens when a connected printer is in the slot; otherwise
                // the message is ignored silently.
                if (PrinterPool.getPrinters()[printerIndex] == null || !PrinterPool.getPrinters()[printerIndex].isConnected()) {
                    break;
                }
                PrinterPool.getPrinters()[printerIndex].disconnect(printerIndex);
                ToastUtils2.showToastText(getString(R.string.str_disconnect_success));
                break;
            default:
                // Any other message code connects to a fixed WiFi endpoint in TSC mode, with this
                // activity receiving the state callbacks.
                ConnectionConfig awifiConnectionConfig = new ConnectionConfig.Builder().withContext(mActivity)
                        .withType(ConnectionType.WIFI)
                        .withIp("192.168.2.227")
                        .withPort(9100)
                        .withDataListener(DataListener.TSC)
                        .withStateListener(this)
                        .build();
                PrinterWriter.connect(awifiConnectionConfig);

                break;
        }

        return false;
    }

    @Override
    public void onConnected(ConnectionConfig connectionConfig) {
        // Each connection callback broadcasts its own state code through sendConnectState.
        sendConnectState(1152);
    }

    @Override
    public void onConnectFailed() {
        sendConnectState(576);
    }

    @Override
    public void onConnecting() {
        sendConnectState(288);
    }

    @Override
    public void onDisconnected() {
        sendConnectState(144);
    }

    @Override
    public void onDataReceived(byte[] bytes) {
    }

    @Override
    public void onPrintFinished() {
    }

    private void sendConnectState(int connectState) {
        // Sent through the application context with the state code and printerIndex as the "state"
        // and "id" extras.
        Intent intent = new Intent("action_connect_state");
        intent.putExtra("state", connectState);
        intent.putExtra("id", printerIndex);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Static, so the activity is passed in explicitly; the records go out under the "records" key
     * and are saved to UploadHistoryStore on a network failure or result code 5, while code 2
     * shows a success toast and other codes only reach the superclass.
     */
    static void uploadPrintRecords(Activity activity, final List<UploadHistoryBean> records) {

        BaseNetUtils baseNetUtils = new BaseNetUtils(activity);
        BaseMap map = new BaseMap();
        map.put("records", records);
        baseNetUtils.post("http://api.example/v1/print/add", map, new DateCallBack<String>() {
            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                ToastUtils2.showToastText(getErrorMsg());
                UploadHistoryStore.getInstance(activity).saveRecords(records);
            }

            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                switch (code) {
                    case 2:
                        ToastUtils2.showToastText("上传打印记录成功");
                        break;
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        UploadHistoryStore.getInstance(activity).saveRecords(records);
                        break;
                }
            }
        });
    }
}
