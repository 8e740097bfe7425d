/*
 * Holds the error code and message lifted from a reply, together with the reply's whole raw text.
 */
package com.zenvilin.uppercomputer.http;

/**
 * remote.api 请求的返回：errorCode / errorMsg，result 为整个返回体的 JSON 文本，
 * 由调用方再解析成各自的 Response 类。
 */
public class ErrorResponse {
    private String errorCode;
    private String errorMsg;
    /**
     * Being transient keeps the raw text out of Java serialization, and toString leaves it out
     * too, so log lines show only the code and message.
     */
    private transient String result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ErrorResponse{errorCode='" + errorCode + "', errorMsg='" + errorMsg + "'}";
    }
}
