// Stand-in for the AMap location SDK (com.amap.api:location; see AMapLocationClient for why it stands in): a fix with its address parts and error code.
package com.amap.api.location;

import android.location.Location;

/**
 * 定位结果：坐标（android.location.Location），错误码（0 为成功）与地址各部分；未知的文字为空串。
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;

    private int errorCode;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Only stored: this stub has no getErrorInfo, unlike the AMap SDK's AMapLocation, so the
     * message set here cannot be read back.
     */
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = text(country);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = text(province);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = text(city);
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = text(district);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = text(address);
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = text(adCode);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
