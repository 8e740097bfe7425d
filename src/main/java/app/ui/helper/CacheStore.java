package app.ui.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvilin.uppercomputer.base.BaseApplication;

/**
 * Small key/value cache kept in its own SharedPreferences file (last face check time, camera
 * settings, cached printer MAC and the like).
 */
public class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("cache_store", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * A key never stored reads as 0.
     */
    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
