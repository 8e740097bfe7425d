/*
 * Wraps a list of McpBean entries in one data field, exposed through a plain getter and setter.
 */
package com.zenvilin.uppercomputer.modle.more.response;

import com.zenvilin.uppercomputer.modle.more.bean.McpBean;

import java.util.List;

public class GetWbMcpVersionListRes {

    private List<McpBean> data;

    public List<McpBean> getData() {
        return data;
    }

    public void setData(List<McpBean> data) {
        this.data = data;
    }
}
