/*
 * Wraps the company list in a response. data stays null until it is set, so check it before
 * iterating.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

import java.util.List;

/************************************************
 * function description: 维保公司列表 Response
 **********************************************/
public class GetCompanyListRes {
    private List<CompanyBean> data;

    public List<CompanyBean> getData() {
        return data;
    }

    public void setData(List<CompanyBean> data) {
        this.data = data;
    }
}
