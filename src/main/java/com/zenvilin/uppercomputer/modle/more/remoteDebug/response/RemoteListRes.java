/*
 * Response holder for the elevator list; its data field carries ElevatorBean entries and stays
 * null until setData is called.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

import java.util.List;

/************************************************
 * function description: 电梯列表 Response
 *                 获取电梯列表
 **********************************************/
public class RemoteListRes {
    private List<ElevatorBean> data;

    public List<ElevatorBean> getData() {
        return data;
    }

    public void setData(List<ElevatorBean> data) {
        this.data = data;
    }
}
