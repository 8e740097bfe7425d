/*
 * Carries three counts, addNumber, bindingNumber and totalNumber, with plain accessors; nothing
 * here keeps them consistent, so bindingNumber may exceed totalNumber, and each reads zero until
 * set.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

public class CommunityElevatorDetailsBean {

    private int addNumber;
    private int bindingNumber;
    private int totalNumber;

    public int getAddNumber() {
        return addNumber;
    }

    public int getBindingNumber() {
        return bindingNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setAddNumber(int addNumber) {
        this.addNumber = addNumber;
    }

    public void setBindingNumber(int bindingNumber) {
        this.bindingNumber = bindingNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
