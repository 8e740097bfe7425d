/*
 * progress is a fraction: 0.5 means half done, or 50 percent.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 读写进度回调。
 * what：进度类型；progress：已完成的比例（0~1）；message：当前操作说明或地址。
 */
public interface ReadProgressListener {
    void onProgress(int what, double progress, String message);
}
