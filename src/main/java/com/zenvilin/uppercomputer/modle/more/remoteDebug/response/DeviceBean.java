/*
 * Mutable holder for one device entry, its serial number and bound phone number, each with a
 * getter and a setter.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

/**
 * 设备（getDeviceList 返回的一项）：设备序列号与绑定的手机号。
 */
public class DeviceBean {
    private String deviceId;
    private String mobile;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
