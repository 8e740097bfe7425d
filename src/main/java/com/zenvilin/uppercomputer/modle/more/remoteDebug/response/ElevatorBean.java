/*
 * Read-only record of one remote elevator. It implements Serializable so it can travel as an
 * Intent extra between screens. Every field is a String, including the status flags and the debug
 * time, so callers compare text and parse values themselves.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

import java.io.Serializable;

/**
 * 远程电梯列表的一项（getSbelevatorList 返回），经 Intent 传给详情、监控与读写界面。
 */
public class ElevatorBean implements Serializable {
    /**
     * 电梯id
     */
    private String elevatorId;
    /**
     * 设备序列号
     */
    private String deviceNumber;
    /**
     * 设备端口号
     */
    private String devicePort;
    /**
     * 电梯型号id
     */
    private String elevatorTypeId;
    /**
     * 电梯型号名称
     */
    private String elevatorTypeName;
    /**
     * 小区id
     */
    private String housesId;
    /**
     * 小区名称
     */
    private String housesName;
    /**
     * 电梯编号
     */
    private String elevatorNumber;
    /**
     * 调试状态（"1" 已调试）
     */
    private String debugStatus;
    /**
     * 调试时间（毫秒时间戳文本）
     */
    private String debugDate;
    /**
     * 激活状态（"1" 已激活）
     */
    private String activateStatus;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 联系电话
     */
    private String telPhone;
    /**
     * 厂家编号
     */
    private String vendorNumber;

    public String getElevatorId() {
        return elevatorId;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    /**
     * Kept as text, so it must be converted before it is used as a numeric port.
     */
    public String getDevicePort() {
        return devicePort;
    }

    public String getElevatorTypeId() {
        return elevatorTypeId;
    }

    public String getElevatorTypeName() {
        return elevatorTypeName;
    }

    public String getHousesId() {
        return housesId;
    }

    public String getHousesName() {
        return housesName;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public String getDebugStatus() {
        return debugStatus;
    }

    /**
     * This is raw millisecond text, not a formatted date. DateUtils.formatMillisStringMinute turns
     * such text into yyyy-MM-dd HH:mm and returns an empty string when the text is not an integer.
     */
    public String getDebugDate() {
        return debugDate;
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getVendorNumber() {
        return vendorNumber;
    }
}
