/*
 * Carries the outcome of a community location update: a success flag plus the LocationBean, both
 * replaceable after construction through the setters.
 */
package com.zenvilin.uppercomputer.modle.more.community.event;

import com.zenvilin.uppercomputer.modle.more.bean.LocationBean;

public class CommunityLocationEvent {
    private boolean isSuccess;
    /**
     * Stored as given and may be null, since neither the constructor nor the setter checks it;
     * readers should test isSuccess and the bean before use.
     */
    private LocationBean locationBean;

    public CommunityLocationEvent(boolean isSuccess, LocationBean locationBean) {
        this.isSuccess = isSuccess;
        this.locationBean = locationBean;
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
