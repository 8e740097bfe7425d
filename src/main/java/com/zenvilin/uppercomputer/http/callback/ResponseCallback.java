/*
 * Turns the okhttp-utils callback into two outcomes. The parse step keeps the raw body and lifts
 * errorCode and errorMsg from it. onResponse then sorts the reply by that code, and transport
 * errors are wrapped into the same ErrorResponse shape.
 */
package com.zenvilin.uppercomputer.http.callback;

import android.util.Log;

import com.zenvilin.uppercomputer.http.ErrorResponse;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * remote.api 请求回调：返回体整体放进 ErrorResponse.result；返回体带 errorCode 且不是
 * "success"（不分大小写）时走 onFailed，网络或解析失败也走 onFailed。
 */
public abstract class ResponseCallback extends com.zhy.http.okhttp.callback.Callback<ErrorResponse> {

    @Override
    public ErrorResponse parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the body to its end, so it is read once and kept; JSONObject throws when
        // the text is not a JSON object.
        String string = response.body().string();
        ErrorResponse res = new ErrorResponse();
        res.setResult(string);
        JSONObject json = new JSONObject(string);
        // optString would give an empty string for a missing key. Checking has first leaves the
        // field null, and onResponse treats null as success.
        if (json.has("errorCode")) {
            res.setErrorCode(json.optString("errorCode"));
        }
        if (json.has("errorMsg")) {
            res.setErrorMsg(json.optString("errorMsg"));
        }
        return res;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorResponse res = new ErrorResponse();
        // Here the code is the request id, not a server code, so it looks like any other failure
        // code.
        res.setErrorCode(String.valueOf(id));
        res.setErrorMsg(e.getMessage());
        Log.d("HttpResponse", "onError " + res);
        onFailed(res);
    }

    @Override
    public void onResponse(ErrorResponse response, int id) {
        // A missing code or "SUCCESS" in any case counts as success; any other value, such as "0",
        // goes to onFailed.
        if (response.getErrorCode() == null || response.getErrorCode().equalsIgnoreCase("success")) {
            onSuccessed(response);
        } else {
            onFailed(response);
        }
    }

    public abstract void onSuccessed(ErrorResponse response);

    public abstract void onFailed(ErrorResponse response);
}
