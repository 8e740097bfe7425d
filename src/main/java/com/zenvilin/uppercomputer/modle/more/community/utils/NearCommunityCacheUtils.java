/*
 * Stores the nearby-community list as a JSON array in a disk cache directory named
 * NearCommunityList under the storage root's cache folder, keyed by the MD5 hex of one fixed key
 * string. Every method opens that directory through CacheDiskUtils, so get, put and remove all
 * touch the same entry. The two update methods read the list, change each record whose id matches,
 * and write the whole list back. The single shared instance requests storage permission from the
 * Activity it is first built with.
 */
package com.zenvilin.uppercomputer.modle.more.community.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.bean.LocationBean;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import java.io.File;
import java.util.List;

import com.zenvilin.uppercomputer.utils.JsonUtils;

public class NearCommunityCacheUtils {
    private static final String CACHE_PATH = StorageUtils.getRootPath() + "/cache/";
    private static final String NEAR_COMMUNITY_LIS = "NearCommunityList";
    private static NearCommunityCacheUtils instance = null;
    private static String key = "aMap_Location";

    private NearCommunityCacheUtils(Activity activity) {
        PermissionHelper.getInstance().requestStoragePermissions(activity, null);
    }

    public static NearCommunityCacheUtils getInstance(Activity activity) {
        if (instance == null) {
            synchronized (NearCommunityCacheUtils.class) {
                if (instance == null) {
                    instance = new NearCommunityCacheUtils(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Returns whatever JsonUtils.toList yields for the stored string; the update methods below
     * treat a null or empty result as nothing to edit.
     */
    public List<CommunityListBean.RecordsBean> getCommunityList() {
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance(new File(CACHE_PATH, NEAR_COMMUNITY_LIS));
        String apartmentListInfo = cacheUtils.getString(EncryptUtils.encryptMD5ToString("http://oms.api.example/near_community_list"));
        return JsonUtils.toList(apartmentListInfo, CommunityListBean.RecordsBean.class);
    }

    public void putCommunityList(List<CommunityListBean.RecordsBean> mList) {
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance(new File(CACHE_PATH, NEAR_COMMUNITY_LIS));
        // Serialises the whole list and overwrites the previous entry, so this replaces the stored
        // list rather than merging into it.
        cacheUtils.put(EncryptUtils.encryptMD5ToString("http://oms.api.example/near_community_list"), JsonUtils.toJson(mList));
    }

    public void removeCommunityList() {
        CacheDiskUtils cacheUtils = CacheDiskUtils.getInstance(new File(CACHE_PATH, NEAR_COMMUNITY_LIS));
        cacheUtils.remove(EncryptUtils.encryptMD5ToString("http://oms.api.example/near_community_list"));
    }

    /**
     * Edits every matching record, not just the first. The put runs even when no record matched or
     * areaId is empty, rewriting the list unchanged. CommunityHistoryUtils keeps recent records in
     * a separate store and has a method of the same shape, so an edit here does not reach that
     * store.
     */
    public void updateCommunityLocation(String areaId, String province, String city, String district, String address, LocationBean location) {
        List<CommunityListBean.RecordsBean> communityListbean = getCommunityList();
        if (communityListbean != null && communityListbean.size() > 0) {
            if (!TextUtils.isEmpty(areaId)) {
                for (CommunityListBean.RecordsBean recordsBean : communityListbean) {
                    if (areaId.equals(recordsBean.getId())) {
                        recordsBean.setProvince(province);
                        recordsBean.setCity(city);
                        recordsBean.setDistrict(district);
                        recordsBean.setAddress(address);
                        recordsBean.setLocation(location);
                    }
                }
            }
        }
        putCommunityList(communityListbean);
    }

    /**
     * Same read, match and write sequence as updateCommunityLocation, but sets only the name.
     */
    public void updateCommunityName(String areaId, String communityName) {
        List<CommunityListBean.RecordsBean> communityListbean = getCommunityList();
        if (communityListbean != null && communityListbean.size() > 0) {
            if (!TextUtils.isEmpty(areaId)) {
                for (CommunityListBean.RecordsBean recordsBean : communityListbean) {
                    if (areaId.equals(recordsBean.getId())) {
                        recordsBean.setName(communityName);
                    }
                }
            }
        }
        putCommunityList(communityListbean);
    }
}
