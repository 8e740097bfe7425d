package com.zenvilin.uppercomputer.bean;

import java.io.Serializable;

/**
 * 一条控制器指令：地址、命令字、数据与读写属性
 */
public class CMDBean implements Serializable {
    private String address;
    private String cmd;
    private String data;
    private String instruction;
    private int groupId;
    private int isReadOnly;

    public int getIsReadOnly() {
        return isReadOnly;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setIsReadOnly(int isReadOnly) {
        this.isReadOnly = isReadOnly;
    }
}
