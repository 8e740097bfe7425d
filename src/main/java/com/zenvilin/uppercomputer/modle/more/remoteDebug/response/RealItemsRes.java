/*
 * Response model for real-time status that extends ErrorResponse with four lists of RealItemBean:
 * run, fault, other and floor status. Each list is held as given to its setter, and its getter
 * returns that same list object.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

import com.zenvilin.uppercomputer.http.ErrorResponse;

import java.util.List;

public class RealItemsRes extends ErrorResponse {
    // --- 运行状态
    private List<RealItemBean> RunStatus;
    // --- 故障状态
    private List<RealItemBean> FaultStatus;
    // --- 其它状态
    private List<RealItemBean> OtherStatus;

    /**
     * floorStatus is declared below its accessors rather than with the other three lists, but it
     * is stored and returned the same way.
     */
    public List<RealItemBean> getFloorStatus() {
        return floorStatus;
    }

    public void setFloorStatus(List<RealItemBean> floorStatus) {
        this.floorStatus = floorStatus;
    }

    private List<RealItemBean> floorStatus;

    public List<RealItemBean> getRunStatus() {
        return RunStatus;
    }

    public void setRunStatus(List<RealItemBean> runStatus) {
        RunStatus = runStatus;
    }

    public List<RealItemBean> getFaultStatus() {
        return FaultStatus;
    }

    public void setFaultStatus(List<RealItemBean> faultStatus) {
            FaultStatus = faultStatus;
    }

    public List<RealItemBean> getOtherStatus() {
        return OtherStatus;
    }

    public void setOtherStatus(List<RealItemBean> otherStatus) {
        OtherStatus = otherStatus;
    }
}
