/*
 * A menu screen for history data with two entries. The local entry opens ActivityFileBrowser with
 * the COME_FROM extra set to 203. The device entry opens HistoryFileActivity, but only while a
 * Bluetooth link is up to a device whose trimmed name contains "KTJSD".
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ChooseHistoryActivity extends BaseActivity {
    @BindView(R.id.rl_jsd)
    RelativeLayout rl_jsd;
    @BindView(R.id.rl_local)
    RelativeLayout rl_local;
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_choose_history;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("历史数据");
        titleBarView.setLeftOnClickListener(view -> finish());

        rl_local.setOnClickListener(view -> {
            Intent intent = new Intent(this,ActivityFileBrowser.class);
            // The value 203 is passed as it stands under the COME_FROM key read by the browser.
            intent.putExtra("COME_FROM",203);
            startActivity(intent);

        });
        rl_jsd.setOnClickListener(view -> {
                //判断是否已经连接蓝牙
                if (!BaseApplication.getInstance().isConnected()) {
                    ToastUtils2.showToastText("加速度蓝牙未连接，请先连接蓝牙");
                    return;
                }
                //判断是否是加速度蓝牙
                BluetoothDevice device = BaseApplication.getInstance().getConnectedDevice();
                // A missing device or a missing name becomes "", which never contains "KTJSD", so
                // that case goes down the disconnect path.
                String name = device == null || device.getName() == null ? "" : device.getName().trim();
                if (!name.contains("KTJSD")) {
                    //断开连接
                    BaseApplication.getInstance().disconnect();
                    ToastUtils2.showToastText("加速度蓝牙未连接，请先连接加速度蓝牙");
                    return;
                }
                Intent intent = new Intent(this, HistoryFileActivity.class);
                startActivity(intent);
        });
    }
}
