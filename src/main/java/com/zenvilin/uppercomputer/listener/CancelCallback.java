/*
 * Takes no data; implementations react only to the cancel itself.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 弹窗取消回调：弹窗的取消按钮点击后调用。
 */
public interface CancelCallback {
    void onCancle();
}
