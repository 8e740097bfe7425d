package com.zenvilin.uppercomputer.bean;

/**
 * 连接控制器时手机所在位置
 */
public class LocationInfoBean {
    private double lat;
    private double lng;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
