/*
 * Event object carrying a single success flag, posted when the building list changes.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.event;

/**
 * 楼栋/电梯列表有变化，收到后重新加载列表。
 */
public class BuildListEvent {

    private boolean isSuccess;

    public BuildListEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
