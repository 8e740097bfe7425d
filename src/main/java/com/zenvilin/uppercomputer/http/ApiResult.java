/*
 * Holds a reply's status code, message and payload typed by T; the fields are public and also have
 * setters, and toString prints all three for logging.
 */
package com.zenvilin.uppercomputer.http;

/**
 * 服务端通用返回：code、message 与 data。
 */
public class ApiResult<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
