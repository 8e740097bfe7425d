/*
 * Request holding an optional brand filter. The no-argument constructor leaves brandName null.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.request;

import com.zenvilin.uppercomputer.http.HttpBase;

/************************************************
 * function description: 设备列表 Request，可按品牌名称筛选（不填为全部）
 **********************************************/
public class GetDeviceListReq extends HttpBase {
    /**
     * It has no getter and can only be set through the constructor.
     */
    private String brandName;

    public GetDeviceListReq() {
    }

    public GetDeviceListReq(String brandName) {
        this.brandName = brandName;
    }
}
