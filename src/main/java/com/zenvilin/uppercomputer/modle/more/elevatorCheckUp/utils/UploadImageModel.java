/*
 * Mutable record of one image to upload: its local path, object name, tag, and two result flags
 * set by whoever runs the upload.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils;

/**
 * 一张待上传到 OSS 的图片：本地路径、对象名、标记，以及上传结果。
 */
public class UploadImageModel {

    private String imagePath;
    private String ossName;
    private String tag;
    /**
     * Success and error are separate flags that both start false, so a record with both false has
     * not been marked either way; nothing here keeps them exclusive.
     */
    private boolean uploadSuccess;
    private boolean error;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getOssName() {
        return ossName;
    }

    public void setOssName(String ossName) {
        this.ossName = ossName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
