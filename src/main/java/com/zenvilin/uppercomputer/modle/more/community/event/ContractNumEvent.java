/*
 * Carries a contract-number result: a success flag, the number string and an int position, all
 * replaceable through setters.
 */
package com.zenvilin.uppercomputer.modle.more.community.event;

public class ContractNumEvent {
    private boolean isSuccess;
    private String contractNum;
    /**
     * Passed through unchanged with no range check here, so any reader that uses it as an index
     * must check its range first.
     */
    private int position;

    public ContractNumEvent(boolean isSuccess, String contractNum, int position) {
        this.isSuccess = isSuccess;
        this.contractNum = contractNum;
        this.position = position;
    }

    public String getContractNum() {
        return contractNum;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
