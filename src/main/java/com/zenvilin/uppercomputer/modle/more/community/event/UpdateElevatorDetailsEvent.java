/*
 * Event object carrying a success flag, signalling that elevator details should be reloaded.
 */
package com.zenvilin.uppercomputer.modle.more.community.event;

/**
 * 电梯信息（楼栋、合同号）已修改，收到后刷新电梯详情。
 */
public class UpdateElevatorDetailsEvent {

    private boolean isSuccess;

    public UpdateElevatorDetailsEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
