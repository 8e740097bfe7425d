/*
 * Plain mutable record of one failed binding, with a getter and setter for each field and no
 * checks on the values set.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.io.Serializable;

/**
 * 一次设备绑定失败的记录（本地保存，可上报 /v1/bind-log/add）：合同号、楼栋、设备类型、原因、时间和上报状态（0 未上报，1 已上报）。
 */
public class BundlingErrorBean implements Serializable {

    private String buildId;
    private String contractNo;
    /**
     * Kept as a raw int; the class gives no meaning to its values.
     */
    private int deviceType;
    private String errorReason;
    /**
     * Stored as a long; this class does not fix its unit.
     */
    private long errorTime;
    /**
     * Not limited to 0 or 1 here: setStatus accepts any int, and the default is 0.
     */
    private int status;

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public long getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(long errorTime) {
        this.errorTime = errorTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
