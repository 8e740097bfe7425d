/*
 * Mutable record of one program file on the server, with a getter and setter for every field and
 * no checks.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.io.Serializable;

/**
 * 服务器上的一个主控程序文件版本：编号、文件名、版本、梯型、梯号和上传时间。
 */
public class McpBean implements Serializable {

    private String id;
    private String fileName;
    /**
     * Kept as text; the class does no parsing or comparison of versions.
     */
    private String version;
    private String elevatorTypeName;
    private String elevatorNumber;
    /**
     * Unlike the long times in the other beans here, the upload time is a String, kept exactly as
     * given.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getElevatorTypeName() {
        return elevatorTypeName;
    }

    public void setElevatorTypeName(String elevatorTypeName) {
        this.elevatorTypeName = elevatorTypeName;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
