/*
 * Stores one LocationCacheBean as JSON in a disk cache directory named LocationCommunity under the
 * storage root's cache folder. Each method opens that directory through CacheDiskUtils and uses
 * the MD5 hex of the fixed key "aMap_Location" as the entry name, so put, get and remove all
 * address the same single entry. The shared instance is built once, and building it asks for
 * storage permission through the Activity passed first.
 */
package com.zenvilin.uppercomputer.modle.more.community.utils;

import android.app.Activity;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.zenvilin.uppercomputer.bean.LocationCacheBean;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import java.io.File;

import com.zenvilin.uppercomputer.utils.JsonUtils;

public class LocationCacheUtil {
    private static final String CACHE_PATH = StorageUtils.getRootPath() + "/cache/";
    private static final String LOCATION_COMMUNITY = "LocationCommunity";
    private static LocationCacheUtil instance = null;

    private LocationCacheUtil(Activity activity) {
        // Runs only when the instance is first created, because getInstance reuses it for every
        // later Activity.
        PermissionHelper.getInstance().requestStoragePermissions(activity, null);
    }

    public static LocationCacheUtil getInstance(Activity activity) {
        if (instance == null) {
            synchronized (LocationCacheUtil.class) {
                if (instance == null) {
                    instance = new LocationCacheUtil(activity);
                }
            }
        }
        return instance;
    }


    public LocationCacheBean getAMapLocationCache() {
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance(new File(CACHE_PATH, LOCATION_COMMUNITY));
        // Uses the same hashed key as putAMapLocation, so only one location is held under it and
        // each put replaces the previous one.
        String mapLocation = cacheUtils.getString(EncryptUtils.encryptMD5ToString("aMap_Location"));
        return JsonUtils.fromJson(mapLocation, LocationCacheBean.class);
    }

    public void putAMapLocation(LocationCacheBean locationBean) {
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance(new File(CACHE_PATH, LOCATION_COMMUNITY));
        cacheUtils.put(EncryptUtils.encryptMD5ToString("aMap_Location"), JsonUtils.toJson(locationBean));
    }

    public void removeMaintainListCache() {
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance(new File(CACHE_PATH, LOCATION_COMMUNITY));
        cacheUtils.remove(EncryptUtils.encryptMD5ToString("aMap_Location"));
    }
}
