/*
 * Tracks a batch of uploads. It holds a list of OssUploadBean entries, each with its own path,
 * name, size and success flag, plus a success flag and result message for the whole batch and a
 * maximum image size. Callers supply the list with setUploadList and record outcomes through the
 * setters. getUpLoadServiceList builds a separate list of entry names from the current list.
 */
package com.zenvilin.uppercomputer.bean;

import java.util.ArrayList;
import java.util.List;

public class OssUploadListBean {

    private List<OssUploadBean> uploadList;
    private boolean isUploadSuccess;
    private String uploadResultMessage;
    /**
     * Starts at 0 until setMaxImageSize is called; this class never checks any entry's size
     * against it.
     */
    private long maxImageSize = 0;

    public OssUploadListBean() {}

    public long getMaxImageSize() {
        return maxImageSize;
    }

    /**
     * Builds a new list on every call, in the same order as uploadList, so changing the result
     * never touches the entries. A null uploadList yields an empty list, and duplicate names are
     * kept; for example, entries named a, b and a give [a, b, a].
     */
    public ArrayList<String> getUpLoadServiceList(){
        ArrayList<String> upLoadServiceList = new ArrayList<>();
        if (uploadList != null) {
            for (OssUploadBean ossUploadBean : uploadList) {
                upLoadServiceList.add(ossUploadBean.getName());
            }
        }
        return upLoadServiceList;
    }

    public List<OssUploadBean> getUploadList() {
        return uploadList;
    }

    public String getUploadResultMessage() {
        return uploadResultMessage;
    }

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setMaxImageSize(long maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    public void setUploadList(List<OssUploadBean> uploadList) {
        this.uploadList = uploadList;
    }

    public void setUploadResultMessage(String uploadResultMessage) {
        this.uploadResultMessage = uploadResultMessage;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    public static class OssUploadBean {
        private String path;
        private String name;
        private long size;
        private boolean isUploadSuccess;

        /**
         * This no-argument constructor is private, so outside code must use the two-argument
         * constructor. That constructor leaves size at 0 and marks the entry as not yet uploaded.
         */
        private OssUploadBean() {}
        public OssUploadBean(String path, String name) {
            this.path = path;
            this.name = name;
            this.isUploadSuccess = false;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        public boolean isUploadSuccess() {
            return isUploadSuccess;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setUploadSuccess(boolean uploadSuccess) {
            isUploadSuccess = uploadSuccess;
        }
    }
}
