/*
 * Reads and edits a Bluetooth LE device's engineering parameters: three thresholds, a broadcast
 * ride interval, a camera sensor level, and a bit byte that holds the focus and light modes. On
 * start, it writes a read-request frame to the device saved in preferences. Replies arrive as
 * BlueResponseEvent, are turned into uppercase hex, and are parsed by updateView into the str_*
 * and bit fields and the screen. Saving rebuilds a set frame from those same fields in the same
 * order. Every write goes through bluetoothConnect, which is guarded by a six-second Handler
 * timeout that the write callback and the matching reply cancel or re-arm, with retry dialogs on
 * failure.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenvilin.uppercomputer.utils.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import com.zenvilin.uppercomputer.views.LoadingDialog;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BlueResponseEvent;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.BleClientManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import picker.PickerView;

import builder.PickerBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * Acts as the one click listener for all option rows. The fields below are shared by the read
 * reply, the click handlers and the save path, so a set frame carries whatever the reply loaded
 * unless the user changes it.
 */
public class EngineeringDetailSetingActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "EngineeringDetailSetingActivity";
    private TextView tvAndroid, tvCard, tvRide, tvIos;
    private LinearLayout llAndroid, llIos, llCard, llFocusClose, llFocusSensor, llFocusOpen,
            llLightClose, llLightSensor, llLightOpen,
            llCameraWeak, llCameraNormal, llCameraStrong, llCameraStronger;
    private ImageView ivCameraWeak, ivCameraNormal, ivCameraStrong, ivCameraStronger,
            ivFocusClose, ivFocusSensor, ivFocusOpen, ivLightClose, ivLightSensor, ivLightOpen;

    /**
     * Each holds one two-character uppercase hex field of the frame. They are filled from the read
     * reply in updateView, changed by the pickers and option rows, and joined in this order by
     * resetDate. str_time and str_bit are recomputed on save.
     */
    private String str_android, str_ios, str_card, str_time, str_sensor, str_bit;
    /**
     * The address is the write and reconnect target. The name selects the service and write
     * characteristic UUIDs.
     */
    private String name, macAddress;
    private LoadingDialog loadingDialog;
    private Handler handler;
    private Runnable runnable;
    /**
     * Picker entries from "0x10" to "0xFE", filled in initview. All three threshold pickers share
     * this list, so a hex value v sits at index v - 0x10.
     */
    final List<String> option_android = new ArrayList<>();

    /**
     * On save, bitData is the eight-digit string built from bit1 and bit2. From a reply, it is
     * whatever hexToBinary returns. In both cases, bit1 is characters 2-3 and bit2 is characters
     * 4-5.
     */
    private String bitData, bit1, bit2;
    /**
     * Empty until the first valid read reply and never cleared here. It gates saving and switches
     * updateView from expecting a read reply to expecting a set reply.
     */
    private String hexData;//读头返回指令

    /**
     * The last set frame built by resetDate, from header to trailer.
     */
    private String hexDataSend;//设置指令

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_engineering_detial_setting;
    }

    /**
     * Order matters. The EventBus registration comes before any write so the reply is not missed.
     * The saved address and name are loaded before bluetoothConnect uses them. initview must run
     * before initDate because bluetoothConnect shows the loadingDialog created there.
     */
    @Override
    protected void init() {
        EventBusHelper.getInstance().register(this);

        macAddress = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("BLUE_GONGCHENG_CURRENT_ADDRESS");
        name = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("BLUE_GONGCHENG_CURRENT_NAME");
        initview();
        initDate();

    }

    /**
     * Sends the read request only when the adapter exists and is enabled. Otherwise it shows a
     * toast and writes nothing, so hexData stays empty and saving is refused.
     */
    private void initDate() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            ToastUtils2.showToastText("该手机没有蓝牙功能");
        } else {
            if (mBluetoothAdapter.isEnabled()) {
                // Type byte 1A followed by six zero bytes. updateView recognises the reply to this
                // frame by the prefix 4B541A.
                String cmd_num = "1A000000000000";
                StringBuilder cmd = new StringBuilder();
                cmd.append("4B54");//包头
                cmd.append(cmd_num);
                // The checksum covers only the type byte and payload, not the header or trailer.
                // This is the same span resetDate checksums for the set frame.
                cmd.append(HexUtils.checksum(cmd_num).toUpperCase());
                cmd.append("FE");//包尾

                bluetoothConnect(cmd.toString());

            } else {
                ToastUtils2.showToastText("请打开蓝牙");
            }
        }

    }

    private void initview() {
        TitleBarView title_bar_view = findViewById(R.id.title_bar_view);
        title_bar_view.setTvTitleText("工程设置");
        title_bar_view.setRightText("保存");

        title_bar_view.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Save runs resetDate, which validates input, then builds and sends the set frame.
        title_bar_view.setRightOnClickListener(view -> {
            resetDate();
        });

        // The user cannot close the loading dialog, so it stays up until the timeout, a matching
        // reply or an error path dismisses it.
        loadingDialog = new LoadingDialog(this);

        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        llAndroid = findViewById(R.id.ll_android);
        llIos = findViewById(R.id.ll_ios);
        llCard = findViewById(R.id.ll_card);

        llFocusClose = findViewById(R.id.ll_tihao_01);
        llFocusSensor = findViewById(R.id.ll_tihao_02);
        llFocusOpen = findViewById(R.id.ll_focus_open);

        llLightClose = findViewById(R.id.ll_light_close);
        llLightSensor = findViewById(R.id.ll_light_sensor);
        llLightOpen = findViewById(R.id.ll_light_open);

        llCameraWeak = findViewById(R.id.ll_camera_weak);
        llCameraNormal = findViewById(R.id.ll_camera_normal);
        llCameraStrong = findViewById(R.id.ll_camera_strong);
        llCameraStronger = findViewById(R.id.ll_camera_stronger);

        tvAndroid = findViewById(R.id.tv_android);
        tvCard = findViewById(R.id.tv_card);
        tvRide = findViewById(R.id.tv_ride);
        tvIos = findViewById(R.id.tv_ios);

        ivCameraWeak = findViewById(R.id.iv_camera_weak);
        ivCameraNormal = findViewById(R.id.iv_camera_normal);
        ivCameraStrong = findViewById(R.id.iv_camera_strong);
        ivCameraStronger = findViewById(R.id.iv_camera_stronger);

        ivFocusClose = findViewById(R.id.iv_focus_close);
        ivFocusSensor = findViewById(R.id.iv_focus_sensor);
        ivFocusOpen = findViewById(R.id.iv_focus_open);

        ivLightClose = findViewById(R.id.iv_light_close);
        ivLightSensor = findViewById(R.id.iv_light_sensor);
        ivLightOpen = findViewById(R.id.iv_light_open);

        llAndroid.setOnClickListener(this);
        llIos.setOnClickListener(this);
        llCard.setOnClickListener(this);
        llFocusClose.setOnClickListener(this);
        llFocusSensor.setOnClickListener(this);
        llFocusOpen.setOnClickListener(this);
        llLightClose.setOnClickListener(this);
        llLightSensor.setOnClickListener(this);
        llLightOpen.setOnClickListener(this);
        llCameraWeak.setOnClickListener(this);
        llCameraNormal.setOnClickListener(this);
        llCameraStrong.setOnClickListener(this);
        llCameraStronger.setOnClickListener(this);

        // Builds 239 entries from 0x10 to 0xFE, since the bound 255 is exclusive. Starting at 16
        // gives every entry exactly two hex digits, which the pickers rely on when they cut
        // characters 2 to 4.
        for (int i = 16; i < 255; i++) {
            String r = Integer.toHexString(i);
            option_android.add("0x" + r.toUpperCase());
        }


    }

    /**
     * Camera, focus and light rows set one frame field and move the selected icon (ic_ys) to the
     * tapped row, resetting the others to wxz. Threshold rows open a picker instead. These choices
     * change fields in memory only; nothing is sent until save.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The camera rows map to sensor byte 32, 16, 0A or 00 for weak, normal, strong and
            // stronger. updateView uses the same four values to choose the icon.
            case (R.id.ll_camera_weak): {
                str_sensor = "32";
                ivCameraWeak.setImageResource(R.mipmap.ic_ys);
                ivCameraNormal.setImageResource(R.mipmap.wxz);
                ivCameraStrong.setImageResource(R.mipmap.wxz);
                ivCameraStronger.setImageResource(R.mipmap.wxz);
            }
            break;
            case (R.id.ll_camera_normal): {
                str_sensor = "16";
                ivCameraWeak.setImageResource(R.mipmap.wxz);
                ivCameraNormal.setImageResource(R.mipmap.ic_ys);
                ivCameraStrong.setImageResource(R.mipmap.wxz);
                ivCameraStronger.setImageResource(R.mipmap.wxz);
            }
            break;
            case (R.id.ll_camera_strong): {
                str_sensor = "0A";
                ivCameraWeak.setImageResource(R.mipmap.wxz);
                ivCameraNormal.setImageResource(R.mipmap.wxz);
                ivCameraStrong.setImageResource(R.mipmap.ic_ys);
                ivCameraStronger.setImageResource(R.mipmap.wxz);
            }
            break;
            case (R.id.ll_camera_stronger): {
                str_sensor = "00";
                ivCameraWeak.setImageResource(R.mipmap.wxz);
                ivCameraNormal.setImageResource(R.mipmap.wxz);
                ivCameraStrong.setImageResource(R.mipmap.wxz);
                ivCameraStronger.setImageResource(R.mipmap.ic_ys);
            }
            break;
            // bit1 is a two-digit binary pair: 00 for the close row, 01 for the sensor row and 10
            // for the open row. The light rows below set bit2 the same way.
            case (R.id.ll_tihao_01): {
                bit1 = "00";
                ivFocusClose.setImageResource(R.mipmap.ic_ys);
                ivFocusSensor.setImageResource(R.mipmap.wxz);
                ivFocusOpen.setImageResource(R.mipmap.wxz);
            }
            break;
            case (R.id.ll_tihao_02): {
                bit1 = "01";
                ivFocusClose.setImageResource(R.mipmap.wxz);
                ivFocusSensor.setImageResource(R.mipmap.ic_ys);
                ivFocusOpen.setImageResource(R.mipmap.wxz);
            }
            break;
            case (R.id.ll_focus_open): {
                bit1 = "10";
                ivFocusClose.setImageResource(R.mipmap.wxz);
                ivFocusSensor.setImageResource(R.mipmap.wxz);
                ivFocusOpen.setImageResource(R.mipmap.ic_ys);
            }
            break;
            case (R.id.ll_light_close): {
                bit2 = "00";
                ivLightClose.setImageResource(R.mipmap.ic_ys);
                ivLightSensor.setImageResource(R.mipmap.wxz);
                ivLightOpen.setImageResource(R.mipmap.wxz);
            }
            break;
            case (R.id.ll_light_sensor): {
                bit2 = "01";
                ivLightClose.setImageResource(R.mipmap.wxz);
                ivLightSensor.setImageResource(R.mipmap.ic_ys);
                ivLightOpen.setImageResource(R.mipmap.wxz);
            }
            break;
            case (R.id.ll_light_open): {
                bit2 = "10";
                ivLightClose.setImageResource(R.mipmap.wxz);
                ivLightSensor.setImageResource(R.mipmap.wxz);
                ivLightOpen.setImageResource(R.mipmap.ic_ys);
            }
            break;
            // Subtracting 0x10 turns the stored value into its list index because the list starts
            // at 0x10. For "20" that gives 0x20 - 0x10 = 16, the entry "0x20". Before any reply,
            // the index stays 0.
            case R.id.ll_android: {
                int selectNum = 0;
                if (str_android != null) {
                    selectNum = HexUtils.hexToInt(str_android) - 0x10;
                }
                PickerView pvt = new PickerBuilder(EngineeringDetailSetingActivity.this, (options1, option2, options3, v) -> {
                    String value = option_android.get(options1);
                    // Drops the "0x" prefix and keeps the two hex digits; for example, "0x2A"
                    // becomes "2A", the form placed into the set frame.
                    str_android = value.substring(2, 4);
                    tvAndroid.setText(option_android.get(options1));
                }).setTitleBgColor(ContextCompat.getColor(this, R.color.title_bg)).setTitleText("选择阈值").build();
                pvt.setPicker(option_android);
                // Only an index within the list is passed as is.
                if (option_android.size() > selectNum) {
                    pvt.setSelectOptions(Math.max(selectNum, 0));
                } else pvt.setSelectOptions(option_android.size() - 1);
                pvt.show();
            }
            break;
            // Same list and index arithmetic as the Android row, but it reads and writes str_ios
            // and tvIos.
            case R.id.ll_ios: {
                int selectNum = 0;
                if (str_ios != null) {
                    selectNum = HexUtils.hexToInt(str_ios) - 0x10;
                }
                PickerView pvt = new PickerBuilder(EngineeringDetailSetingActivity.this, (options1, option2, options3, v) -> {
                    String value = option_android.get(options1);
                    str_ios = value.substring(2, 4);
                    tvIos.setText(option_android.get(options1));
                }).setTitleBgColor(ContextCompat.getColor(this, R.color.title_bg)).setTitleText("选择阈值").build();
                pvt.setPicker(option_android);

                if (option_android.size() > selectNum) {
                    pvt.setSelectOptions(Math.max(selectNum, 0));
                } else pvt.setSelectOptions(option_android.size() - 1);
                pvt.show();
            }
            break;
            // Same list and index arithmetic again, this time for str_card and tvCard.
            case R.id.ll_card: {
                int selectNum = 0;
                if (str_card != null) {
                    selectNum = HexUtils.hexToInt(str_card) - 0x10;
                }
                PickerView pvt = new PickerBuilder(EngineeringDetailSetingActivity.this, (options1, option2, options3, v) -> {
                    String value = option_android.get(options1);

                    str_card = value.substring(2, 4);

                    tvCard.setText(option_android.get(options1));
                }).setTitleBgColor(ContextCompat.getColor(this, R.color.title_bg)).setTitleText("选择阈值").build();
                pvt.setPicker(option_android);

                if (option_android.size() > selectNum) {
                    pvt.setSelectOptions(Math.max(selectNum, 0));
                } else pvt.setSelectOptions(option_android.size() - 1);
                pvt.show();
            }
            break;
        }
    }


    /**
     * Builds the frame 4B54, 2A, then android, ios, card, interval, sensor and bit, then the
     * checksum and FE, and sends it. Each field used here is set in updateView together with
     * hexData, so the hexData check ensures none is still null.
     */
    private void resetDate() {
        // Returns early when DeviceUtils.isFastClick reports a rapid repeat tap, so a double tap
        // does not queue a second set frame.
        if (DeviceUtils.isFastClick())
            return;


        if (TextUtils.isEmpty(hexData)) {
            Toast.makeText(this, "请重新连接蓝牙获取参数", Toast.LENGTH_SHORT).show();
            return;
        }
        int num;
        if (TextUtils.isEmpty(tvRide.getText().toString().trim())) {
            Toast.makeText(this, "请填写广播乘梯时间间隔", Toast.LENGTH_SHORT).show();
            return;
        }
        // The interval must be between 3 and 240 inclusive, which also keeps it within one byte.
        num = Integer.parseInt(tvRide.getText().toString().trim());
        if (num > 240 || num < 3) {
            Toast.makeText(this, "广播乘梯时间间隔请设置在3-240之间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Converts to two uppercase hex digits, padding with a zero: 10 gives "a", then "0A",
        // while 200 gives "C8" with no padding.
        String strRide = Integer.toHexString(num);
        str_time = strRide.toUpperCase();
        if (strRide.length() == 1)
            str_time = "0" + str_time;

        // Places the two mode pairs at positions 2 to 5 of an eight-digit binary string. For
        // example, bit1 "01" and bit2 "10" give "00011000", which binaryToHex turns into str_bit.
        bitData = "00" + bit1 + bit2 + "00";
        str_bit = HexUtils.binaryToHex(bitData);

        StringBuilder cmd = new StringBuilder();
        cmd.append(str_android);
        cmd.append(str_ios);
        cmd.append(str_card);
        cmd.append(str_time);
        cmd.append(str_sensor);
        cmd.append(str_bit);

        // The checksum is taken over the type byte 2A and the payload, the same span used for the
        // read request in initDate.
        String crcCode = "2A" + cmd.toString();
        String crc = HexUtils.checksum(crcCode).toUpperCase();
        LogUtils2.log("sdsdsdsd", "4B54" + "2A" + cmd.toString() + crc + "FE");

        hexDataSend = "4B54" + "2A" + cmd.toString() + crc + "FE";
        bluetoothConnect(hexDataSend);

    }


    /**
     * Looked up in initDate, where it is only checked for presence and enabled state.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Every send passes through here, including retries. The timeout is armed before the write so
     * that a callback that never arrives still ends in the timeout dialog. The callback code goes
     * to writeErrorWithCode.
     */
    private void bluetoothConnect(final String sendValue) {
        LogUtils2.log(TAG, "发送指令=" + sendValue);
        loadingDialog.show();
        openTimer(sendValue);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setRemark("连接中");
        // Frames are kept as hex text everywhere else and only converted to bytes here, just
        // before the write.
        byte[] chuanshu = HexUtils.hexToBytes(sendValue);
        BleClientManager.getClient().write(macAddress, ServiceUtils.getService_UUIDWithName(name), ServiceUtils.getChar_Write_UUIDWithName(name), chuanshu, new BleWriteResponse() {
            @Override
            public void onResponse(int writeNoRsp) {


                LogUtils2.log(TAG, "onResponse: writeNoRsp=" + writeNoRsp);
                writeErrorWithCode(writeNoRsp, sendValue);
            }
        });
    }

    /**
     * Arms the six-second timeout for one frame. Any earlier runnable is removed first, so at most
     * one timeout is pending. The runnable keeps sendValue so that the timeout dialog can resend
     * the same frame.
     */
    private void openTimer(final String sendValue) {
        //  超时处理
        cancleTimer();
        // Created once and reused, so cancleTimer removes callbacks from the same Handler that
        // posted them.
        if (handler == null) {
            handler = new Handler();
        }
        runnable = null;
        runnable = new Runnable() {
            @Override
            public void run() {
                //  关闭loading提示框
                //  超时的alert框
                showDialog("蓝牙连接超时", sendValue);
                loadingDialog.dismiss();
            }
        };
        handler.postDelayed(runnable, 6000);
    }

    /**
     * runnable is only assigned after handler exists, so checking runnable alone keeps a null
     * handler from being used before the first openTimer.
     */
    private void cancleTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


    /**
     * Handles the write callback. Code 0 means the write went out, so the timeout is re-armed to
     * wait for the device reply, which updateView then cancels. Codes -1 and -5 lead to the
     * reconnect dialog, and any other code leads to the plain resend dialog.
     */
    private void writeErrorWithCode(int code, String sendValue) {
        String message;
        cancleTimer();
        switch (code) {
            case 0://    写入成功
                openTimer(sendValue);
                return;
            case -1: {
                message = "蓝牙已断开，请重新连接蓝牙";
                showBluetoothDisconnectDialog(message, sendValue);
                break;
            }
            case -5: {
                message = "蓝牙未打开，请先打开蓝牙";
                showBluetoothDisconnectDialog(message, sendValue);
                break;
            }
            default: {
                message = "蓝牙未知异常";
                showDialog(message, sendValue);
            }
        }

    }


    /**
     * Dismisses the loading dialog and, unless the activity is destroyed, offers to reconnect. On
     * confirm, it reconnects through EngineeringBlueUtil and resends the same frame on code 0. A
     * failed reconnect opens this dialog again with a new message, so the user can keep retrying.
     */
    private void showBluetoothDisconnectDialog(String message, String sendValue) {
        loadingDialog.dismiss();
        if (isDestroyed()) {
            return;
        }
        //   蓝牙已断开时，弹出重试按钮
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return; //  显示Loading时，不弹出Dialog
        }
        DialogCommon.createDialog(this, "蓝牙断开", message + "\n是否重新尝试连接发送指令?").setBtnDialogComfire("重试").setConfirmListener(input -> {
            loadingDialog.show();
            loadingDialog.setRemark("连接蓝牙...");
            EngineeringBlueUtil.connectBlue(macAddress, new BleConnectResponse() {
                @Override
                public void onResponse(int code, BleGattProfile info) {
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
     * Same shape as the disconnect dialog, but it rewrites the frame directly without
     * reconnecting. Used for the timeout and for unknown write codes.
     */
    private void showDialog(String message, String sendValue) {
        loadingDialog.dismiss();
        if (isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        DialogCommon.createDialog(this, "操作失败", message + "\n是否重新发送指令?").setBtnDialogComfire("重试").setConfirmListener(input -> {
            bluetoothConnect(sendValue);
        });
    }

    /**
     * Parses a device reply given as uppercase hex. Before hexData is set, only a frame starting
     * with 4B541A is loaded; after that, only a frame starting with 4B542A is handled, as save
     * success. Anything else is logged and ignored, and the timeout keeps running.
     */
    private void updateView(String order) {
        LogUtils2.log(TAG, "order==" + order);
        if (TextUtils.isEmpty(hexData)) {
            //获取设备参数
            if (order.startsWith("4B541A")) {
                cancleTimer();
                loadingDialog.dismiss();
                // Fields run up to character 18, so a shorter reply is rejected before any field
                // is read. hexData stays empty, which lets a later read reply still be accepted.
                if (order.length() < 18) {
                    runOnUiThread(() -> ToastUtils2.showToastText("读头返回数据异常"));
                    return;
                }
                hexData = order;
                // After the six-character prefix, characters 6-7 hold android, 8-9 ios, 10-11
                // card, 12-13 the interval, 14-15 the sensor and 16-17 the bit byte. This is the
                // same order resetDate writes.
                str_android = order.substring(6, 8);//安卓阈值
                str_ios = order.substring(8, 10);
                str_card = order.substring(10, 12);
                str_time = order.substring(12, 14);
                str_sensor = order.substring(14, 16);
                str_bit = order.substring(16, 18);
                bitData = HexUtils.hexToBinary(order.substring(16, 18));

                // Raw pairs are kept even when they match no option, for example "11". They are
                // written back unchanged on save unless a row is tapped.
                bit1 = bitData.substring(2, 4);
                bit2 = bitData.substring(4, 6);
                runOnUiThread(() -> {
                    tvAndroid.setText("0x" + order.substring(6, 8));
                    tvIos.setText("0x" + order.substring(8, 10));
                    tvCard.setText("0x" + order.substring(10, 12));
                    // Shown in decimal, so an interval byte of "0A" displays as 10, the form
                    // resetDate parses back.
                    tvRide.setText("" + Integer.parseInt(order.substring(12, 14), 16));


                    // A sensor value other than 32, 16, 0A or 00 leaves all four camera icons as
                    // they were, while str_sensor keeps the raw value.
                    if (order.substring(14, 16).equals("32")) {
                        ivCameraWeak.setImageResource(R.mipmap.ic_ys);
                        ivCameraNormal.setImageResource(R.mipmap.wxz);
                        ivCameraStrong.setImageResource(R.mipmap.wxz);
                        ivCameraStronger.setImageResource(R.mipmap.wxz);
                    } else if (order.substring(14, 16).equals("16")) {
                        ivCameraWeak.setImageResource(R.mipmap.wxz);
                        ivCameraNormal.setImageResource(R.mipmap.ic_ys);
                        ivCameraStrong.setImageResource(R.mipmap.wxz);
                        ivCameraStronger.setImageResource(R.mipmap.wxz);
                    } else if (order.substring(14, 16).equals("0A")) {
                        ivCameraWeak.setImageResource(R.mipmap.wxz);
                        ivCameraNormal.setImageResource(R.mipmap.wxz);
                        ivCameraStrong.setImageResource(R.mipmap.ic_ys);
                        ivCameraStronger.setImageResource(R.mipmap.wxz);
                    } else if (order.substring(14, 16).equals("00")) {
                        ivCameraWeak.setImageResource(R.mipmap.wxz);
                        ivCameraNormal.setImageResource(R.mipmap.wxz);
                        ivCameraStrong.setImageResource(R.mipmap.wxz);
                        ivCameraStronger.setImageResource(R.mipmap.ic_ys);
                    }

                    // Any pair other than 00 or 01 marks the open row; the light pair below is
                    // treated the same way.
                    if (bitData.substring(2, 4).equals("00")) {
                        ivFocusClose.setImageResource(R.mipmap.ic_ys);
                        ivFocusSensor.setImageResource(R.mipmap.wxz);
                        ivFocusOpen.setImageResource(R.mipmap.wxz);
                    } else if (bitData.substring(2, 4).equals("01")) {
                        ivFocusClose.setImageResource(R.mipmap.wxz);
                        ivFocusSensor.setImageResource(R.mipmap.ic_ys);
                        ivFocusOpen.setImageResource(R.mipmap.wxz);
                    } else {
                        ivFocusClose.setImageResource(R.mipmap.wxz);
                        ivFocusSensor.setImageResource(R.mipmap.wxz);
                        ivFocusOpen.setImageResource(R.mipmap.ic_ys);
                    }

                    if (bitData.substring(4, 6).equals("00")) {
                        ivLightClose.setImageResource(R.mipmap.ic_ys);
                        ivLightSensor.setImageResource(R.mipmap.wxz);
                        ivLightOpen.setImageResource(R.mipmap.wxz);
                    } else if (bitData.substring(4, 6).equals("01")) {
                        ivLightClose.setImageResource(R.mipmap.wxz);
                        ivLightSensor.setImageResource(R.mipmap.ic_ys);
                        ivLightOpen.setImageResource(R.mipmap.wxz);
                    } else {
                        ivLightClose.setImageResource(R.mipmap.wxz);
                        ivLightSensor.setImageResource(R.mipmap.wxz);
                        ivLightOpen.setImageResource(R.mipmap.ic_ys);
                    }
                });


            }
        } else {
            // Set replies are matched by prefix only; the rest of the frame is not checked.
            if (order.startsWith("4B542A")) {
                cancleTimer();
                loadingDialog.dismiss();
                runOnUiThread(() -> ToastUtils2.showToastText("设置成功"));
            }
        }

    }

    /**
     * Removes any pending timeout so its dialog is not built for a finished activity, and
     * unregisters the subscriber added in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleTimer();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * EventBus delivers on the main thread, so updateView runs there. Uppercasing the hex makes
     * prefix and value comparisons against uppercase literals such as "4B541A" and "0A" match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBlueResponseEvent(BlueResponseEvent event) {
        updateView(HexUtils.bytesToHex(event.getBytes()).toUpperCase());
    }


}
