/*
 * Immutable pair of a bit position and its name, fixed at construction.
 */
package com.zenvilin.uppercomputer.modle.systemstate.bean;

/**
 * 系统状态字中的一位：位号（0~7）及其含义。
 */
public class StatusBean {
    private final int bit;
    private final String name;

    public StatusBean(int bit, String name) {
        this.bit = bit;
        this.name = name;
    }
}
