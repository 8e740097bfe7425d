/*
 * Carries no result; use ProgressFinishListener when the outcome matters.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 弹窗关闭或读写流程结束时的回调，不带参数。
 */
public interface OnDismissListener {
    void onDismiss();
}
