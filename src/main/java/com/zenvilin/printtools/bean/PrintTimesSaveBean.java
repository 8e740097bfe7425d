/*
 * Stores a print count per device id; extending LitePalSupport lets each instance be saved and
 * queried through LitePal, with deviceId and times as its columns.
 */
package com.zenvilin.printtools.bean;

import org.litepal.crud.LitePalSupport;

/*
 * 描述：打印次数保存
 */
public class PrintTimesSaveBean extends LitePalSupport {
    private String deviceId;
    private int    times;

    public String getDeviceId() {
        return deviceId;
    }

    public int getTimes() {
        return times;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
