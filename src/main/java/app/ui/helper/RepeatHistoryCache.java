/*
 * Keeps a per-device-type history of uploaded devices in disk cache files, so a device seen before
 * can be matched to its stored internal number. Each device type maps to its own cache file under
 * the root cache directory, and every file stores one JSON list under the MD5 of the same key.
 * Reads load and parse the whole list. addHistory reloads it, skips devices already present, trims
 * it to 50 entries and writes the full list back.
 */
package app.ui.helper;

import android.app.Activity;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.zenvilin.printtools.bean.LocalRepeatHistoryBean;
import com.zenvilin.printtools.bean.UploadHistoryBean;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepeatHistoryCache {
    /**
     * Evaluated once at class load, so the root path stays fixed for the life of the process.
     */
    private static final String cacheDir = StorageUtils.getRootPath() + "/cache/";
    private static RepeatHistoryCache instance;
    private static String historyKey = "local_repeat_history";

    private RepeatHistoryCache(Activity activity) {
        // Asks for storage permissions when the singleton is first built, with a null callback.
        PermissionHelper.getInstance().requestStoragePermissions(activity, null);
    }

    /**
     * Only the activity passed on the first call is used, and later calls ignore theirs.
     */
    public static RepeatHistoryCache getInstance(Activity activity) {
        if (instance == null) {
            synchronized (RepeatHistoryCache.class) {
                if (instance == null) {
                    instance = new RepeatHistoryCache(activity);
                }
            }
        }
        return instance;
    }

    /**
     * A null result from the JSON parse becomes an empty mutable list, so callers can iterate over
     * it and add to it without null checks.
     */
    private List<LocalRepeatHistoryBean> loadHistory(String cacheFileName) {
        CacheDiskUtils cache = CacheDiskUtils.getInstance(new File(cacheDir, cacheFileName));
        String jsonData = cache.getString(EncryptUtils.encryptMD5ToString(historyKey));
        List<LocalRepeatHistoryBean> plainObjects = JsonUtils.toList(jsonData, LocalRepeatHistoryBean.class);
        if (plainObjects == null) {
            plainObjects = new ArrayList<>();
        }
        return plainObjects;
    }

    /**
     * Device types 3 and 4 get their own files, and every other value, including unknown ones,
     * shares the JSD file.
     */
    private String getHistoryName(UploadHistoryBean resData) {
        if (resData.getDeviceType() == 3) {
            return "NAME_HISTORY_TJ";
        }
        if (resData.getDeviceType() == 4) {
            return "NAME_HISTORY_IC";
        }
        return "NAME_HISTORY_JSD";
    }

    /**
     * Searches linearly by deviceInfo equality, and the first match wins. An irregular entry
     * returns a fixed marker string instead of its internal number, and null means no match.
     */
    public String findInternalNumber(UploadHistoryBean resData) {
        List<LocalRepeatHistoryBean> repeatHistory = loadHistory(getHistoryName(resData));
        Iterator<LocalRepeatHistoryBean> iterator = repeatHistory.iterator();
        while (iterator.hasNext()) {
            LocalRepeatHistoryBean next = iterator.next();
            if (next.getDeviceInfo() != null && next.getDeviceInfo().equals(resData.getDeviceInfo())) {
                if (next.isIrregularity()) {
                    return "加装";
                }
                return next.getInternalNumber();
            }
        }
        return null;
    }

    /**
     * Overwrites the whole stored list in that file.
     */
    public void saveHistory(List<LocalRepeatHistoryBean> list, String cacheFileName) {
        CacheDiskUtils.getInstance(new File(cacheDir, cacheFileName)).put(EncryptUtils.encryptMD5ToString(historyKey), JsonUtils.toJson(list));
    }

    public void addHistory(UploadHistoryBean resData) {
        List<LocalRepeatHistoryBean> repeatHistory = loadHistory(getHistoryName(resData));
        // A device already present is not updated: its internal number and irregularity flag stay
        // as first saved.
        for (LocalRepeatHistoryBean next : repeatHistory) {
            if (next.getDeviceInfo() != null && next.getDeviceInfo().equals(resData.getDeviceInfo())) {
                return;
            }
        }
        // Keeps at most 50 entries by dropping index 0, the oldest, since new entries are
        // appended. For example, with 50 stored, the first is removed and the new one becomes the
        // 50th.
        if (repeatHistory.size() >= 50) {
            repeatHistory.remove(0);
        }
        LocalRepeatHistoryBean history = new LocalRepeatHistoryBean();
        history.setDeviceInfo(resData.getDeviceInfo());
        history.setInternalNumber(resData.getInternalNumber());
        history.setIrregularity(resData.isIrregularity());
        repeatHistory.add(history);
        saveHistory(repeatHistory, getHistoryName(resData));
    }
}
