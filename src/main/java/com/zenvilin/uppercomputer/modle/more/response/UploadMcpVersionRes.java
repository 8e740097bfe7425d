/*
 * Mutable record of an upload result, with a getter and a setter for each of its four strings.
 */
package com.zenvilin.uppercomputer.modle.more.response;

/**
 * 主控程序文件上传后的结果：服务器上的文件名、路径、大小和本地文件名。
 */
public class UploadMcpVersionRes {

    private String fileName;
    private String filePath;
    /**
     * Size is kept as text, so it must be parsed before any arithmetic or comparison.
     */
    private String fileSize;
    private String localName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }
}
