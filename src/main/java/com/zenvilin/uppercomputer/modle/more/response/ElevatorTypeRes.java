/*
 * Holds a list of ElevatorTypeBean entries in a single data field, read and replaced through a
 * plain getter and setter.
 */
package com.zenvilin.uppercomputer.modle.more.response;

import com.zenvilin.uppercomputer.modle.more.bean.ElevatorTypeBean;

import java.util.List;

public class ElevatorTypeRes {

    private List<ElevatorTypeBean> data;

    public List<ElevatorTypeBean> getData() {
        return data;
    }

    public void setData(List<ElevatorTypeBean> data) {
        this.data = data;
    }
}
