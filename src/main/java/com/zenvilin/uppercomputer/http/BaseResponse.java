/*
 * Holds a server reply as an error code, an error message and an optional JSON result object;
 * getResult flattens the result to text and toString joins all three for logging.
 */
package com.zenvilin.uppercomputer.http;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.zenvilin.uppercomputer.utils.JsonUtils;

public class BaseResponse {

    /**
     * Expose matters only when the Gson instance excludes unannotated fields; result has no such
     * mark.
     */
    @Expose
    protected String errorCode;// 返回错误码
    @Expose
    protected String errorMsg;// 错误描述
    protected JsonObject result;

    public BaseResponse() {
    }

    public BaseResponse(String code, String errmsg) {
        this.errorCode = code;
        this.errorMsg = errmsg;
    }

    public void setErrorCode(String code) {
        this.errorCode = code;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getResult() {
        // An absent result reads as an empty string rather than null.
        return result == null ? "" : result.toString();
    }

    public void setResult(JsonObject data) {
        this.result = data;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + " errorMsg:" + errorMsg + " result:"
                + JsonUtils.toJson(result);
    }
}
