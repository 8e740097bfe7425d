/*
 * Stand-in for OkGo's response holder (see com.lzy.okgo.OkGo).
 */
package com.lzy.okgo.model;

/**
 * Holds only body and exception, unlike OkGo's Response.
 */
public class Response<T> {
    private T body;
    private Throwable exception;

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
