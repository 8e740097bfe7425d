/*
 * A hub screen for accelerometer debugging. It shows the name of the connected Bluetooth device
 * and launches the related screens. The real-time screens open only while a device whose trimmed
 * name contains "KTJSD" is connected; any other connected device is disconnected first. The
 * phone-sensor screens open only when the needed phone sensors exist. The connect entry checks
 * that Bluetooth is enabled and supported, asks for permissions, then starts the scan screen.
 * Leaving this screen drops a "KTJSD" connection, and a disconnect reported through
 * GattConnectionListener resets the label.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.base.GattConnectionListener;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class JSDActivity extends BaseActivity implements GattConnectionListener {
    /**
     * Refreshed from the application each time the screen resumes; it is only used to fill the
     * label.
     */
    private BluetoothDevice mConnectedDevice;
    private static final String TAG = "JSDActivity";
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_ble_name)
    TextView tv_ble_name;
    /**
     * Sensors are resolved once in init. A null value means the phone has no such sensor, and
     * onViewClicked checks that before opening a sensor screen.
     */
    private SensorManager mSensorManager;
    private Sensor accelerometer;
    private Sensor magnetic;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_jsd;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("JSD调试");
        titleBarView.setLeftOnClickListener(view -> finish());

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Gives "" when there is no device or no name, and "" never contains "KTJSD", so such a link
     * counts as the wrong device.
     */
    private static String connectedDeviceName() {
        BluetoothDevice device = BaseApplication.getInstance().getConnectedDevice();
        return device == null || device.getName() == null ? "" : device.getName().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a "KTJSD" connection is ended when this screen is destroyed; a link to any other
        // device is left open.
        if (BaseApplication.getInstance().isConnected()) {
            //判断是否是加速度蓝牙
            String name = connectedDeviceName();
            if (name.contains("KTJSD")) {
                //断开连接
                BaseApplication.getInstance().disconnect();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断当前是否已经连接加速度蓝牙
        if (!BaseApplication.getInstance().isConnected()) {
            tv_ble_name.setText("未连接");
            tv_ble_name.setTextColor(Color.BLUE);
        } else {
            mConnectedDevice = BaseApplication.getInstance().getConnectedDevice();
            // Connected but with no device object returns early, so the label keeps whatever text
            // it last had.
            if (mConnectedDevice == null) return;
            // The label reads "name（address）" with full-width brackets; a device with no name
            // shows "null" in the text.
            tv_ble_name.setText(mConnectedDevice.getName() + "（"+mConnectedDevice.getAddress()+"）");
            tv_ble_name.setTextColor(Color.BLACK);
        }
    }

    /**
     * ButterKnife wires all six ids to this method, and the switch below picks the action by view
     * id.
     */
    @OnClick({R.id.btn_realtime_jsd, R.id.btn_realtime_angle, R.id.btn_history_data, R.id.btn_sensor_jsd,
            R.id.btn_sensor_angle,R.id.rv_connected})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_realtime_jsd:
                //判断是否已经连接蓝牙
                if (!BaseApplication.getInstance().isConnected()) {
                    ToastUtils2.showToastText("加速度蓝牙未连接，请先连接蓝牙");
                    return;
                }
                //判断是否是加速度蓝牙
                String name1 = connectedDeviceName();
                // A device with the wrong name is disconnected before the toast, so the user has
                // to reconnect with the accelerometer device.
                if (!name1.contains("KTJSD")) {
                    //断开连接
                    BaseApplication.getInstance().disconnect();
                    ToastUtils2.showToastText("加速度蓝牙未连接，请先连接加速度蓝牙");
                    return;
                }

                intent = new Intent(this, RealtimeJSDActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_realtime_angle:
                //判断是否已经连接蓝牙
                if (!BaseApplication.getInstance().isConnected()) {
                    ToastUtils2.showToastText("加速度蓝牙未连接，请先连接蓝牙");
                    return;
                }
                //判断是否是加速度蓝牙
                String name = connectedDeviceName();
                if (!name.contains("KTJSD")) {
                    //断开连接
                    BaseApplication.getInstance().disconnect();
                    ToastUtils2.showToastText("加速度蓝牙未连接，请先连接加速度蓝牙");
                    return;
                }
                intent = new Intent(this, Min3dBoxActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_history_data:
                // Not gated on Bluetooth here; ChooseHistoryActivity checks the device itself for
                // its device-side path.
                intent = new Intent(this, ChooseHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_sensor_jsd:
                // Uses the phone's own accelerometer, so no Bluetooth check is needed.
                if (accelerometer != null) {
                    intent = new Intent(this, AccelerometerActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils2.showToastText("该手机没有加速度传感器");
                }
                break;
            case R.id.btn_sensor_angle:
                // Checks run in order: accelerometer, then magnetic sensor, then orientation
                // sensor, and only the first missing one is reported.
                if (accelerometer == null) {
                    ToastUtils2.showToastText("该手机没有加速度传感器");
                } else if (magnetic == null) {
                    ToastUtils2.showToastText("该手机没有地磁传感器");
                } else {
                    Sensor defaultSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                    if (defaultSensor == null) {
                        ToastUtils2.showToastText("该手机没有方向传感器");
                    } else {
                        intent = new Intent(this, MagneticActivity.class);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.rv_connected:
                // Bluetooth must be switched on first. If BLE is not supported, the tap does
                // nothing and shows no message.
                if (!BaseApplication.getInstance().isBluetoothEnabled()) {
                    ToastUtils2.showToastText("请开启蓝牙");
                    return;
                }
                //判断是否支持
                if (BaseApplication.getInstance().isBleSupported()) {
                    // The scan screen starts only when the permission callback reports true. The
                    // extra names this screen as the caller, and request code 102 tags the result.
                    PermissionHelper.getInstance().requestBlePermissions(mActivity, aBoolean -> {
                        if (aBoolean) {
                            Intent intent2 = new Intent(this, BLEScanActivity.class);
                            intent2.putExtra("start_activity_name", "JSDActivity");
                            startActivityForResult(intent2, 102);
                        }
                    });
                }
                break;
        }
    }


    @Override
    public void connect(boolean connectState) {
        //判断当前是否已经连接加速度蓝牙
        if (!connectState) {
            tv_ble_name.setText("未连接");
            tv_ble_name.setTextColor(Color.BLUE);
        }
    }
}
