/*
 * Shows one quality-check record fetched by the id in the "data_id" extra, lets the user pass or
 * fail it, and prints a label for a passed record. loadDetail stores the server result in detail,
 * and showDetail switches between the pending and passed sections by its status. The pass and fail
 * dialogs both lead into submitCheck, which posts the decision and closes the screen on success.
 * Printing reads detail and the printerConnected flag, which handleIntent and the broadcast
 * receiver keep current. A preview view renders the label to a bitmap, and printBitmap sends that
 * bitmap to the printer.
 */
package com.zenvilin.printtools.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.printtools.bean.TerminalCheckDetailBean;
import com.zenvilin.printtools.dialog.CheckingFalseDialog;
import com.zenvilin.printtools.dialog.CheckingTrueDialog;
import com.zenvilin.printtools.view.CheckDetailView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import app.ui.helper.DialogHelper;
import command.LabelCommandBuilder;
import printer.PrinterWriter;

import java.io.IOException;
import java.util.Vector;

public class CheckDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView title_bar_view;
    //待质检
    @BindView(R.id.ll_checking_layout)
    LinearLayout ll_checking_layout;
    @BindView(R.id.button_check_false)
    TextView button_check_false;
    @BindView(R.id.button_check_true)
    TextView button_check_true;
    @BindView(R.id.button_print)
    TextView button_print;
    // 质检通过
    @BindView(R.id.ll_check_true_time_layout)
    LinearLayout ll_check_true_time_layout;
    @BindView(R.id.tv_check_true_time)
    TextView tv_check_true_time;
    // 未质检
    @BindView(R.id.ll_check_create_time_layout)
    LinearLayout ll_check_create_time_layout;
    @BindView(R.id.tv_check_create_time)
    TextView tv_check_create_time;
    //随机码
    @BindView(R.id.tv_random_code)
    TextView tv_random_code;
    //终端识别码
    @BindView(R.id.tv_terminal_number)
    TextView tv_terminal_number;
    //质检批次
    @BindView(R.id.ll_check_batch)
    LinearLayout ll_check_batch;
    @BindView(R.id.tv_batch)
    TextView tv_batch;
    //网络状态
    @BindView(R.id.tv_network_status)
    TextView tv_network_status;
    //SIM卡号
    @BindView(R.id.tv_sim_card)
    TextView tv_sim_card;
    //设备型号
    @BindView(R.id.tv_hard_type)
    TextView tv_hard_type;
    // 质检人员
    @BindView(R.id.ll_check_person_layout)
    LinearLayout ll_check_person_layout;
    @BindView(R.id.tv_check_person)
    TextView tv_check_person;

    /**
     * Id of the record, used in the detail URL and as the single entry of the "ids" list on
     * submit.
     */
    private String dataId;
    /**
     * Stays null until a detail request succeeds with code 2; printCheckDetail reads its fields to
     * build the label text.
     */
    private TerminalCheckDetailBean detail;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_check_detail;
    }

    @Override
    protected void init() {
        // Read before loadDetail, which puts this value into the request URL.
        dataId = getIntent().getStringExtra("data_id");
        title_bar_view.setTvTitleText("质检单");
        title_bar_view.setLeftOnClickListener(v -> finish());
        loadDetail();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra defaults to 0, so printerConnected ends up false unless the state is
        // exactly 1152.
        int state = intent.getIntExtra("counts_state", 0);
        if (state == 1152) {
            printerConnected = true;
        } else {
            printerConnected = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart, so from then on connection-state broadcasts and USB detach events
        // update printerConnected.
        IntentFilter filter = new IntentFilter("action_connect_state");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void setReceiver() {
        // State 1152 sets the flag, and any other state or a USB detach clears it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "action_connect_state":
                        printerConnected = intent.getIntExtra("state", -1) == 1152;
                        break;
                    case UsbManager.ACTION_USB_DEVICE_DETACHED:
                        printerConnected = false;
                        break;
                }
            }
        };
    }

    private void loadDetail() {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        baseNetUtils.showProgressDilog();
        // The {id} placeholder is replaced with dataId; for an id of 42 the path ends in
        // /detail/42.
        String url = "http://api.example/v1/qualityCheck/detail/{id}".replace("{id}", dataId);
        baseNetUtils.getDate(url, null, new DateCallBack<TerminalCheckDetailBean>() {
            @Override
            public void onSuccess(int relustCode, TerminalCheckDetailBean data) {
                super.onSuccess(relustCode, data);
                // Success needs result code 2 and a non-null body; any other code leaves detail
                // and the views unchanged.
                if (relustCode == 2 && data != null) {
                    detail = data;
                    showDetail(detail);
                }
            }

            @Override
            public void onFailure(int errorCode, ServiceException serviceException) {
                super.onFailure(errorCode, serviceException);
                // A failure only shows the service message and leaves detail untouched, so an
                // earlier value is kept.
                ToastUtils2.showToastText(serviceException.getMsg());
            }
        });
    }

    private void showDetail(TerminalCheckDetailBean detail) {
        tv_random_code.setText(detail.getQualityNumber());
        tv_terminal_number.setText(detail.getTerminalNumber());
        tv_hard_type.setText(detail.getHardwareTypeName());
        // Only 0 and 1 are mapped; any other value leaves the network label as it was.
        if (detail.getModule4G() == 0) {
            tv_network_status.setText("网络接入");
        } else if (detail.getModule4G() == 1) {
            tv_network_status.setText("4G网络");
        }
        // A null or empty IMSI leaves the SIM field with its previous text instead of clearing it.
        if (detail.getImsi() != null && !TextUtils.isEmpty(detail.getImsi())) {
            tv_sim_card.setText(detail.getImsi());
        }
        // 设备状态（0:待质检,1:已通过）
        if (detail.getStatus() == 0) {
            // Every status other than 0 takes the passed branch below, so only pending records
            // show the pass/fail buttons and only non-pending ones show the print button.
            ll_check_true_time_layout.setVisibility(View.GONE);
            ll_check_create_time_layout.setVisibility(View.VISIBLE);
            ll_checking_layout.setVisibility(View.VISIBLE);
            button_print.setVisibility(View.GONE);

            ll_check_batch.setVisibility(View.GONE);
            ll_check_person_layout.setVisibility(View.GONE);
        } else {
            ll_check_true_time_layout.setVisibility(View.VISIBLE);
            ll_check_create_time_layout.setVisibility(View.GONE);
            ll_checking_layout.setVisibility(View.GONE);
            button_print.setVisibility(View.VISIBLE);

            // A missing user name leaves the inspector field unchanged, while the batch is always
            // written.
            if (detail.getUserName() != null && !TextUtils.isEmpty(detail.getUserName())) {
                tv_check_person.setText(detail.getUserName());
            }
            ll_check_batch.setVisibility(View.VISIBLE);
            tv_batch.setText(detail.getBatch());
            ll_check_person_layout.setVisibility(View.VISIBLE);
        }
    }

    private void submitCheckFalse(String reason) {
        // A failed check sends no batch, and the dialog's text becomes the remark.
        submitCheck(false, null, reason);
    }

    private void submitCheckTrue(String batch, String role) {
        // The dialog's second value is passed on as the remark argument of submitCheck.
        submitCheck(true, batch, role);
    }

    private void submitCheck(boolean result, String batch, String reason) {
        // The body holds the result flag, an optional batch, the remark, a fixed status of 1 and
        // an ids array holding only this record's id.
        BaseMap paramMap = new BaseMap<>();
        paramMap.put("result", result);
        // batch is null on the fail path, so the key is left out rather than sent as null.
        if (batch != null)
            paramMap.put("batch", batch);
        paramMap.put("remark", reason);
        paramMap.put("status", 1);

        String[] ids = {dataId};
        paramMap.put("ids", ids);

        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        baseNetUtils.postDate("http://api.example/v1/qualityCheck/updateCheck", paramMap, new DateCallBack<String>() {
            @Override
            public void onFailure(int errorCode, ServiceException serviceException) {
                super.onFailure(errorCode, serviceException);
                ToastUtils2.showToastText(serviceException.getMsg());
            }

            @Override
            public void onSuccess(int relustCode, String data) {
                super.onSuccess(relustCode, data);
                // On code 2 the screen closes after the toast; other success codes leave it open
                // with no message.
                if (relustCode == 2) {
                    ToastUtils2.showToastText("提交成功");
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.button_check_false)
    void button_check_false() {
        // The dialog's callback value is passed on as the fail reason.
        CheckingFalseDialog falseDialog = new CheckingFalseDialog(this, role -> submitCheckFalse(role));
        DialogHelper.getInstance().showPopupView(CheckDetailActivity.this, falseDialog);
    }

    @OnClick(R.id.button_check_true)
    void button_check_true() {
        CheckingTrueDialog trueDialog = new CheckingTrueDialog(this, (batch, role) -> submitCheckTrue(batch, role));
        DialogHelper.getInstance().showPopupView(CheckDetailActivity.this, trueDialog);
    }


    /**
     * Time of the last accepted print click in milliseconds; the starting value of 0 lets the
     * first click through.
     */
    private long print_time = 0;

    @OnClick(R.id.button_print)
    void button_print() {
        long times = System.currentTimeMillis();
        // Clicks within one second of the last accepted click are dropped. With a print at 5000
        // ms, a click at 5800 is ignored, and one at 6100 prints and moves print_time to 6100.
        // Ignored clicks do not reset the timer.
        if ((times - print_time) > 1000) {
            print_time = times;
            printCheckDetail();
        }
    }

    // 8：打印失败，18：无法打印，34：打印成功
    private Handler handler = new Handler(message -> {
        String text;
        switch (message.what) {
            case 8:
                text = getString(R.string.str_choice_printer_command);
                break;
            case 18:
                text = getString(R.string.str_cann_printer);
                break;
            case 34:
                text = "打印成功";
                break;
            // Unknown codes show nothing. Returning false in every case lets the Handler's own
            // handleMessage run as well.
            default:
                return false;
        }
        ToastUtils2.showToastText(text);
        return false;
    });

    /**
     * Set by handleIntent and the receiver; printCheckDetail refuses to print while it is false.
     */
    private boolean printerConnected = false;

    private void printBitmap(Bitmap bitmap) {
        // addCls comes before addBitmap so the clear runs ahead of the drawing, and addPrint
        // follows the drawing so the page holds the bitmap when it is printed.
        LabelCommandBuilder tsc = new LabelCommandBuilder();
        tsc.addSize(50, 30);
        tsc.addGap(3);
        tsc.addDirection(LabelCommandBuilder.Direction.FORWARD, LabelCommandBuilder.PrintMode.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommandBuilder.SwitchState.ON);
        tsc.addReference(0, 0);
        tsc.addTear(LabelCommandBuilder.SwitchState.ON);
        tsc.addCls();
        tsc.addBitmap(0, 0, 400, bitmap);
        tsc.addPrint(1, 1);
        tsc.addSound(2, 100);
        tsc.addCashDrawer(LabelCommandBuilder.FontType.F5, 255, 255);

        // getCommand collects the whole sequence, so it reaches the printer in one write call.
        Vector<Byte> bytes = tsc.getCommand();
        try {
            // A false return and an IOException both report code 8. The exception is then logged.
            if (PrinterWriter.getInstance().write(bytes)) {
                handler.obtainMessage(34)
                        .sendToTarget();
            } else {
                handler.obtainMessage(8).sendToTarget();
            }
        } catch (IOException e) {
            handler.obtainMessage(8)
                    .sendToTarget();
            e.printStackTrace();
        }
    }

    private void printCheckDetail() {
        if (printerConnected) {
            // Each line carries its label prefix and the fields are joined as returned, so a null
            // getter becomes the text "null".
            String deviceName = "设备名称：" + detail.getDeviceName();
            String hardwareTypeName = "设备型号：" + detail.getHardwareTypeName();
            String batch = "质检批次：" + detail.getBatch();
            String tn = "终端识别码：" + detail.getTerminalNumber();
            String randoCode = detail.getQualityNumber();

            String manufacturer = "制造厂商：" + detail.getManufacturer();
            String manufacturerAddress = "制造地址：" + detail.getManufacturerAddress();

            // The standard line stays empty when the record has none, instead of showing a bare
            // prefix.
            String standard = "";
            if (detail.getStandard() != null && !TextUtils.isEmpty(detail.getStandard())) {
                standard = "执行标准：" + detail.getStandard();
            }

            // The QR payload is the hardware type and terminal number joined by an underscore;
            // type X and terminal 100 give "X_100".
            String QRCodeContent = detail.getHardwareTypeName() + "_" + detail.getTerminalNumber();

            // 显示质检单
            showPrintView(deviceName, hardwareTypeName, batch, tn, manufacturer, manufacturerAddress, standard, QRCodeContent, randoCode);
        } else {
            ToastUtils2.showToastText("未连接打印机");
        }
    }

    //  显示打印的界面view
    private void showPrintView(String deviceName, String hardwareTypeName, String batch, String tn, String manufacturer, String manufacturerAddress, String standard, String qrCodeContent, String randomCode) {
        // The view's constructor takes standard before manufacturerAddress, so the arguments are
        // reordered here. Its callback hands the rendered bitmap to printBitmap.
        CheckDetailView checkDetailView = new CheckDetailView(mActivity, qrCodeContent, deviceName, hardwareTypeName, batch, tn, manufacturer, standard, manufacturerAddress, randomCode, bitmap -> printBitmap(bitmap));
        DialogHelper.getInstance().showPopupView(mActivity, checkDetailView);
    }
}
