/*
 * Pairs a type id with its display name, both fixed at construction, plus an elevatorNo that can
 * only be set afterwards.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

public class ElevatorTypeBean {
    private String elevatorType;
    private String elevatorTypeId;
    private String elevatorNo;

    /**
     * Takes the id first and the name second, the reverse of the field order.
     */
    public ElevatorTypeBean(String elevatorTypeId, String elevatorType) {
        this.elevatorTypeId = elevatorTypeId;
        this.elevatorType = elevatorType;
    }

    public String getElevatorNo() {
        return elevatorNo;
    }

    public String getElevatorTypeId() {
        return elevatorTypeId;
    }

    public String getElevatorTypeName() {
        return elevatorType;
    }

    public void setElevatorNo(String elevatorNo) {
        this.elevatorNo = elevatorNo;
    }
}
