package com.zenvilin.uppercomputer.modle.more.request;

import com.zenvilin.uppercomputer.http.HttpBase;

/************************************************
 * function description: 电梯型号列表 Request（无条件，取全部）
 **********************************************/
public class GetElevatorTypeListReq extends HttpBase {
}
