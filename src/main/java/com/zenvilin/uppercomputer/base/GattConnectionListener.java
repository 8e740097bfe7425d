package com.zenvilin.uppercomputer.base;

/**
 * 蓝牙连接结果通知
 */
public interface GattConnectionListener {

    void connect(boolean connected);
}
