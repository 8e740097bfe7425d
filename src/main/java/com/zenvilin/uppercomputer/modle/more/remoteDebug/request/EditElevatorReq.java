/*
 * Request body for editing an elevator's record, holding eleven string fields. The constructor
 * copies them from an ElevatorBean, so the object starts as a snapshot of that bean; hasEdited
 * later compares the snapshot, field by field, with a bean whose values may since have changed.
 * Getters and setters expose each field.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.request;

import com.zenvilin.uppercomputer.http.HttpBase;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.ElevatorBean;

public class EditElevatorReq extends HttpBase {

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
     * 调试状态
     */
    private String debugStatus;
    /**
     * 调试时间
     */
    private String debugDate;
    /**
     * 激活状态
     */
    private String activateStatus;

    /**
     * Takes the bean's values at call time; later setter calls on the bean do not reach this
     * object, since each field keeps its own reference to an immutable String.
     */
    public EditElevatorReq(ElevatorBean bean){
        this.elevatorId = bean.getElevatorId();
        this.deviceNumber = bean.getDeviceNumber();
        this.devicePort = bean.getDevicePort();
        this.elevatorTypeId = bean.getElevatorTypeId();
        this.elevatorTypeName = bean.getElevatorTypeName();
        this.housesId = bean.getHousesId();
        this.housesName = bean.getHousesName();
        this.elevatorNumber = bean.getElevatorNumber();
        this.debugStatus = bean.getDebugStatus();
        this.debugDate = bean.getDebugDate();
        this.activateStatus = bean.getActivateStatus();
    }

    //是否改变了输入的内容
    public boolean hasEdited(ElevatorBean bean){
        // Fields may be null; two nulls compare equal. The
        // check is case-insensitive, so changing only letter case does not count as an edit. A
        // null value on only one side compares unequal and counts as edited. The first differing
        // field ends the check.
        if (differs(elevatorId, bean.getElevatorId())
                || differs(deviceNumber, bean.getDeviceNumber())
                || differs(devicePort, bean.getDevicePort())
                || differs(elevatorTypeId, bean.getElevatorTypeId())
                || differs(elevatorTypeName, bean.getElevatorTypeName())
                || differs(housesId, bean.getHousesId())
                || differs(housesName, bean.getHousesName())
                || differs(elevatorNumber, bean.getElevatorNumber())
                || differs(debugStatus, bean.getDebugStatus())
                || differs(debugDate, bean.getDebugDate())
                || differs(activateStatus, bean.getActivateStatus())){
            // Returns true as soon as one field differs; e.g. housesName "Block A" against "block
            // a" is no edit, while "Block A" against "Block B" is.
            return true;
        }
        // Reached only when all eleven pairs match under differs.
        return false;
    }

    /**
     * Null-safe, case-insensitive inequality: null against null gives false, null against "X"
     * gives true, and "x" against null gives true because equalsIgnoreCase(null) is false.
     */
    private static boolean differs(String a, String b) {
        return a == null ? b != null : !a.equalsIgnoreCase(b);
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public String getDebugDate() {
        return debugDate;
    }

    public String getDebugStatus() {
        return debugStatus;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getDevicePort() {
        return devicePort;
    }

    public String getElevatorId() {
        return elevatorId;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public String getHousesId() {
        return housesId;
    }

    public String getHousesName() {
        return housesName;
    }

    public String getelevatorTypeId() {
        return elevatorTypeId;
    }

    public String getelevatorTypeName() {
        return elevatorTypeName;
    }

    /**
     * A setter call also changes the baseline that hasEdited compares against, because hasEdited
     * reads these same fields.
     */
    public void setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
    }

    public void setDebugDate(String debugDate) {
        this.debugDate = debugDate;
    }

    public void setDebugStatus(String debugStatus) {
        this.debugStatus = debugStatus;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDevicePort(String devicePort) {
        this.devicePort = devicePort;
    }

    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public void setHousesId(String housesId) {
        this.housesId = housesId;
    }

    public void setHousesName(String housesName) {
        this.housesName = housesName;
    }

    public void setelevatorTypeId(String elevatorTypeId) {
        this.elevatorTypeId = elevatorTypeId;
    }

    public void setelevatorTypeName(String elevatorTypeName) {
        this.elevatorTypeName = elevatorTypeName;
    }
}
