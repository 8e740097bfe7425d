/*
 * Stand-in for OkGo's request base (see com.lzy.okgo.OkGo): builds the OkHttp call, runs it off the
 * main thread and hands the result to the callback on the main thread. The URL goes through the
 * app's backend setting (net/Url.resolve).
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.zenvilin.uppercomputer.net.Url;

import java.io.IOException;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder newBuilder();

    public void execute(Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request = newBuilder().url(Url.resolve(url)).tag(tag).build();
        new Thread(() -> {
            Response<T> response = new Response<>();
            try (okhttp3.Response raw = OkGo.client().newCall(request).execute()) {
                if (!raw.isSuccessful()) {
                    throw new IOException("HTTP " + raw.code());
                }
                response.setBody(callback.convertResponse(raw));
                MAIN.post(() -> callback.onSuccess(response));
            } catch (Throwable e) {
                response.setException(e);
                MAIN.post(() -> callback.onError(response));
            }
        }).start();
    }
}
