package com.zenvilin.uppercomputer.http.callback;

/**
 * 类实现描述：接口
 */
public interface ProgressLoadListener {
    /**
     * 文件下载进度
     *
     * @param currentBytes
     * @param totalBytes
     * @param done
     */
    void onProgress(long currentBytes, long totalBytes, boolean done);

}
