/*
 * Lists nearby named BLE devices and, once the user picks one, reads a code, an id and a firmware
 * version from it over one characteristic, then returns them to the calling screen. A tap
 * disconnects any previous device and connects to the new one. onConnected keeps the device only
 * if the service and characteristic exist, subscribes to its notifications and writes the first
 * request. The notify handler stores the code and id from the 32-byte reply and writes the second
 * request. On the 14-byte reply it builds the version, sets RESULT_OK with the device name, code,
 * id and version, and finishes.
 */
package com.zenvilin.printtools.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.callback.BluetoothStateCallback;
import bluetooth.search.DeviceSearchCallback;
import com.zenvilin.uppercomputer.views.LoadingDialog;
import bleclient.BleClient;
import com.inuker.bluetooth.library.model.BleGattProfile;
import blesearch.BleSearchRequest;
import ble.BleDevice;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.adapter.BtAdapter;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

public class GeneralMonitorBluetoothActivity extends BaseActivity {

    /**
     * This service and characteristic carry both the writes and the notifications; a connected
     * device that lacks the pair is rejected.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    private BtAdapter adapter;
    private LoadingDialog progressDialog;
    private BluetoothDevice device;
    private BleClient bleManager;
    /**
     * Filled during a scan and handed to the adapter when the scan stops; adapter positions index
     * into this list.
     */
    private final ArrayList<BleDevice> devices = new ArrayList<>();
    /**
     * Set from the first reply and kept until the version reply, when both go into the result
     * intent.
     */
    private String deviceCode;
    private String deviceId;
    private String version;

    /**
     * Write results are ignored; progress is driven only by the notification replies.
     */
    private static void onDeviceCodeWritten(int code) {
    }

    private void requestDeviceCode() {
        // Fixed request sent first; its reply is the 32-byte message handled in listenResponse.
        String requestCode = "54594A4B1A01001BFE";
        bleManager.write(
                device.getAddress(),
                SERVICE_UUID,
                CHARACTERISTIC_UUID,
                HexUtils.hexToBytes(requestCode),
                GeneralMonitorBluetoothActivity::onDeviceCodeWritten
        );
    }

    private static void onVersionWritten(int code) {
    }

    private void requestVersion() {
        // Sent only after the first reply has been parsed; its reply is the 14-byte message that
        // ends the activity.
        String requestCode = "54594A4B1B01001CFE";
        bleManager.write(
                device.getAddress(),
                SERVICE_UUID,
                CHARACTERISTIC_UUID,
                HexUtils.hexToBytes(requestCode),
                GeneralMonitorBluetoothActivity::onVersionWritten
        );
    }

    private void onConnected(BleDevice df, int status, BleGattProfile profile) {
        progressDialog.dismiss();
        // Cleared before the result is checked, so a failed or rejected connection leaves no
        // current device.
        device = null;
        // Status 0 is treated as success.
        if (status == 0) {
            if (profile.containsCharacteristic(SERVICE_UUID, CHARACTERISTIC_UUID)) {
                device = df.device;
                // Notifications are enabled before the first write so the reply to
                // requestDeviceCode can be received.
                listenResponse();
                requestDeviceCode();
            } else {
                bleManager.disconnect(df.getAddress());
                ToastUtils2.showToastText("不是正确的设备类型");
            }
        } else {
            ToastUtils2.showToastText("蓝牙连接失败，请重新连接蓝牙");
        }
    }

    private void onDeviceClick(View view, int position) {
        BleDevice df = devices.get(position);
        // Only one device is kept connected: the previous one is disconnected before the tapped
        // one is connected.
        if (device != null) {
            bleManager.disconnect(device.getAddress());
            device = null;
        }
        progressDialog.show();
        bleManager.connect(df.getAddress(), new BleConnectOptions(new BleConnectOptions.Builder()),
                (status, profile) -> onConnected(df, status, profile));
    }

    private void listenResponse() {
        bleManager.notify(
                device.getAddress(),
                SERVICE_UUID,
                CHARACTERISTIC_UUID,
                new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID characteristic, byte[] value) {
                        // Each byte becomes two hex characters with the spaces removed, so a
                        // 32-byte value gives 64 characters. The prefix check is done in upper
                        // case, so the case of the hex does not matter.
                        String content = HexUtils.bytesToHex(value).replace(" ", "").toLowerCase();
                        if (value.length == 32) {
                            if (content.toUpperCase().startsWith("54594A4B1A")) {
                                // Characters 12 to 36 are bytes 6 to 17, and characters 36 to 60
                                // are bytes 18 to 29; each is kept as a 24-character hex string.
                                deviceCode = content.substring(12, 36);
                                deviceId = content.substring(36, 60);
                                requestVersion();
                            }
                        }
                        // The two length checks are independent, so a value of any other length is
                        // ignored.
                        if (value.length == 14) {
                            if (content.toUpperCase().startsWith("54594A4B1B")) {
                                // Each part is a two-byte field read as hex, from bytes 6–7, 8–9
                                // and 10–11. Fields 00 01, 00 02 and 00 0A give version 1.2.10.
                                int major = Integer.parseInt(content.substring(12, 16), 16);
                                int minor = Integer.parseInt(content.substring(16, 20), 16);
                                int patch = Integer.parseInt(content.substring(20, 24), 16);
                                version = String.format(Locale.getDefault(),
                                        "%d.%d.%d",
                                        major,
                                        minor,
                                        patch);

                                Intent intent = new Intent();
                                intent.putExtra("deviceName", device.getName());
                                intent.putExtra("deviceCode", deviceCode);
                                intent.putExtra("deviceId", deviceId);
                                intent.putExtra("version", version);
                                setResult(
                                        RESULT_OK,
                                        intent
                                );
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onResponse(int code) {

                    }
                }
        );
    }

    private final BluetoothStateCallback bluetoothStateListener =
            new BluetoothStateCallback() {
                @Override
                public void onBluetoothStateChanged(boolean opened) {
                    if (opened) {
                        scanBle();
                    } else {
                        bleManager.stopSearch();
                    }
                }
            };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_general_monitor_bluetooth;
    }

    @Override
    protected void init() {
        // initView and initData must run before scanBle, since scanning uses the bleManager,
        // adapter and progressDialog they create.
        initView();
        initData();
        initListener();
        scanBle();
    }

    private void initData() {
        bleManager = new BleClient(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(GeneralMonitorBluetoothActivity.this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        adapter = new BtAdapter();
        recyclerView.setAdapter(adapter);

        // The same listener is removed again in onDestroy.
        bleManager.registerBluetoothStateListener(bluetoothStateListener);

        progressDialog = new LoadingDialog(this);
    }

    private void initListener() {
        adapter.setOnItemClickListener(this::onDeviceClick);
    }

    private void initView() {
        TitleBarView title_bar_view = (TitleBarView) findViewById(R.id.title_bar_view);
        title_bar_view.setIvRightImage(R.mipmap.ic_refresh_white);
        title_bar_view.setTvTitleText("选择设备");
        title_bar_view.setRightOnClickListener(v -> {
            scanBle();
        });
        title_bar_view.setLeftOnClickListener(v -> {
            finish();
        });
    }

    private void search() {
        BleSearchRequest request =
                new BleSearchRequest.Builder()
                        .searchBleDevice(3000, 1)
                        .build();
        bleManager.search(
                request,
                new DeviceSearchCallback() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSearchStarted() {
                        // Starting a scan empties the list and the adapter, so results from the
                        // previous scan disappear.
                        devices.clear();
                        adapter.notifyDataSetChanged();
                        progressDialog.show();
                    }

                    @Override
                    public void onDeviceFounded(BleDevice device) {
                        // Devices already in the list and devices with an empty name are skipped.
                        if (!devices.contains(device)
                                && device != null
                                && !TextUtils.isEmpty(device.device.getName())){
                            devices.add(device);
                        }
                    }

                    @Override
                    public void onSearchStopped() {
                        // The adapter receives the list only when the scan stops, so the found
                        // devices appear together at the end.
                        adapter.setDate(devices);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSearchCanceled() {
                        // A cancelled scan only hides the dialog; the list stays empty, as
                        // onSearchStarted left it.
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bleManager.unregisterBluetoothStateListener(bluetoothStateListener);
        // Disconnects the device kept by onConnected, if there is one.
        if (device != null) {
            bleManager.disconnect(device.getAddress());
        }
    }

    /**
     * Called from init, the refresh button and the Bluetooth state listener.
     */
    public void scanBle() {
        if (!bleManager.isBleSupported()) {
            ToastUtils2.showToastText("您的手机不支持蓝牙");
            return;
        }
        // The scan is refused only when the client reports Bluetooth as neither on nor turning
        // on.
        if (!bleManager.isBluetoothOpened() && !bleManager.isBluetoothOpening()) {
            ToastUtils2.showToastText("请打开手机蓝牙");
            return;
        }
        search();
    }
}
