/*
 * Event object carrying a single success flag, posted after an inspection is submitted.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event;

/**
 * 检验已提交，收到后刷新待检电梯列表。
 */
public class ElevatorCheckUpEvent {

    private boolean isSuccess;

    public ElevatorCheckUpEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
