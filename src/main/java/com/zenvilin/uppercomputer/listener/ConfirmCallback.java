package com.zenvilin.uppercomputer.listener;

/**
 * 弹窗确认回调：DialogCommon、DialogSave、DialogCheckVersion 的确认类按钮点击后调用，
 * 参数为按钮携带的数据（确认按钮的 tag，其他按钮为 null）。
 */
public interface ConfirmCallback<T> {
    void onComfire(T value);
}
