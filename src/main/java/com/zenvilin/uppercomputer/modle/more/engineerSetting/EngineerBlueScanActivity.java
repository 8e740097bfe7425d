/*
 * Scans for nearby BLE devices and lists those whose names contain KT, BIT_ or QST. Tapping a row
 * opens EngineeringSetingActivity with that device's address and name. init must set up the
 * BleClient and adapter before the first scan, because scanBle and the click listener both use
 * them. A Bluetooth state listener starts a scan when the adapter turns on and stops the search
 * when it turns off. onDestroy stops the search and removes the listener.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.adapter.BtAdapter;
import com.zenvilin.uppercomputer.utils.BleClientManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;

import app.bluetooth.callback.BluetoothStateCallback;

import com.zenvilin.uppercomputer.views.LoadingDialog;

import bluetooth.search.DeviceSearchCallback;

import bleclient.BleClient;

import ble.BleDevice;
import blesearch.BleSearchRequest;

/*
* 搜索蓝牙
 */
public class EngineerBlueScanActivity extends BaseActivity {
    private BtAdapter mAdapter;
    /**
     * Filled during a search and handed to the adapter when the search stops. Click positions
     * index into this list.
     */
    private ArrayList<BleDevice> blueDeviceList = new ArrayList<>();
    private BleClient client;
    private LoadingDialog loadingDialog;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ble_seting;
    }

    @Override
    protected void init() {
        // The order matters: initDate creates client and mAdapter, which initListener and scanBle
        // use.
        initView();
        initDate();
        initListener();
        scanBle();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((view,position)->{
            Intent intent = new Intent(EngineerBlueScanActivity.this, EngineeringSetingActivity.class);
            // The extras are keyed "macAddress" and "name", and EngineeringSetingActivity reads
            // them under those keys.
            intent.putExtra("macAddress",blueDeviceList.get(position).getAddress());
            intent.putExtra("name",blueDeviceList.get(position).getName());
            startActivity(intent);
        });
    }

    private void initDate() {
        client = BleClientManager.getClient();
        RecyclerView rcv = findViewById(R.id.recyclerView);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setNestedScrollingEnabled(false);
        rcv.setFocusable(false);
        mAdapter = new BtAdapter();
        rcv.setAdapter(mAdapter);
        // The listener is registered here and unregistered in onDestroy, so its callbacks stop
        // once the screen is gone.
        client.registerBluetoothStateListener(mBluetoothStateListener);
        loadingDialog = new LoadingDialog(this);
    }

    private void initView() {
        TitleBarView titleBarView = findViewById(R.id.title_bar_view);
        titleBarView.setIvRightImage(R.mipmap.ic_refresh_white);
        titleBarView.setTvTitleText("工程设置");
        // The refresh icon reruns the same checks and search as the first scan.
        titleBarView.setRightOnClickListener(v -> scanBle());
        titleBarView.setLeftOnClickListener(v -> finish());
    }
    /**
     * 蓝牙搜索
     */
    private void search() {
        BleSearchRequest bleSearchRequest = new BleSearchRequest.Builder().searchBleDevice(3 * 1000, 1).build();
        client.search(bleSearchRequest, new DeviceSearchCallback() {

            @Override
            public void onSearchStarted() {
                // Clearing at start means each scan shows only devices found in that run.
                blueDeviceList.clear();
                mAdapter.notifyDataSetChanged();
                loadingDialog.show();
            }

            @Override
            public void onDeviceFounded(BleDevice device) {
                // Skips null devices and any device already in the list, using BleDevice equality,
                // so repeated advertisements appear once.
                if (!blueDeviceList.contains(device) && device != null) {
                    if (!TextUtils.isEmpty(device.getName())) {
                        // A substring match anywhere in the name counts, so "MyKT01" and "QST-2"
                        // are both kept. Devices with empty names were already excluded.
                        if(device.getName().contains("KT") | device.getName().contains("BIT_") | device.getName().contains("QST")){
                            blueDeviceList.add(device);
                        }
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                // The adapter gets the results only when the search ends, so the list fills all at
                // once rather than device by device.
                mAdapter.setDate(blueDeviceList);
                loadingDialog.dismiss();
            }

            @Override
            public void onSearchCanceled() {
                // On cancel only the dialog is closed; the adapter does not get this run's
                // devices.
                loadingDialog.dismiss();
            }
        });
    }
    private final BluetoothStateCallback mBluetoothStateListener = new BluetoothStateCallback() {

        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            // Turning Bluetooth on starts a fresh scan through scanBle, so the support and state
            // checks apply again.
            if (openOrClosed) {
                scanBle();
            } else {
                client.stopSearch();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The search is stopped before the Activity is torn down, so no callbacks reach the
        // destroyed views.
        client.stopSearch();
        super.onDestroy();
        client.unregisterBluetoothStateListener(mBluetoothStateListener);
    }
    public void scanBle() {
        if (!client.isBleSupported()) {
            ToastUtils2.showToastText("您的手机不支持蓝牙");
            return;
        }
        // A search starts only when Bluetooth is on or still switching on; if it is fully off, the
        // user is only shown a toast.
        if (!client.isBluetoothOpened() && !client.isBluetoothOpening()) {
            ToastUtils2.showToastText("请打开手机蓝牙");
        }else {
            search();
        }
    }

}
