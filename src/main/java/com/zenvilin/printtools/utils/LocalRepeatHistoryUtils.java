/*
 * Keeps a recent-upload history on disk, one list per device category, to spot devices already
 * handled. A device's type selects its category. Its list is stored as a JSON array in a disk
 * cache under that category's folder, keyed by the MD5 of a fixed string.
 * saveLocalRepeatHistoryList appends a device unless its deviceInfo is already present. It keeps
 * at most 50 entries per list, dropping the oldest. getRepeatInternalNumber looks up the stored
 * entry for a device's deviceInfo.
 */
package com.zenvilin.printtools.utils;

import android.Manifest;
import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.zenvilin.printtools.bean.LocalRepeatHistoryBean;
import com.zenvilin.printtools.bean.UploadHistoryBean;
import com.zenvilin.uppercomputer.utils.PermissionsUtils;
import com.zenvilin.uppercomputer.utils.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalRepeatHistoryUtils {
    private static final String CACHE_PATH = SDCardUtil.getRootPath() + "/cache/";
    private static LocalRepeatHistoryUtils instance;
    private static final String NAME_HISTORY_SIM = "NAME_HISTORY_IC";
    private static final String NAME_HISTORY_TJ = "NAME_HISTORY_TJ";
    private static final String NAME_HISTORY_JSD = "NAME_HISTORY_JSD";
    private static String saveKey = "local_repeat_history";


    /**
     * Double-checked lazy singleton. Only the first caller's Activity is used, to request storage
     * permissions. Later calls ignore their argument.
     */
    public static LocalRepeatHistoryUtils getInstance(Activity activity) {
        if (instance == null) {
            synchronized (LocalRepeatHistoryUtils.class) {
                if (instance == null) {
                    instance = new LocalRepeatHistoryUtils(activity);
                }
            }
        }
        return instance;
    }

    private LocalRepeatHistoryUtils(Activity activity) {
        PermissionsUtils.getInstance().requestPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Returns "加装" if the first entry with matching deviceInfo is flagged irregular. Otherwise it
     * returns that entry's internal number, or null when nothing matches.
     */
    public String getRepeatInternalNumber(UploadHistoryBean uploadHistoryBean) {
        String typeWithModel = getTypeWithModel(uploadHistoryBean);
        List<LocalRepeatHistoryBean> list = getLocalRepeatHistoryList(typeWithModel);
        String internalNumber = null;
        for (LocalRepeatHistoryBean bean : list) {
            if (bean.getDeviceInfo() != null && bean.getDeviceInfo().equals(uploadHistoryBean.getDeviceInfo())) {
                if (bean.isIrregularity()) {
                    return "加装";
                }
                internalNumber = bean.getInternalNumber();
                break;
            }
        }
        return internalNumber;
    }

    public void saveLocalRepeatHistoryList(UploadHistoryBean uploadHistoryBean) {
        String typeWithModel = getTypeWithModel(uploadHistoryBean);
        List<LocalRepeatHistoryBean> list = getLocalRepeatHistoryList(typeWithModel);
        boolean isRepeat = false;
        for (LocalRepeatHistoryBean bean : list) {
            if (bean.getDeviceInfo() != null && bean.getDeviceInfo().equals(uploadHistoryBean.getDeviceInfo())) {
                isRepeat = true;
                break;
            }
        }
        if (isRepeat) {
            return;
        }
        // Removing the oldest entry at 50 or more keeps each list capped at 50 after the add
        // below.
        if (list.size() >= 50) {
            list.remove(0);
        }
        LocalRepeatHistoryBean saveBean = new LocalRepeatHistoryBean();
        saveBean.setDeviceInfo(uploadHistoryBean.getDeviceInfo());
        saveBean.setInternalNumber(uploadHistoryBean.getInternalNumber());
        saveBean.setIrregularity(uploadHistoryBean.isIrregularity());
        list.add(saveBean);
        putLocalRepeatHistoryList(list, typeWithModel);

    }

    /**
     * Type 3 maps to the TJ list and type 4 to the list named NAME_HISTORY_IC. Every other type
     * shares the JSD list.
     */
    private String getTypeWithModel(UploadHistoryBean uploadHistoryBean) {
        String typeWithModel;
        if (uploadHistoryBean.getDeviceType() == 3) {
            typeWithModel = NAME_HISTORY_TJ;
        } else if (uploadHistoryBean.getDeviceType() == 4) {
            typeWithModel = NAME_HISTORY_SIM;
        } else {
            typeWithModel = NAME_HISTORY_JSD;
        }
        return typeWithModel;
    }


    /**
     * Overwrites the whole list for the category, so callers must pass the full list.
     */
    public void putLocalRepeatHistoryList(List<LocalRepeatHistoryBean> list, String typeName) {
        CacheDiskUtils.getInstance(new File(CACHE_PATH, typeName)).put(EncryptUtils.encryptMD5ToString(saveKey), JSON.toJSONString(list));
    }

    private List<LocalRepeatHistoryBean> getLocalRepeatHistoryList(String typeName) {
        String listStr = CacheDiskUtils.getInstance(new File(CACHE_PATH, typeName)).getString(EncryptUtils.encryptMD5ToString(saveKey));
        // Missing cache data gives a null string. fastjson then returns null, which becomes an
        // empty list.
        List<LocalRepeatHistoryBean> list = JSON.parseArray(listStr, LocalRepeatHistoryBean.class);
        if(list==null){
            list = new ArrayList<>();
        }
        return list;
    }
}
