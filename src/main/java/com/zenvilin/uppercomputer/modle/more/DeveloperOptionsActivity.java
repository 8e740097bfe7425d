/*
 * Developer screen that sends three fixed commands (reset, run and stop) to a connected Bluetooth
 * LE device and shows the device's answer as status text. Each button checks the application's
 * connection flag, clears tvResult, builds a query frame, wraps it in a BleRequest with its own
 * action number and callback, adds it to CommandQueue and starts the queue. The callback's
 * onBackground hands the frame to the app's BLE service. onSuccess extracts a function code from
 * the reply and posts it to handler, which maps it to a message on the UI thread. The right icon
 * in the title bar opens the scan screen for connecting.
 */
package com.zenvilin.uppercomputer.modle.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import protocol.CommandBuilder;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;
import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;
import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

public class DeveloperOptionsActivity extends BaseActivity {
    private static final String TAG = "DeveloperOptionAct";

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_run)
    Button btnRun;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.tv_result)
    TextView tvResult;

    private CommandQueue queue;

    /**
     * Created without a Looper argument while the activity is constructed, so the Handler uses the
     * main thread's Looper. Messages sent from BLE callbacks are therefore handled on the main
     * thread, where tvResult may be changed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what is the function code parsed from hex: 0x09 is 9, 0x14 is 20, 0x0C is 12 and
            // 0x0D is 13. Any other code shows the failure text.
            if (Integer.parseInt("09", 16) == msg.what) {
                tvResult.setText("非法命令字");
            } else if (Integer.parseInt("14", 16) == msg.what) {
                tvResult.setText("操作正确");
            } else if (Integer.parseInt("0C", 16) == msg.what) {
                tvResult.setText("辨识终止");
            } else if (Integer.parseInt("0D", 16) == msg.what) {
                tvResult.setText("辨识中");
            } else {
                tvResult.setText("操作失败");
            }
            // Returning false lets Handler run its own handleMessage too, which is not overridden
            // here.
            return false;
        }
    });

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_developer_options;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("开发者选项");
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setIvRightImage(R.mipmap.icon_connect_ble);
        // Request code 100 is passed, but onActivityResult only checks the result code.
        titleBarView.setRightOnClickListener(view -> startActivityForResult(new Intent(this, BLEScanActivity.class), 100));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the result code checked on return from any started activity. A live connection is
        // only logged.
        if (resultCode == 102) {
            if (BaseApplication.getInstance().isConnected()) {
                Log.e(TAG, "onActivityResult: 蓝牙连接成功");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue stays null until the first button press sends a command, hence the check.
        if (queue != null) {
            queue.clear();
        }
    }

    @OnClick({R.id.btn_run, R.id.btn_stop, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Each button clears the old result before sending, so tvResult shows only the
                // reply to the latest command. Without a connection, a toast is shown and nothing
                // is sent.
                if (BaseApplication.getInstance().isConnected()) {
                    tvResult.setText("");
                    reset();
                } else {
                    ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
                    return;
                }
                break;
            case R.id.btn_run:
                if (BaseApplication.getInstance().isConnected()) {
                    tvResult.setText("");
                    run();
                } else {
                    ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
                    return;
                }
                break;
            case R.id.btn_stop:
                if (BaseApplication.getInstance().isConnected()) {
                    tvResult.setText("");
                    stop();
                } else {
                    ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
                    return;
                }
                break;
        }
    }

    /**
     * 重置
     */
    private void reset() {
        // reset, run and stop differ only in the payload given to buildQueryFrame and the action
        // number. The built frame is both stored as the request's command and passed to add with
        // the request.
        queue = CommandQueue.getInstance();
        BleRequest request = new BleRequest();
        String command = CommandBuilder.buildQueryFrame("00000055");
        request.setCommand(command);
        request.setAction(7003);
        request.setCallBack(new DeveloperOptionsBleCallBack());
        queue.add(command, request);
        queue.start();
    }

    /**
     * 运行
     */
    private void run() {
        queue = CommandQueue.getInstance();
        BleRequest request = new BleRequest();
        String command = CommandBuilder.buildQueryFrame("000000FF");
        request.setCommand(command);
        request.setAction(7001);
        request.setCallBack(new DeveloperOptionsBleCallBack());
        queue.add(command, request);
        queue.start();
    }

    /**
     * 停止运行
     */
    private void stop() {
        queue = CommandQueue.getInstance();
        BleRequest request = new BleRequest();
        String command = CommandBuilder.buildQueryFrame("000000AA");
        request.setCommand(command);
        request.setAction(7002);
        request.setCallBack(new DeveloperOptionsBleCallBack());
        queue.add(command, request);
        queue.start();
    }

    private class DeveloperOptionsBleCallBack extends BleCallBack {

        @Override
        public void onBackground(BleRequest request) {
            // Copies the request's action onto its callback before sending, so the callback that
            // receives the reply carries the same action.
            request.getCallBack().setAction(request.getAction());
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());
        }

        @Override
        public void onSuccess(BleResult bleResult) {
            // 响应帧中第18~19位为功能码
            String funcCode = bleResult.getResult().substring(18, 20);
            Log.d(TAG, "onSuccess：" + bleResult.getResult() + "--" + Integer.parseInt(funcCode, 16));
            // The two hex characters are parsed as one value. For example, a reply with "14" at
            // indices 18 and 19 yields 20, which handler shows as a correct operation.
            handler.sendEmptyMessage(Integer.parseInt(funcCode, 16));
        }

        @Override
        public void onFailure(BleError e) {
            // Failures are only logged, and tvResult stays empty as the button press left it.
            LogUtils2.error(TAG, "onFailure：" + e.getCode() + " " + e.getMessage());
        }
    }

}
