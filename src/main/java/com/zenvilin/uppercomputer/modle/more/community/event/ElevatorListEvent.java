/*
 * Event object carrying a single success flag, posted when the elevator list changes.
 */
package com.zenvilin.uppercomputer.modle.more.community.event;

/**
 * 电梯列表有变化（新增或删除电梯），收到后重新加载。
 */
public class ElevatorListEvent {

    private boolean isSuccess;

    public ElevatorListEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
