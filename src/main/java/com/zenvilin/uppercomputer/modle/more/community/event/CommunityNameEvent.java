/*
 * Carries the outcome of a community rename: a success flag and the new name, both settable after
 * construction.
 */
package com.zenvilin.uppercomputer.modle.more.community.event;

public class CommunityNameEvent {
    private boolean isSuccess;
    /**
     * Stored as given, null or empty included, since neither the constructor nor the setter
     * validates it.
     */
    private String communityName;

    public CommunityNameEvent(boolean isSuccess, String communityName) {
        this.isSuccess = isSuccess;
        this.communityName = communityName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
