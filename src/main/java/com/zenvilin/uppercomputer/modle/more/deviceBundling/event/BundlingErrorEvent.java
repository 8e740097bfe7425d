/*
 * Carries a binding error record together with a success flag as one event object. The constructor
 * sets both fields, and the setters can change them later, so a receiver sees whatever values were
 * last set.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.event;

import com.zenvilin.uppercomputer.modle.more.bean.BundlingErrorBean;

public class BundlingErrorEvent {
    private boolean isSuccess;
    private BundlingErrorBean bundlingErrorBean;

    public BundlingErrorEvent(boolean isSuccess, BundlingErrorBean bundlingErrorBean) {
        this.isSuccess = isSuccess;
        this.bundlingErrorBean = bundlingErrorBean;
    }

    public BundlingErrorBean getBundlingErrorBean() {
        return bundlingErrorBean;
    }

    public void setBundlingErrorBean(BundlingErrorBean bundlingErrorBean) {
        this.bundlingErrorBean = bundlingErrorBean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

}
