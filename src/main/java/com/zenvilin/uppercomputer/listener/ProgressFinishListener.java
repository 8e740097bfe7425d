/*
 * The result is an untyped Object, so the handler casts it back.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 读写进度结束回调，result 为结束时的结果（例如是否成功）。
 */
public interface ProgressFinishListener {
    void onDismiss(Object result);
}
