/*
 * Parses a response body into a BaseResponse, logs it, and routes it by errorCode: the text
 * success goes to onSuccessed and any other code to onFailed. Transport errors are wrapped into a
 * BaseResponse carrying the request id as its code and passed to onFailed.
 */
package com.zenvilin.uppercomputer.http.callback;

import android.util.Log;

import com.zenvilin.uppercomputer.http.BaseResponse;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseResponseCallBack extends Callback<BaseResponse> {

    @Override
    public BaseResponse parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        BaseResponse baseRes;
        if (string.contains("\"result\"")) {
            baseRes = (BaseResponse) JsonUtils.fromJson(string, BaseResponse.class);
        } else {
            baseRes = (BaseResponse) JsonUtils.fromJson(string, BaseResponse.class);
        }
        // A null parse result is passed on as null, and onResponse then only logs it.
        if (baseRes == null) {
            return null;
        }
        Log.d("HttpResponse", "parseNetworkResponse " + baseRes.toString());
        return baseRes;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        BaseResponse baseRes = new BaseResponse();
        // The request id becomes the error code and the exception text the message, so onFailed
        // sees the same shape as a server failure.
        baseRes.setErrorCode(String.valueOf(id));
        baseRes.setErrorMsg(e.getMessage());

        onFailed(baseRes);
        Log.d("HttpResponse", "onError " + baseRes.toString());
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        Log.d("HttpResponse", "onBefore " + request.headers().toString());
    }

    @Override
    public void onResponse(BaseResponse baseres, int id) {
        Log.d("HttpResponse", "onResponse " + baseres);
        if (baseres != null) {
            // The match ignores case, so SUCCESS and Success both count as success.
            if (baseres.getErrorCode().equalsIgnoreCase("success")) {
                onSuccessed(baseres);
            } else {
                onFailed(baseres);
            }
        } else {
            Log.d("HttpResponse", "onResponse is null");
        }
    }

    public abstract void onSuccessed(BaseResponse baseRes);

    public abstract void onFailed(BaseResponse baseRes);

}
