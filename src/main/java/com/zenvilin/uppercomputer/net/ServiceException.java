/*
 * Checked exception whose message is also kept in msg and returned unchanged by getMsg.
 */
package com.zenvilin.uppercomputer.net;

/**
 * 请求失败的原因，msg 为给用户看的说明
 */
public class ServiceException extends Exception {
    private final String msg;

    public ServiceException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
