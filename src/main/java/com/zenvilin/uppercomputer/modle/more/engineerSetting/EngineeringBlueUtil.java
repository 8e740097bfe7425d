/*
 * Connects to a Bluetooth LE device by address with fixed timeouts and reports the result to the
 * given callback.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import com.zenvilin.uppercomputer.utils.BleClientManager;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;

public class EngineeringBlueUtil {

    public static void connectBlue(String macAddress, BleConnectResponse callback) {

        // 连接参数
        BleConnectOptions.Builder builder = new BleConnectOptions.Builder();
        // Allows 3000 ms to connect and 2000 ms to discover services.
        builder.setConnectTimeout(3 * 1000);
        builder.setServiceDiscoverTimeout(2 * 1000);
        BleClientManager.getClient().connect(macAddress, new BleConnectOptions(builder), callback);

    }

}
