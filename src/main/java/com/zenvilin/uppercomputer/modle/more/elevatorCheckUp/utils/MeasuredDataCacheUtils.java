/*
 * Keeps measured inspection data on disk between sessions, per inspection id, under the cache
 * folder's MeasuredData subdirectory. Each id has two entries: a nested list of measured beans and
 * a flat list of number beans. Each entry key is the MD5 of the check-up details URL plus the id,
 * and the flat list adds the suffix "number". Put methods serialise with JsonUtils; get methods
 * parse the stored JSON back with Gson, one bean at a time. The singleton asks for storage
 * permission only once, when it is first created.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils;

import android.app.Activity;

import config.AppSingleton;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataBean;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataNumberBean;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class MeasuredDataCacheUtils {
    /**
     * Built once, when the class loads, from the storage root path.
     */
    private static final String CACHE_PATH = StorageUtils.getRootPath() + "/cache/";
    private static final String MOULD_DETAILS = "MeasuredData";
    private static MeasuredDataCacheUtils instance;

    /**
     * The permission request runs only on the first getInstance call. Later callers get the
     * existing instance without a new request.
     */
    private MeasuredDataCacheUtils(Activity activity) {
        PermissionHelper.getInstance().requestStoragePermissions(activity, null);
    }

    public static MeasuredDataCacheUtils getInstance(Activity activity) {
        if (instance == null) {
            synchronized (MeasuredDataCacheUtils.class) {
                if (instance == null) {
                    instance = new MeasuredDataCacheUtils(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty list when nothing is cached for the id. On a JSONException, the outer list
     * keeps the groups finished before the error. The group being parsed is dropped, because it is
     * added only after its inner loop ends.
     */
    public List<List<MeasuredDataBean>> getMeasuredData(String id) {
        String cacheString = CacheDiskUtils.getInstance(new File(CACHE_PATH, MOULD_DETAILS))
                .getString(EncryptUtils.encryptMD5ToString(AppSingleton.getInstance().getCheckUpDetailsUrl() + id));
        List<List<MeasuredDataBean>> valueList = new ArrayList<>();
        // A missing key yields null from the disk cache, so the empty list is returned as is.
        if (cacheString != null) {
            try {
                JSONArray measuredDatas = new JSONArray(cacheString);
                for (int i = 0; i < measuredDatas.length(); i++) {
                    List<MeasuredDataBean> values = new ArrayList<>();
                    JSONArray value = measuredDatas.getJSONArray(i);
                    for (int j = 0; j < value.length(); j++) {
                        // Each element is turned back into a string, so that Gson can map that one
                        // object to a MeasuredDataBean.
                        values.add(new Gson().fromJson(value.get(j).toString(), MeasuredDataBean.class));
                    }
                    valueList.add(values);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return valueList;
    }

    /**
     * Same lookup as getMeasuredData, but the key has "number" appended, so both lists for one id
     * are stored side by side. For example, id "7" uses the hashes of URL+"7" and URL+"7number".
     */
    public List<MeasuredDataNumberBean> getMeasuredNumberData(String id) {
        String cacheString = CacheDiskUtils.getInstance(new File(CACHE_PATH, MOULD_DETAILS))
                .getString(EncryptUtils.encryptMD5ToString(AppSingleton.getInstance().getCheckUpDetailsUrl() + id + "number"));
        List<MeasuredDataNumberBean> valueList = new ArrayList<>();
        if (cacheString != null) {
            try {
                JSONArray measuredDatas = new JSONArray(cacheString);
                for (int i = 0; i < measuredDatas.length(); i++) {
                    valueList.add(new Gson().fromJson(measuredDatas.get(i).toString(), MeasuredDataNumberBean.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return valueList;
    }

    /**
     * Overwrites any earlier value under the same key. getMeasuredData reads it back as an array
     * of arrays.
     */
    public void putMeasuredData(String id, List<List<MeasuredDataBean>> measuredData) {
        CacheDiskUtils.getInstance(new File(CACHE_PATH, MOULD_DETAILS))
                .put(EncryptUtils.encryptMD5ToString(AppSingleton.getInstance().getCheckUpDetailsUrl() + id), JsonUtils.toJson(measuredData));
    }

    public void putMeasuredNumberData(String id, List<MeasuredDataNumberBean> measuredNumberData) {
        CacheDiskUtils.getInstance(new File(CACHE_PATH, MOULD_DETAILS))
                .put(EncryptUtils.encryptMD5ToString(AppSingleton.getInstance().getCheckUpDetailsUrl() + id + "number"), JsonUtils.toJson(measuredNumberData));
    }

    /**
     * Removes only the nested measured list. The number list for the same id stays until
     * removeMeasuredNumberData is called.
     */
    public void removeMeasuredData(String id) {
        CacheDiskUtils.getInstance(new File(CACHE_PATH, MOULD_DETAILS))
                .remove(EncryptUtils.encryptMD5ToString(AppSingleton.getInstance().getCheckUpDetailsUrl() + id));
    }

    public void removeMeasuredNumberData(String id) {
        CacheDiskUtils.getInstance(new File(CACHE_PATH, MOULD_DETAILS))
                .remove(EncryptUtils.encryptMD5ToString(AppSingleton.getInstance().getCheckUpDetailsUrl() + id + "number"));
    }
}
