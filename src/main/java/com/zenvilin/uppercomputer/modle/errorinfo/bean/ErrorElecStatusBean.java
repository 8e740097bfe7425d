/*
 * Immutable code-to-name pair, with both strings fixed in the constructor and only getters
 * exposed.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.bean;

import java.io.Serializable;

/**
 * 电梯状态码与其名称
 */
public class ErrorElecStatusBean implements Serializable {
    private String code;
    private String name;

    public ErrorElecStatusBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
