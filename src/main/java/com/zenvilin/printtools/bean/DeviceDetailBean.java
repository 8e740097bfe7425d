/*
 * Plain holder for the model name, filled by whatever deserializes the detail response.
 */
package com.zenvilin.printtools.bean;

/**
 * 按设备码查到的设备型号详情 (GET /v1/model/{deviceCode}/detail)
 */
public class DeviceDetailBean {
    /** 型号名称 */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
