/*
 * Request carrying a single elevator id, fixed at construction, with no getter or setter.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.request;

import com.zenvilin.uppercomputer.http.HttpBase;

/************************************************
 * function description: 故障报修列表 Request（按电梯id）
 **********************************************/
public class GetFaultRepairReq extends HttpBase {
    private String elevatorId;

    public GetFaultRepairReq(String elevatorId) {
        this.elevatorId = elevatorId;
    }
}
