package com.zenvilin.uppercomputer.utils;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件缓存（ASimpleCache 格式）：每个键一个文件，位于应用缓存目录下的 ACache 文件夹，
 * 文件名为 key.hashCode()。带有效期的值以 "保存时刻毫秒-有效秒数 " 开头
 */
public class ACache {
    private static final Pattern EXPIRY = Pattern.compile("^(\\d{13})-(\\d+) ");
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * 没有该键、读取失败或已过期（过期时同时删除文件）时返回 null
     */
    public String getAsString(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.isFile()) {
            return null;
        }
        String text = FileUtil.readFile(null, file.getPath());
        if (text == null) {
            return null;
        }
        Matcher m = EXPIRY.matcher(text);
        if (m.find()) {
            long savedAt = Long.parseLong(m.group(1));
            long seconds = Long.parseLong(m.group(2));
            if (System.currentTimeMillis() > savedAt + seconds * 1000) {
                file.delete();
                return null;
            }
            return text.substring(m.end());
        }
        return text;
    }
}
