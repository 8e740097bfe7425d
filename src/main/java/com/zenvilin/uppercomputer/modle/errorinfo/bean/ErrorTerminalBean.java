/*
 * Immutable holder of a single name string, set in the constructor and read through getName.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.bean;

import java.io.Serializable;

/**
 * 故障记录里的一个端子：只带端子名称，点亮与否由适配器按状态位决定
 */
public class ErrorTerminalBean implements Serializable {
    private String name;

    public ErrorTerminalBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
