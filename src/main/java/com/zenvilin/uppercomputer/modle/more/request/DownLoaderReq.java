/*
 * Request body for a download that carries only the mcpId, which stays null after the no-argument
 * constructor until setMcpId is called.
 */
package com.zenvilin.uppercomputer.modle.more.request;

import com.zenvilin.uppercomputer.http.HttpBase;

/*
* 下载
* */
public class DownLoaderReq extends HttpBase {

    private String mcpId;

    public DownLoaderReq(){}
    public DownLoaderReq(String mcpId) {
        this.mcpId = mcpId;
    }

    public String getMcpId() {
        return mcpId;
    }

    public void setMcpId(String mcpId) {
        this.mcpId = mcpId;
    }
}
