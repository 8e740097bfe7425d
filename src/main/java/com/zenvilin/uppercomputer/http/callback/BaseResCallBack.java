/*
 * Turns a response body into a BaseRes via JsonUtils and copies the raw text of a JSON object
 * under data into it. It then routes the result: code 200 goes to onSuccessed and any other code
 * to onFailed, while transport errors are wrapped into a BaseRes and also sent to onFailed.
 */
package com.zenvilin.uppercomputer.http.callback;

import android.util.Log;

import com.zenvilin.uppercomputer.http.BaseRes;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class BaseResCallBack extends Callback<BaseRes> {

    @Override
    public BaseRes parseNetworkResponse(Response response, int id) throws Exception {
        // A body can be read only once, so the text is kept and parsed twice, once by JsonUtils
        // and once by JSONObject.
        String string = response.body().string();
        BaseRes baseRes= (BaseRes) JsonUtils.fromJson(string, BaseRes.class);
        if (baseRes == null) {
            return null;
        }

        try {
            JSONObject datajsonObject = new JSONObject(string);
            // only an object under "data" is kept; anything else fails the cast and is skipped
            JSONObject data = (JSONObject) datajsonObject.get("data");
            if (data != null) {
                baseRes.setData(data.toString());
            }
        } catch (Exception e) {
        }
        return baseRes;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        BaseRes baseRes = new BaseRes();
        // The request id is stored as the code, so onFailed sees the id rather than a server code.
        baseRes.setCode(id);
        baseRes.setMessage(e.getMessage());

        onFailed(baseRes);
        Log.d("HttpResponse", "onError " + baseRes.toString());
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        Log.d("HttpResponse", "onBefore " + request.headers().toString());
    }

    @Override
    public void onResponse(BaseRes baseres, int id) {
        Log.d("HttpResponse", "onResponse " + baseres);
        if (baseres != null) {
            if (baseres.getCode()==200) {
                onSuccessed(baseres);
            } else {
                onFailed(baseres);
            }
        } else {
            Log.d("HttpResponse", "onResponse is null");
        }
    }

    public abstract void onSuccessed(BaseRes baseRes);

    public abstract void onFailed(BaseRes baseRes);

}
