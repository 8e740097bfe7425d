/*
 * Keeps the user's recent communities, newest first, in PreferenceUtils under one fixed key, with
 * mHistory as the in-memory copy. getInstance builds one shared instance from the first Context it
 * receives, and the constructor loads the cached list at once. addHistory either moves a repeated
 * id to the front or inserts a new record there, trimming so at most three remain, while
 * putHistory replaces the whole list. The two update methods reload from the cache, edit every
 * record whose id matches, and write the list back through putHistory.
 */
package com.zenvilin.uppercomputer.modle.more.community.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.bean.LocationBean;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import java.util.ArrayList;

public class CommunityHistoryUtils {
    /**
     * volatile lets the double-checked test in getInstance see a fully built instance without
     * taking the lock on every call.
     */
    private static volatile CommunityHistoryUtils instance;
    private Context context;
    private PreferenceUtils mCache;
    private ArrayList<CommunityListBean.RecordsBean> mHistory;

    private CommunityHistoryUtils() {
    }

    private CommunityHistoryUtils(Context context) {
        this.context = context;
        mCache = PreferenceUtils.getInstance(context);
        //获取缓存数据
        mHistory = getHistory();
    }

    /**
     * Only the first call's context is kept; once the instance exists, later contexts are ignored.
     */
    public static CommunityHistoryUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (CommunityHistoryUtils.class) {
                if (instance == null) {
                    instance = new CommunityHistoryUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取缓存历史记录
     */
    public ArrayList<CommunityListBean.RecordsBean> getHistory() {
        //拿缓存数据，如果有直接返回该数据，如果没有，返回新建的ArrayList。
        ArrayList<CommunityListBean.RecordsBean> history = (ArrayList<CommunityListBean.RecordsBean>) mCache.getObject("http://oms.api.example/community_history");
        // Returns an empty list rather than null when nothing is cached, so callers can iterate
        // without a null check.
        if (history == null) {
            return new ArrayList<>();
        } else {
            return history;
        }
    }

    /**
     * 缓存历史记录。
     * 如果历史记录已经保存过这条数据，就删除原数据，并将本次数据放置在缓存第一位；
     * 如果历史记录中没有保存过这条数据，新增这条数据到缓存第一位。
     *
     * @param item 新增的CommunityListBean.RecordsBean的单个item的信息
     */
    public void addHistory(CommunityListBean.RecordsBean item) {
        boolean isExistent = false;
        // Records with an empty id never match, so an item with an empty id always takes the
        // new-item path; only the first matching record is moved, then the loop stops.
        for (int i = 0; i < mHistory.size(); i++) {
            //判断历史记录是否包含了这条数据，如果有就删除，并放置在首位
            if (!TextUtils.isEmpty(mHistory.get(i).getId())
                    && mHistory.get(i).getId().equals(item.getId())) {
                isExistent = true;
                mHistory.remove(i);
                mHistory.add(0, item);
                mCache.put("http://oms.api.example/community_history", mHistory);
                break;
            }
        }

        //如果没有保存过，放在第一位。
        if (!isExistent) {
            // The size is read back from the cache, not from mHistory. With three cached records a
            // new id drops the last one before inserting at index 0, leaving three; with two,
            // nothing is dropped and the list grows to three.
            if (getHistory().size() > 2) {
                mHistory.remove(mHistory.size() - 1);
            }
            mHistory.add(0, item);
            mCache.put("http://oms.api.example/community_history", mHistory);
        }
    }

    /**
     * 清空缓存信息，重新缓存信息
     */
    public void putHistory(ArrayList<CommunityListBean.RecordsBean> data) {
        // Replaces the whole cached list, then reloads mHistory from the cache so both agree.
        mCache.put("http://oms.api.example/community_history", data);
        mHistory = getHistory();
    }

    /**
     * 更新区域的定位
     */
    public void updateHistoryLocation(String areaId, String province, String city, String district, String address, LocationBean location) {
        // Reloads from the cache first so the edits apply to the stored list; the write through
        // putHistory runs even when areaId is empty or matches no record.
        mHistory = getHistory();
        if (mHistory != null && mHistory.size() > 0) {
            if (!TextUtils.isEmpty(areaId)) {
                for (CommunityListBean.RecordsBean recordsBean : mHistory) {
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
        putHistory(mHistory);
    }

    /**
     * 更新小区的名字
     */
    public void updateHistoryName(String areaId, String communityName) {
        // Same reload, match and write sequence as updateHistoryLocation, changing only the name
        // of each matching record.
        mHistory = getHistory();
        if (mHistory != null && mHistory.size() > 0) {
            if (!TextUtils.isEmpty(areaId)) {
                for (CommunityListBean.RecordsBean recordsBean : mHistory) {
                    if (areaId.equals(recordsBean.getId())) {
                        recordsBean.setName(communityName);
                    }
                }
            }
        }
        putHistory(mHistory);
    }
}
