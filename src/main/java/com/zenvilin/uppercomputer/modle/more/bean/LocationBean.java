/*
 * Latitude and longitude as doubles with setters and no range checks, so an unset coordinate reads
 * as 0.0, 0.0.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.io.Serializable;

/**
 * 经纬度坐标（小区或楼栋位置），随小区/楼栋一起上传和缓存。
 */
public class LocationBean implements Serializable {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
