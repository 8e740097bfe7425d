/*
 * Mutable holder for one backup file entry: its file name and its creation time, both strings with
 * a getter and a setter.
 */
package com.zenvilin.uppercomputer.modle.parameter.bean;

/**
 * 备份文件列表的一项：文件名与创建时间
 */
public class BackupFileBean {

    private String filename;
    private String createTime;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
