/*
 * Adapts okhttp-utils callbacks for requests answered with RWReaponse JSON. The body is parsed
 * into RWReaponse, and an errorCode of success goes to onSuccessed. Transport errors and any other
 * code are both turned into an ApiResult and sent to onFailed, which subclasses implement.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

import android.util.Log;

import com.zenvilin.uppercomputer.http.ApiResult;
import com.zenvilin.uppercomputer.utils.JsonUtils;

import okhttp3.Call;
import okhttp3.Response;

import com.zhy.http.okhttp.callback.Callback;

/************************************************
 * function description: 网络回调
 **********************************************/
public abstract class MacAddressCallBack  extends Callback<RWReaponse> {

    @Override
    public void onError(Call call, Exception e, int id) {
        // The request id, not an HTTP status, becomes the result code.
        ApiResult result = new ApiResult();
        result.setCode(id);
        result.setMessage(e.getMessage());
        onFailed(result);
        Log.d("HttpResponse", "onError " + result.toString());
    }

    @Override
    public RWReaponse parseNetworkResponse(Response response, int id) throws Exception {
        return (RWReaponse) JsonUtils.fromJson(response.body().string(), RWReaponse.class);
    }

    @Override
    public void onResponse(RWReaponse response, int id) {
        Log.d("HttpResponse", "onResponse " + response.toString());
        // The comparison ignores case, so "SUCCESS" or "Success" also count as success.
        if (response.getErrorCode().equalsIgnoreCase("success")) {
            onSuccessed(response);
        } else {
            // A server-side failure reports the request id with the server's errorMsg.
            ApiResult result = new ApiResult();
            result.setCode(id);
            result.setMessage(response.getErrorMsg());
            onFailed(result);
        }
    }

    public abstract void onSuccessed(RWReaponse response);

    public abstract void onFailed(ApiResult result);
}
