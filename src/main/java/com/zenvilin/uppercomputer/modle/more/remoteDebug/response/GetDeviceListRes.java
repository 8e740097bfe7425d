/*
 * Wraps the device list in a response. data is null until it is set, so check it before use.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

import java.util.List;

/************************************************
 * function description: 设备列表 Response
 **********************************************/
public class GetDeviceListRes {
    private List<DeviceBean> data;

    public List<DeviceBean> getData() {
        return data;
    }

    public void setData(List<DeviceBean> data) {
        this.data = data;
    }
}
