/*
 * Describes one readable status item, fixed at construction. data holds the last value read for it
 * and stays null until setData is called.
 */
package com.zenvilin.uppercomputer.modle.systemstate.bean;

import java.io.Serializable;

/**
 * 一项系统状态：序号、定义、地址、长度、是否为逻辑量，以及读到的值
 */
public class SystemStatusAgreementBean implements Serializable {
    private int id;
    private String adds;
    private String define;
    private int length;
    private int isLogic;
    private String data;

    /**
     * The parameters run id, define, adds, unlike the field order. Swapping define and adds still
     * compiles because both are strings.
     */
    public SystemStatusAgreementBean(int id, String define, String adds, int length, int isLogic) {
        this.id = id;
        this.adds = adds;
        this.define = define;
        this.length = length;
        this.isLogic = isLogic;
    }

    public String getAdds() {
        return adds;
    }

    public String getDefine() {
        return define;
    }

    public int getLength() {
        return length;
    }

    public int getIsLogic() {
        return isLogic;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
