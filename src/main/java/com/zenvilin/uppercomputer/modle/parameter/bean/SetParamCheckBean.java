/*
 * Pairs one parameter label with its checked state, for one row of a checkbox list. Both values
 * are given at construction and can be changed afterwards through the setters.
 */
package com.zenvilin.uppercomputer.modle.parameter.bean;

/**
 * 参数设置checkboxes列表单个item params
 */
public class SetParamCheckBean {

    private String param;
    private boolean ischecked;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public SetParamCheckBean(String param, boolean ischecked) {
        this.param = param;
        this.ischecked = ischecked;
    }
}
