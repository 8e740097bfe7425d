/*
 * Describes where one value sits in a fault record and later holds the text read from there; name,
 * start and size are fixed at construction, and the value is filled in afterwards.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.bean;

import java.io.Serializable;

/**
 * 故障记录中的一个数据项：名称、在记录中的起始字节与长度，以及读到的值
 */
public class ErrorDataBean implements Serializable {
    private String name;
    private int index;
    private int length;
    /**
     * Stays null until setData is called.
     */
    private String data;

    public ErrorDataBean(String name, int index, int length) {
        this.name = name;
        this.index = index;
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return length;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
