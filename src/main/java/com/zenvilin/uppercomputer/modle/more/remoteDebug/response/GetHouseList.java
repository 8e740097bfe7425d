/*
 * Response holder whose single data field carries the list of HouseBean entries, each a houses id
 * and a name.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

import java.util.List;

/************************************************
 * function description: 楼盘列表 Response
 **********************************************/
public class GetHouseList {
    private List<HouseBean> data;

    public List<HouseBean> getData() {
        return data;
    }

    public void setData(List<HouseBean> data) {
        this.data = data;
    }
}
