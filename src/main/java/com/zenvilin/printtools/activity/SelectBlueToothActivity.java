/*
 * Lists nearby Bluetooth devices so the user can pick one. Bonded devices come from getDeviceList,
 * and discovered devices arrive through the broadcast receiver. Both sources pass through
 * filterDevice, which keeps only the devices that fit the requested blue_tooth_type. Tapping a
 * device stops discovery. When the tag extra is "ElevatorDetailsActivity", the device's MAC is
 * posted to the server, and on success a BindingDeviceSuccessEvent is sent on EventBus. Otherwise
 * the MAC and name go back to the caller as the activity result. handleIntent must run before
 * init, because init's scan depends on bluetoothType.
 */
package com.zenvilin.printtools.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.zenvilin.printtools.bean.BluetoothBean;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BindingDeviceSuccessEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.Set;

import com.zenvilin.printtools.adapter.DeviceAdapter;

public class SelectBlueToothActivity extends BaseActivity {
    /**
     * Null when the device has no Bluetooth. startScan and initBluetooth check for that before
     * using it.
     */
    private BluetoothAdapter bluetoothAdapter;
    private DeviceAdapter adapter;
    /**
     * Read from the intent with a default of 0. filterDevice treats 1, 2 and 3 specially and lets
     * every other value list all devices.
     */
    private int bluetoothType;
    @BindView(R.id.lv_paired_devices)
    ListView lvPairedDevice;
    /**
     * Chooses the click behaviour: "ElevatorDetailsActivity" uploads the MAC, and any other value,
     * including null, returns it as the activity result.
     */
    private String tag;
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    private String elevatorId;

    /**
     * Registered in init for both the device-found and discovery-finished actions. One
     * unregisterReceiver call in onDestroy removes both registrations.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.device.action.FOUND".equals(action)) {
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // 12 is BOND_BONDED; bonded devices are listed by getDeviceList()
                if (device.getBondState() != 12) {
                    BluetoothBean bluetoothBean = new BluetoothBean();
                    bluetoothBean.setName(device.getName());
                    bluetoothBean.setMac(device.getAddress());
                    SelectBlueToothActivity.this.filterDevice(bluetoothBean, device);
                }
            } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
                SelectBlueToothActivity.this.setProgressBarIndeterminateVisibility(false);
                SelectBlueToothActivity.this.setTitle(R.string.select_bluetooth_device);
                Log.i("tag", "finish discovery" + (SelectBlueToothActivity.this.adapter.getCount() - 2));
                // startScan always adds a header row first, so a count of 1 means that no device
                // passed the filter. In that case one title-only row carries the "none found"
                // text.
                if (SelectBlueToothActivity.this.adapter.getCount() <= 1) {
                    String noDevice = SelectBlueToothActivity.this.getResources().getText(R.string.none_bluetooth_device_found).toString();
                    BluetoothBean mBean1 = new BluetoothBean();
                    mBean1.setTitle(noDevice);
                    SelectBlueToothActivity.this.adapter.addData(mBean1);
                }
            }
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_select_bluetooth;
    }

    @Override
    protected void handleIntent(Intent intent) {
        this.bluetoothType = intent.getIntExtra("blue_tooth_type", 0);
        this.tag = intent.getStringExtra("tag");
        this.elevatorId = intent.getStringExtra("elevator_id");
    }

    @Override
    protected void init() {
        this.titleBarView.setTvTitleText("选择蓝牙");
        this.titleBarView.setIvRightImage(R.mipmap.ic_refresh_white);
        this.titleBarView.setLeftOnClickListener(view -> finish());
        this.titleBarView.setRightOnClickListener(view -> {
            startRefreshAnimation();
            startScan();
        });
        IntentFilter filter = new IntentFilter("android.bluetooth.device.action.FOUND");
        registerReceiver(this.receiver, filter);
        IntentFilter filter2 = new IntentFilter("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        registerReceiver(this.receiver, filter2);
        // The adapter has to exist before initBluetooth, because a scan started there immediately
        // clears it and adds rows to it.
        this.adapter = new DeviceAdapter(mActivity);
        this.lvPairedDevice.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this.listener);
        initBluetooth();
    }

    private DeviceAdapter.Listener listener = new DeviceAdapter.Listener() {
        @Override
        public void OnItemClickListener(BluetoothBean device, int position) {
            // Discovery is cancelled first, so no more found-device broadcasts add rows while the
            // choice is being handled.
            SelectBlueToothActivity.this.bluetoothAdapter.cancelDiscovery();
            String mac = device.getMac();
            String name = device.getName();
            if ("ElevatorDetailsActivity".equals(SelectBlueToothActivity.this.tag)) {
                // Type 2 goes to the accelerator MAC update and type 3 to the plain MAC update.
                // Other types do nothing in this mode.
                if (SelectBlueToothActivity.this.bluetoothType == 2) {
                    updateAcceleratorMac(SelectBlueToothActivity.this.elevatorId, mac);
                } else if (SelectBlueToothActivity.this.bluetoothType == 3) {
                    updateMac(SelectBlueToothActivity.this.elevatorId, mac);
                }
            } else {
                Intent data = new Intent();
                data.putExtra("device_mac", mac);
                data.putExtra("device_name", name);
                // The caller reads device_mac and device_name from this result intent.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    };

    // Type 1 lists printers, types 2 and 3 list KT/BIT devices, any other type lists everything
    private void filterDevice(BluetoothBean mBean1, BluetoothDevice device) {
        int i = this.bluetoothType;
        if (i != 1) {
            if (i == 2 || i == 3) {
                // The name is upper-cased before matching, so "kt-01" and "myBit" both pass. A
                // device with no name is never listed for these types.
                if (!TextUtils.isEmpty(device.getName()) && (device.getName().toUpperCase().contains("KT") || device.getName().toUpperCase().contains("BIT"))) {
                    this.adapter.addData(mBean1);
                }
                LogUtils.e("KKKTTT", device.getAddress());
                return;
            }
        } else if (TextUtils.isEmpty(device.getName()) || !device.getName().toUpperCase().startsWith("PRI")) {
            return;
        }
        this.adapter.addData(mBean1);
    }

    /**
     * Restarts the device list from scratch: it cancels any running discovery, clears the rows,
     * adds the header and starts a new discovery. It then adds the bonded devices at once, while
     * discovered ones arrive later through the receiver.
     */
    private void startScan() {
        if (this.bluetoothAdapter == null) {
            ToastUtils2.showToastText("设备不支持蓝牙");
            return;
        }
        setProgressBarIndeterminateVisibility(true);
        setTitle(R.string.scaning);
        if (this.bluetoothAdapter.isDiscovering()) {
            this.bluetoothAdapter.cancelDiscovery();
        }
        this.adapter.clear();
        BluetoothBean discoverTitle = new BluetoothBean();
        discoverTitle.setTitle(getString(R.string.str_title_near_dev));
        this.adapter.addData(discoverTitle);
        this.bluetoothAdapter.startDiscovery();
        getDeviceList();
    }

    /**
     * Sends the chosen MAC for the elevator id. When id is empty, no request is made and the
     * screen stays open.
     */
    private void updateMac(final String id, final String mac) {
        BaseNetUtils netUtils = new BaseNetUtils(this);
        BaseMap baseMap = new BaseMap<>();
        baseMap.put("id", id);
        baseMap.put("macAddress", mac);
        if (!TextUtils.isEmpty(id)) {
            netUtils.post("http://api.example/v1/elevator/update-mac", baseMap, new DateCallBack<String>() {
                @Override
                public void onFailure(int errorCode, ServiceException exception) {
                    super.onFailure(errorCode, exception);
                    ToastUtils2.showToastText(getErrorMsg());
                }

                @Override
                public void onSuccess(int resultCode, String entity) {
                    super.onSuccess(resultCode, entity);
                    // When resultCode is 2, the binding is announced with event type 2 and the
                    // activity closes. When it is 3, only the error message is shown.
                    if (resultCode == 2) {
                        BindingDeviceSuccessEvent successEvent = new BindingDeviceSuccessEvent();
                        successEvent.setContent(mac);
                        successEvent.setId(id);
                        successEvent.setType(2);
                        org.greenrobot.eventbus.EventBus.getDefault().post(successEvent);
                        SelectBlueToothActivity.this.finish();
                    } else if (resultCode == 3) {
                        ToastUtils2.showToastText(getErrorMsg());
                    }
                }
            });
        }
    }

    /**
     * Finds the default adapter and starts a scan only if Bluetooth is already on. If it is off,
     * Bluetooth is requested with request code 2, and onActivityResult handles the answer.
     */
    private void initBluetooth() {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (this.bluetoothAdapter == null) {
            ToastUtils2.showToastText("设备不支持蓝牙");
        } else if (!this.bluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 2);
        } else {
            startRefreshAnimation();
            startScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Once Bluetooth is enabled, only the bonded devices are listed here, into the
                // still empty adapter. Discovery and the header row come only when refresh is
                // tapped.
                getDeviceList();
            } else {
                ToastUtils2.showToastRes(R.string.bluetooth_is_not_enabled);
            }
        }
    }

    /**
     * Needs a non-null bluetoothAdapter. Both callers reach it only after that has been
     * established. Each bonded device goes through the same type filter as discovered ones.
     */
    protected void getDeviceList() {
        Set<BluetoothDevice> pairedDevices = this.bluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                BluetoothBean mBean = new BluetoothBean();
                mBean.setName(device.getName());
                mBean.setMac(device.getAddress());
                filterDevice(mBean, device);
            }
        }
    }

    /**
     * Spins the title bar's refresh icon. The linear interpolator keeps the rotation at a constant
     * speed.
     */
    private void startRefreshAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this,R.anim.rotate_refresh);
        operatingAnim.setInterpolator(new LinearInterpolator());
        this.titleBarView.getIvRightImageView().startAnimation(operatingAnim);
    }

    /**
     * Works like updateMac, but with the accelerator endpoint. It is called for bluetoothType 2,
     * and on success it posts the event with type 1.
     */
    private void updateAcceleratorMac(final String id, final String mac) {
        BaseNetUtils netUtils = new BaseNetUtils(this);
        BaseMap baseMap = new BaseMap<>();
        baseMap.put("id", id);
        baseMap.put("macAddress", mac);
        if (!TextUtils.isEmpty(id)) {
            netUtils.post("http://api.example/v1/elevator/update-accelerator-mac", baseMap, new DateCallBack<String>() {
                @Override
                public void onFailure(int errorCode, ServiceException exception) {
                    super.onFailure(errorCode, exception);
                    ToastUtils2.showToastText(getErrorMsg());
                }

                @Override
                public void onSuccess(int resultCode, String entity) {
                    super.onSuccess(resultCode, entity);
                    if (resultCode == 2) {
                        BindingDeviceSuccessEvent successEvent = new BindingDeviceSuccessEvent();
                        successEvent.setContent(mac);
                        successEvent.setId(id);
                        successEvent.setType(1);
                        org.greenrobot.eventbus.EventBus.getDefault().post(successEvent);
                        SelectBlueToothActivity.this.finish();
                    } else if (resultCode == 3) {
                        ToastUtils2.showToastText(getErrorMsg());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is cancelled so that it does not keep running after the screen is gone. The
        // receiver is then unregistered so it gets no more broadcasts.
        BluetoothAdapter localAdapter = this.bluetoothAdapter;
        if (localAdapter != null) {
            localAdapter.cancelDiscovery();
        }
        unregisterReceiver(this.receiver);
    }
}
