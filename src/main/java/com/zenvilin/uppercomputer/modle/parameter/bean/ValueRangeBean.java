/*
 * Immutable pair of an integer code and its description. Serializable lets lists of these travel
 * in an Intent or Bundle.
 */
package com.zenvilin.uppercomputer.modle.parameter.bean;

import java.io.Serializable;

/**
 * 参数取值范围中的一项：取值编码与其说明
 */
public class ValueRangeBean implements Serializable {
    private int code;
    private String desc;

    public ValueRangeBean(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
