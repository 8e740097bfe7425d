/*
 * Plain holder for one Bluetooth list row, with the device name, the MAC address and an optional
 * title; it has no logic, so how a title row is drawn is left to whoever reads it.
 */
package com.zenvilin.printtools.bean;

/**
 * 蓝牙设备列表的一行：设备名和 MAC；title 不为空时这一行是分组标题
 */
public class BluetoothBean {
    private String name;
    private String mac;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
