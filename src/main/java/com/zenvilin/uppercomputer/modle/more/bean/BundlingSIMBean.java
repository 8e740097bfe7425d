/*
 * Mutable row of SIM and terminal data, each field with a plain getter and setter and no
 * validation.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

/**
 * 终端（SIM 卡）绑定检测列表的一行：卡号、ICCID、终端号、在线状态和激活状态。
 */
public class BundlingSIMBean {

    private String simCardId;
    private String iccId;
    private String terminalId;
    /**
     * An int whose values the class does not interpret; it defaults to 0.
     */
    private int onlineStatus;
    /**
     * A boolean, unlike the online status, so it defaults to false; its getter uses the isX form.
     */
    private boolean activeStatus;

    public String getSimCardId() {
        return simCardId;
    }

    public void setSimCardId(String simCardId) {
        this.simCardId = simCardId;
    }

    public String getIccId() {
        return iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public boolean isActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(boolean activeStatus) {
        this.activeStatus = activeStatus;
    }
}
