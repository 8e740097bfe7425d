// Stand-in for the AMap location SDK's client (com.amap.api:location 6.5.1 is served, but its locator
// answers from cell and Wi-Fi data sent to AMap's servers, so on this machine it only ever reports
// error 13 and never a fix). This one locates with the platform's LocationManager (the GPS provider,
// or the network provider in Battery_Saving mode or when GPS is off) and, when an address is asked
// for, reverse-geocodes the fix with the platform's Geocoder; under Robolectric both are the
// location shadows. Like the SDK it refuses to work before the privacy terms are agreed (error 555)
// and without a location permission (error 12).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位客户端：startLocation 后把每个定位结果（单次模式只一个）交给 setLocationListener 设的监听。
 */
public class AMapLocationClient {

    private static boolean privacyAgreed;

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener platformListener;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        if (!privacyAgreed) {
            report(failure(555, "隐私合规：未同意隐私政策"));
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            report(failure(12, "缺少定位权限"));
            return;
        }
        LocationManager manager = context.getSystemService(LocationManager.class);
        String provider = option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        platformListener = fix -> {
            if (option.isOnceLocation()) {
                stopLocation();
            }
            report(located(fix));
        };
        manager.requestLocationUpdates(provider, option.isOnceLocation() ? 0 : option.getInterval(), 0f,
                platformListener, Looper.getMainLooper());
    }

    public void stopLocation() {
        if (platformListener != null) {
            context.getSystemService(LocationManager.class).removeUpdates(platformListener);
            platformListener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation located(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    location.setCountry(address.getCountryName());
                    location.setProvince(address.getAdminArea());
                    location.setCity(address.getLocality());
                    location.setDistrict(address.getSubLocality());
                    location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
                    location.setAdCode(address.getPostalCode());
                }
            } catch (IOException e) {
                // no address service: the fix is reported without an address
            }
        }
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void report(AMapLocation location) {
        AMapLocationListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onLocationChanged(location));
        }
    }
}
