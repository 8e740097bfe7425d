/*
 * Request item whose name and internal number are set by the caller; id, error code and error
 * message have only getters, so nothing in this class fills them.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

/**
 * 新增电梯请求的一项（名称、合同号/内部编号）；批量添加失败时服务器把它连同错误码和错误信息返回。
 */
public class AddElevatorPar {

    private String id;
    private String name;
    private String internalNumber;
    /**
     * An int, so it reads 0 when never set.
     */
    private int errorCode;
    private String errorMsg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInternalNumber() {
        return internalNumber;
    }

    public void setInternalNumber(String internalNumber) {
        this.internalNumber = internalNumber;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
