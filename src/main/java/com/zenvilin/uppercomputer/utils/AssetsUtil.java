/*
 * Reads a whole asset file into a String by copying it through an in-memory buffer in 8 KB chunks.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的文本文件
 */
public class AssetsUtil {

    /**
     * 以 UTF-8 读出整个文件；文件不存在或读取失败时返回 null
     */
    public static String readTxt(Context context, String fileName) {
        // try-with-resources closes the stream both on success and when reading fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any data read before the error is discarded, not returned.
            return null;
        }
    }
}
