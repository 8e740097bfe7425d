/*
 * Callback that receives each AMapLocation delivered by LocationHelper's requests.
 */
package map;

import com.amap.api.location.AMapLocation;

/**
 * 定位监听器
 */

public interface OnLocationChangedListener {
    void onLocationChanged(AMapLocation location);
}
