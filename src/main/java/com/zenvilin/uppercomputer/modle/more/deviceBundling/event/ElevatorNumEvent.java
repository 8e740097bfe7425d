/*
 * Carries a building bean, a success flag and an int position together as one event object. The
 * constructor takes all three. The position is stored as passed with no range check, so a receiver
 * that uses it as a list index must check it first.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.event;

import com.zenvilin.uppercomputer.modle.more.bean.BundlingBuildBean;

public class ElevatorNumEvent {
    private boolean isSuccess;
    private BundlingBuildBean elevatorBean;
    private int position;

    public ElevatorNumEvent(boolean isSuccess, BundlingBuildBean elevatorBean, int position) {
        this.isSuccess = isSuccess;
        this.elevatorBean = elevatorBean;
        this.position = position;
    }

    public BundlingBuildBean getElevatorBean() {
        return elevatorBean;
    }

    public void setElevatorBean(BundlingBuildBean elevatorBean) {
        this.elevatorBean = elevatorBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
