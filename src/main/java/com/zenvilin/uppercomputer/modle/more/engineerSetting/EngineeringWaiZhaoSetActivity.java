/*
 * Screen that reads and sets a floor value on a Bluetooth device through a grid of 49 selectable
 * cells. On init it registers for bus events, builds the grid and sends a query instruction. Every
 * send shows the loading dialog, starts a 6 s timeout and writes hex bytes over BLE. Replies
 * arrive as BlueResponseEvent on the main thread, are matched against the query or set prefix, and
 * the floor byte they carry selects the cell with that index. Write errors and timeouts open a
 * retry dialog that resends the same instruction, reconnecting first when the link is down; the
 * handler and the pending timeout runnable are shared by the send, reply and error paths.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.Subscribe;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BlueResponseEvent;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_base;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_waiZhaoSheZhi;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.view.EngSelectView;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.BleClientManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.zenvilin.uppercomputer.views.LoadingDialog;
import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * 外召设置
 */
public class EngineeringWaiZhaoSetActivity extends BaseActivity {
    private static String TAG = "EngineeringWaiZhaoSetActivity";
    /**
     * Device address read once in init; every write and reconnect uses it.
     */
    private String macAddress;
    private LoadingDialog loadingDialog;
    /**
     * Cells in creation order, so list index i is floor value i, which setSelectFloor relies on.
     */
    private List<EngSelectView> selectViews;
    /**
     * Created lazily by openTimer, which init reaches through bluetoothConnect before any reply is
     * handled; setSelectFloor also posts to it.
     */
    private Handler handler;
    private RelativeLayout ll_waizhao_view;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_wai_zhao_set;
    }

    @Override
    protected void init() {
        // Registered before the first send so the reply to the query is delivered; onDestroy
        // unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        macAddress = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("BLUE_GONGCHENG_CURRENT_ADDRESS");
        initView();//初始化view
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // Asks the device for its current floor so the grid starts with that cell selected.
        String instruction = _4b54_waiZhaoSheZhi.getQueryInstruction();
        LogUtils2.log(TAG, "查询外召楼层指令=" + instruction);
        bluetoothConnect(instruction);
    }

    private void initView() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_bar_view);
        titleBarView.setTvTitleText("外召设置");
        titleBarView.setRightText("保存");
        titleBarView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save needs a cell clicked by the user; a cell selected from a device reply does
                // not set selectClickModel.
                if (selectClickModel == null) {
                    ToastUtils2.showToastText("请选择物理楼层");
                    return;
                }
                // The cell's name, its two-digit hex text, is what goes into the set instruction.
                String instruction = _4b54_waiZhaoSheZhi.getSetInstruction(selectClickModel.getName());
                LogUtils2.log(TAG, "设置外召设置指令=" + instruction);
                bluetoothConnect(instruction);
            }
        });
        titleBarView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_waizhao_view = (RelativeLayout) findViewById(R.id.rl_waizhao_view);


        //动态添加的 start
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth(); //设备屏幕宽度
        // Column spacing is a sixth of the screen width, e.g. 1080 px gives 180 px between column
        // starts.
        int wide_width = width / 6;

        // Guards against building the grid twice.
        if (selectViews == null && ll_waizhao_view != null) {
            selectViews = new ArrayList<>();
            // Builds cells for floors 0 to 48, hex 00 to 30.
            for (int i = 0; i < 49; i++) {
                // Pads to two hex digits, e.g. i = 10 gives "a" then "0a"; the second model
                // argument is the decimal text.
                String name0 = Integer.toHexString(i);
                if (name0.length() == 1) {
                    name0 = "0" + name0;
                }
                EngSelectView.ClickModel clickModel;
                clickModel = new EngSelectView.ClickModel(name0, i + "");
                EngSelectView selectView = new EngSelectView(this, clickModel, callBack);
                selectViews.add(selectView);

                ll_waizhao_view.addView(selectView);
                // Cell i goes to column i % 5 and row i / 5 with 80 px rows, e.g. i = 12 lands at
                // column 2, row 2, y = 160.
                int width_n = i % 5;
                int height_n = i / 5;
                setRelativeLayoutXY(selectView, width_n * wide_width, height_n * 80);
            }
        }
        //动态添加的 end

    }


    /**
     * Stores the clicked model for Save and deselects every cell, the clicked one included, before
     * returning true to the view.
     */
    private EngSelectView.CallBack callBack = new EngSelectView.CallBack() {
        @Override
        public boolean clickChange(EngSelectView.ClickModel m) {
            selectClickModel = m;
            if (selectViews != null) {
                for (EngSelectView value : selectViews) {
                    value.setSelect(false);
                }
            }
            return true;
        }
    };
    /**
     * Null until the user clicks a cell.
     */
    private EngSelectView.ClickModel selectClickModel = null;

    /**
     * The single pending timeout; openTimer replaces it on every send.
     */
    private Runnable runnable;

    /**
     * 开启响应超时时间
     */
    private void openTimer(String sendValue) {
        // Cancels the previous timeout first so at most one is pending.
        cancleTimer();
        if (handler == null) {
            handler = new Handler();
        }
        runnable = null;
        runnable = new Runnable() {
            @Override
            public void run() {
                showDialog("蓝牙操作超时", sendValue);
            }
        };
        // If no reply clears it within 6 s, the retry dialog offers to resend the same
        // instruction.
        handler.postDelayed(runnable, 6000L);//规定6s时间响应
    }

    /**
     * Does nothing before the first openTimer; handler is always set when runnable is, since
     * openTimer sets both.
     */
    private void cancleTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


    @Override
    protected void onDestroy() {
        // Stops a pending timeout from opening a dialog after the screen is gone.
        cancleTimer();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 蓝牙接收数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBlueResponseEvent(BlueResponseEvent event) {
        //当前接收到的蓝牙数据
        String hex = HexUtils.bytesToHex(event.getBytes()).toUpperCase();
        // Uppercased so the "FF" status check in updateView can match.
        updateView(hex);
    }

    /**
     * @param value 指令数据
     */
    public void updateView(String value) {
        String valueCheck;
        // Query reply: characters 6 to 7 are the floor byte; a reply shorter than 8 characters is
        // ignored and leaves the dialog and timer running.
        if (value.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_waiZhaoSheZhi.CMD_WZSZ_Q))) {//是查询返回
            if (value.length() < 8) {//数据不够
                return;
            }
            loadingDialog.dismiss();//关闭弹窗
            cancleTimer();//超时取消
            valueCheck = value.substring(6, 8);//获取楼层 hex
        } else if (value.startsWith(_4b54_base.getInstructionStartWithCMD(_4b54_waiZhaoSheZhi.CMD_WZSZ_S))) {//是设置返回
            // For a set reply the dialog and timer are cleared before the length check, so a short
            // reply ends the wait without a toast.
            loadingDialog.dismiss();//关闭弹窗
            cancleTimer();//超时取消
            if (value.length() < 10) {//数据不够
                return;
            }
            // Characters 6 to 7 are the status and 8 to 9 the floor, e.g. "01" then "05" shows
            // success and selects floor 5.
            String txt = value.substring(6, 8);//获取错误码
            String toastTxt;
            if ("01".equals(txt)) {
                toastTxt = "设置成功";
            } else if ("00".equals(txt)) {
                toastTxt = "设置失败";
            } else if ("FF".equals(txt)) {
                toastTxt = "不支持设置";
            } else {
                toastTxt = "未知返回" + txt;
            }
            ToastUtils2.showToastText(toastTxt);

            valueCheck = value.substring(8, 10);//获取楼层 hex
        } else {
            // Any other message is ignored and the timeout keeps running.
            return;
        }

        setSelectFloor(valueCheck);
    }

    /**
     * 设置当前楼层
     */
    private void setSelectFloor(String floorValue) {
        // Parses the hex floor, e.g. "1F" gives 31; a value above 48 matches no cell, so every
        // cell ends deselected, and non-hex text throws NumberFormatException.
        int floor0 = Integer.valueOf(floorValue, 16);//楼层hex值
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (selectViews != null) {
                    for (int i = 0; i < selectViews.size(); i++) {
                        EngSelectView selectView = selectViews.get(i);
                        //对比 16 进制的值
                        if (floor0 == i) {
                            if (!selectView.isSELECT()) {
                                selectView.setSelect(true);
                            }
                        } else {
                            if (selectView.isSELECT()) {
                                selectView.setSelect(false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 蓝牙连接 - 写入指令
     */
    private void bluetoothConnect(String sendValue) {
        // Each send shows the loading dialog and starts the timeout before writing, so a failure
        // always has a dialog to dismiss.
        loadingDialog.show();
        openTimer(sendValue);//开启超时时间
        byte[] bytes = HexUtils.hexToBytes(sendValue);
        // Fixed service and write characteristic, the same pair ServiceUtils returns for names not
        // starting with "QST".
        BleClientManager.getClient().write(macAddress, UUID.fromString("00001000-0000-1000-8000-00805f9b34fb"), UUID.fromString("00001001-0000-1000-8000-00805f9b34fb"), bytes, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                LogUtils2.log(TAG, "onResponse: writeNoRsp=" + code);
                writeErrorWithCode(code, sendValue);
            }
        });
    }


    /**
     * Code 0 means the bytes were written, so the timer restarts and the 6 s window runs from the
     * write result to the device reply.
     */
    private void writeErrorWithCode(int code, String sendValue) {
        cancleTimer();
        if (code == 0) {//发送成功，超时未收到回复视为超时
            openTimer(sendValue);
        } else {
            String msg;
            switch (code) {
                // Codes -5 and -1 offer a reconnect before resending; any other nonzero code gets
                // the plain retry dialog.
                case -5://蓝牙未打开
                    msg = "蓝牙未打开，请先打开蓝牙";
                    showBluetoothDisconnectDialog(msg, sendValue);
                    break;
                case -1://蓝牙断开异常
                    msg = "蓝牙已断开，请重新连接蓝牙";
                    showBluetoothDisconnectDialog(msg, sendValue);
                    break;
                default://蓝牙异常
                    showDialog("蓝牙未知异常", sendValue);
                    break;
            }
        }
    }


    /**
     * 使用线性布局的方式来设置View的位置
     */
    private void setLinearLayoutXY(View view, int x, int y) {
        LogUtils2.log(TAG, x + "," + y);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, y, margin.rightMargin, margin.bottomMargin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 使用相对布局的方式来设置View的位置
     */
    private void setRelativeLayoutXY(View view, int x, int y) {
        LogUtils2.log(TAG, x + "," + y);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, y, margin.rightMargin, margin.bottomMargin);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }


    private void showDialog(String title, String sendValue) {
        // Dismissed first so the isShowing check below lets the dialog open.
        loadingDialog.dismiss();

        // No dialog is shown once the activity is destroyed.
        if (isDestroyed()) return;

        if (loadingDialog == null || !loadingDialog.isShowing()) {
            DialogCommon.createDialog(EngineeringWaiZhaoSetActivity.this, "操作失败", title + "\n（请确认读头是否为'博安外召读头'！）" + "是否重新发送指令?")
                    .setBtnDialogComfire("重试").setConfirmListener(text -> {
                // Retry goes back through bluetoothConnect, so the loading dialog and a fresh
                // timeout return.
                bluetoothConnect(sendValue);
            });
        }
    }

    /**
     * On retry it reconnects before resending; a failed connect reopens this same dialog, so the
     * user can keep retrying.
     */
    private void showBluetoothDisconnectDialog(String title, String sendValue) {
        loadingDialog.dismiss();

        if (isDestroyed()) return;

        if (loadingDialog == null || !loadingDialog.isShowing()) {
            DialogCommon.createDialog(EngineeringWaiZhaoSetActivity.this, "蓝牙断开", title + "\n是否重新尝试连接发送指令?").setBtnDialogComfire("重试").setConfirmListener(text -> {
                loadingDialog.show();
                loadingDialog.setRemark("连接蓝牙...");
                EngineeringBlueUtil.connectBlue(macAddress, new BleConnectResponse() {
                    @Override
                    public void onResponse(int code, BleGattProfile bleDevice) {
                        LogUtils2.log(TAG, "蓝牙连接结果：" + code);
                        if (code == 0) {
                            bluetoothConnect(sendValue);
                        } else {
                            String txt1 = "蓝牙连接失败，请重新连接蓝牙";
                            showBluetoothDisconnectDialog(txt1, sendValue);
                        }
                    }
                });
            });
        }
    }


}
