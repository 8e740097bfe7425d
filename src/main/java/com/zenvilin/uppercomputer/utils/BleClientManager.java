/*
 * Creates one BleClient with the application context on first request and returns that same
 * instance afterwards. The lock stops concurrent first calls from building two clients.
 */
package com.zenvilin.uppercomputer.utils;

import com.zenvilin.uppercomputer.base.BaseApplication;

import bleclient.BleClient;

/**
 * 门禁读头（工程设置）用的蓝牙客户端：整个应用共用一个。
 */
public class BleClientManager {
    private static BleClient client;

    public static synchronized BleClient getClient() {
        if (client == null) {
            client = new BleClient(BaseApplication.getAppContext());
        }
        return client;
    }
}
