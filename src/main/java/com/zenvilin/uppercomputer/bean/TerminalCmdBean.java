package com.zenvilin.uppercomputer.bean;

import java.io.Serializable;

/**
 * 端子某一状态在控制器中的位置：地址与位号
 */
public class TerminalCmdBean implements Serializable {
    private String address;
    private int bit;

    public String getAddress() {
        return address;
    }

    public int getBit() {
        return bit;
    }
}
