/*
 * Reports whether the change succeeded, plus the baud rate it concerns.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 修改波特率结果回调。
 */
public interface ChangeBaudRateListener {
    void onChange(boolean isChangeSuccess, int baudRate);
}
