/*
 * true means the main board was reset; false means it was not.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 主板复位结果回调。
 */
public interface ResetBoardListener {
    void onReset(boolean isReSetBoard);
}
