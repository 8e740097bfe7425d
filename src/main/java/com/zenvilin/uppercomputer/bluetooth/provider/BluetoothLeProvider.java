/*
 * Sends logic- and frequency-parameter frames and starts notifications through the
 * BluetoothLeService held by BaseApplication. Each send method checks its address and data, builds
 * the frame with AddsParser and passes it with the callback to sendRequest.
 */
package com.zenvilin.uppercomputer.bluetooth.provider;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BluetoothLeService;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;

public class BluetoothLeProvider {
    private static final String TAG = "BluetoothLeProvider";


    private static BluetoothLeProvider provider;

    protected BluetoothLeProvider() {

    }


    /**
     * Creates the single instance on the first call and returns that same instance on later calls.
     */
    public static BluetoothLeProvider getInstance() {
        if (provider == null) {
            provider = new BluetoothLeProvider();
        }
        return provider;
    }


    public void notifyData(Handler handler) {
        // The read is posted 200 ms later, so enableNotification below runs first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getService().readData();
            }
        }, 200);

        getService().enableNotification();
    }

    public void setLogicParamsData(String addsStr, String data, final BleCallBack bleCallBack) {

        if (addsStr != null && !TextUtils.isEmpty(addsStr)) {
            // Logic writes need exactly eight data characters; otherwise the call logs and returns
            // without sending or invoking the callback.
            if (data == null || TextUtils.isEmpty(data) || data.length() != 8) {
                Log.d(TAG, " -- write data is null -- ");
                return;
            }
            String addsStrs = AddsParser.getLogicWriteCmdString(addsStr, data);
            getService().sendRequest(addsStrs, bleCallBack);

        }
    }

    public void getFreqParamsData(String addsStr, BleCallBack bleCallBack) {
        if (addsStr != null && !TextUtils.isEmpty(addsStr)) {
            String addsStrs = AddsParser.getFreqReadCmdString(addsStr);
            getService().sendRequest(addsStrs, bleCallBack);
        }
    }

    public void setFreqParamsData(String addsStr, String dataStr, final BleCallBack bleCallBack) {
        if (addsStr != null && !TextUtils.isEmpty(addsStr)) {
            // Frequency writes need exactly four data characters, matching the slot after the
            // address in the frequency frame.
            if (dataStr == null || TextUtils.isEmpty(dataStr) || dataStr.length() != 4) {
                Log.d(TAG, " -- write data is null -- ");
                return;
            }
            String addsStrs = AddsParser.getFreqWriteCmdString(addsStr, dataStr);
            getService().sendRequest(addsStrs, bleCallBack);

        }
    }

    /**
     * Fetched from the application on each call rather than cached.
     */
    private BluetoothLeService getService() {
        return BaseApplication.getInstance().getBleService();
    }
}
