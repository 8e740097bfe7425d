/*
 * Read-only holder for one uploaded file's id, file name and server path, each exposed only
 * through a getter.
 */
package com.zenvilin.uppercomputer.modle.more.feedback.response;

/**
 * 上传到服务器的文件：文件id、文件名与服务器上的存放路径。
 */
public class FileBean {
    private String id;
    private String fileName;
    private String path_;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath_() {
        return path_;
    }
}
