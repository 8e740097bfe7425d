/*
 * One result item of a remote read or write: a data string and a result-code string, both changed
 * through setters.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

/**
 * 远程读写结果的一项：数据与结果码（"0" 为成功）。
 */
public class RWBean {
    private String date;
    private String resultCode;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
