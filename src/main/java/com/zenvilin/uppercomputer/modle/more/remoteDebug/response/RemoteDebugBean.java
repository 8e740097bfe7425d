/*
 * Read-only holder for the server's latest configuration file version string.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

/**
 * 服务器上最新的电梯配置文件（JsonData）版本
 */
public class RemoteDebugBean {
    private String version;

    public String getVersion() {
        return version;
    }
}
