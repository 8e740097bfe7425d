// Stand-in for the AMap location SDK (com.amap.api:location; see AMapLocationClient for why it stands in): the listener a client reports to.
package com.amap.api.location;

/**
 * 定位结果回调
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
