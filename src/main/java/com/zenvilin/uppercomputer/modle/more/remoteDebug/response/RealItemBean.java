/*
 * One live status row: a description and its current value, both plain strings changed through
 * setters.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

/**
 * 实时状态的一项：描述与当前值。
 */
public class RealItemBean {
    private String description;
    private String value;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
