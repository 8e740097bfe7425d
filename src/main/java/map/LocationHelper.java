/*
 * Requests fine and coarse location permission for an activity, and when the permission request
 * emits true, configures the passed AMap client for high-accuracy fixes with address info and
 * starts it. The client either repeats every ten seconds or fixes once. Each AMapLocation it
 * receives has an empty province or city filled from the other before it reaches the caller's
 * OnLocationChangedListener. If the request emits false, the client is left untouched. The caller
 * owns the client and ends continuous updates through stopLocation.
 */
package map;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import com.zenvilin.uppercomputer.utils.PermissionRequest;

/**
 * 定位助手
 */

public class LocationHelper {

    /**
     * 打开连续精确定位
     */
    public static void requestContinuousLocation(
            Activity activity,
            AMapLocationClient mAMapLocationClient,
            OnLocationChangedListener listener
    ) {
        // The start step runs inside the subscription, so the client is configured only after the
        // permission outcome arrives.
        new PermissionRequest(activity).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> startContinuousLocation(mAMapLocationClient, listener, aBoolean));
    }

    private static void startContinuousLocation(AMapLocationClient mAMapLocationClient, OnLocationChangedListener listener, Boolean aBoolean) {
        if (aBoolean) {
            // 设置定位监听
            mAMapLocationClient.setLocationListener(
                    aMapLocation -> {
                        // TextUtils.isEmpty covers both null and "". Example: an empty province
                        // with city "X" gives province "X". If both are empty they stay empty,
                        // because the second check then copies back an empty province.
                        if (TextUtils.isEmpty(aMapLocation.getProvince())) {
                            aMapLocation.setProvince(aMapLocation.getCity());
                        }
                        if (TextUtils.isEmpty(aMapLocation.getCity())) {
                            aMapLocation.setCity(aMapLocation.getProvince());
                        }
                        listener.onLocationChanged(aMapLocation);
                    }
            );
            // 设置定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Mock locations are refused and Wi-Fi scans are forced. The address flag makes the
            // SDK fill in the province and city used by the listener above.
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setOnceLocation(false);
            option.setWifiActiveScan(true);
            option.setMockEnable(false);
            // The interval is in milliseconds, so 10 * 1000 gives one update every ten seconds
            // until stopLocation.
            option.setInterval(10 * 1000);
            mAMapLocationClient.setLocationOption(option);
            // 启动定位
            mAMapLocationClient.startLocation();
        }
    }

    /**
     * 单次精确定位
     */
    public static void requestSingleLocation(Activity activity, AMapLocationClient mAMapLocationClient, OnLocationChangedListener listener) {
        new PermissionRequest(activity).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> startSingleLocation(mAMapLocationClient, listener, aBoolean));
    }

    private static void startSingleLocation(AMapLocationClient mAMapLocationClient, OnLocationChangedListener listener, Boolean aBoolean) {
        if (aBoolean) {
            // 设置定位监听
            mAMapLocationClient.setLocationListener(
                    aMapLocation -> {
                        if (TextUtils.isEmpty(aMapLocation.getProvince())) {
                            aMapLocation.setProvince(aMapLocation.getCity());
                        }
                        if (TextUtils.isEmpty(aMapLocation.getCity())) {
                            aMapLocation.setCity(aMapLocation.getProvince());
                        }
                        listener.onLocationChanged(aMapLocation);
                    }
            );
            // 设置定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            // Once mode delivers a single fix, so no interval is set here; otherwise the setup
            // matches the continuous one.
            option.setOnceLocation(true);
            option.setWifiActiveScan(true);
            option.setMockEnable(false);
            mAMapLocationClient.setLocationOption(option);
            // 启动定位
            mAMapLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public static void stopLocation(AMapLocationClient mAMapLocationClient) {
        mAMapLocationClient.stopLocation();
    }

}
