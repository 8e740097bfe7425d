/*
 * Maps a path or URL to a media type code. MediaStore content URIs are classified by their images,
 * video or audio path segment. Everything else is classified by the lower-cased text after the
 * last dot, looked up in three fixed sets in the order image, video, audio.
 */
package com.zenvilin.uppercomputer.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 按文件扩展名判断媒体类型：1 图片，2 视频，3 音频，其他（含空路径、无扩展名）为 0。
 * 取值与 PictureSelector 的 PictureMimeType.ofImage/ofVideo/ofAudio 一致。
 */
public class MediaTypeUtils {
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AUDIO = 3;

    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "3gpp", "avi", "mkv", "mov", "webm", "m4v", "ts"));
    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList(
            "mp3", "aac", "amr", "wav", "m4a", "ogg", "flac"));

    private MediaTypeUtils() {
    }

    /**
     * @param path 本地路径或 URL，查询参数部分不参与判断；没有扩展名的 MediaStore 地址
     *             （content://media/.../images|video|audio/...）按其中的目录判断
     */
    public static int getMediaType(String path) {
        if (path == null) {
            return TYPE_OTHER;
        }
        if (path.startsWith("content://media/")) {
            if (path.contains("/images/")) {
                return TYPE_IMAGE;
            }
            if (path.contains("/video/")) {
                return TYPE_VIDEO;
            }
            if (path.contains("/audio/")) {
                return TYPE_AUDIO;
            }
            return TYPE_OTHER;
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a directory, so /data/app.v2/file gives 0 while
        // /data/photo.png goes on with png.
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return TYPE_OTHER;
        }
        // Locale.ROOT lowers JPG to jpg whatever the device locale is. A trailing dot leaves an
        // empty extension, which matches no set and gives 0.
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (IMAGE.contains(extension)) {
            return TYPE_IMAGE;
        }
        if (VIDEO.contains(extension)) {
            return TYPE_VIDEO;
        }
        if (AUDIO.contains(extension)) {
            return TYPE_AUDIO;
        }
        return TYPE_OTHER;
    }
}
