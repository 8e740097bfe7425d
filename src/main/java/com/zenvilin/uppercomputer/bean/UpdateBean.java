package com.zenvilin.uppercomputer.bean;

/**
 * 服务器上最新的安装包：版本号、文件名、下载地址与升级方式（2 为强制升级）
 */
public class UpdateBean {
    private String version;
    private String fileName;
    private String url;
    private int updateType;

    public String getVersion() {
        return version;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public int getUpdateType() {
        return updateType;
    }
}
