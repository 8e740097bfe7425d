/*
 * Holds a chosen community record, a success flag and the name of the starting activity. It has no
 * constructor with arguments, so every field starts as null or false until its setter is called.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.event;

import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;

public class SelectCommunityEvent {
    private boolean isSuccess;
    private String startActivityName;
    private CommunityListBean.RecordsBean communityBean;

    public CommunityListBean.RecordsBean getCommunityBean() {
        return communityBean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getStartActivityName() {
        return startActivityName;
    }

    public void setCommunityBean(CommunityListBean.RecordsBean communityBean) {
        this.communityBean = communityBean;
    }

    public void setStartActivityName(String startActivityName) {
        this.startActivityName = startActivityName;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
