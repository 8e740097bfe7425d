/*
 * Keeps unsent print records as one JSON string under a single key in a private preferences file,
 * behind a lazily created shared instance. Saving reads the whole list, appends to it and writes
 * it all back. All three methods lock the same instance, so no append can interleave with another
 * method's read and write.
 */
package app.ui.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvilin.printtools.bean.UploadHistoryBean;
import com.zenvilin.uppercomputer.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传失败的打印记录，保存在本地，等下次上传
 */
public class UploadHistoryStore {

    private static final String PREFS_NAME = "upload_history";
    private static final String KEY_RECORDS = "print_records";
    private static UploadHistoryStore instance;

    private final SharedPreferences prefs;

    private UploadHistoryStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used, and it is reduced to the application context before
     * the preferences are opened.
     */
    public static synchronized UploadHistoryStore getInstance(Context context) {
        if (instance == null) {
            instance = new UploadHistoryStore(context);
        }
        return instance;
    }

    /** 未上传的记录，没有时为空列表 */
    public synchronized List<UploadHistoryBean> getRecords() {
        List<UploadHistoryBean> records = JsonUtils.toList(prefs.getString(KEY_RECORDS, null), UploadHistoryBean.class);
        return records == null ? new ArrayList<>() : records;
    }

    /** 追加保存上传失败的记录 */
    public synchronized void saveRecords(List<UploadHistoryBean> newRecords) {
        List<UploadHistoryBean> records = getRecords();
        records.addAll(newRecords);
        prefs.edit().putString(KEY_RECORDS, JsonUtils.toJson(records)).apply();
    }

    /** 上传成功后清空 */
    public synchronized void clear() {
        prefs.edit().remove(KEY_RECORDS).apply();
    }
}
