package com.zenvilin.uppercomputer.http;

/**
 * 返回结果：code（200 为成功）、message，data 为 JSON 文本（BaseResCallBack 填入）。
 */
public class BaseRes {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseRes{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
