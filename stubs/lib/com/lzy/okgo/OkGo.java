/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry serves: only the members the
 * app calls. Requests run on OkHttp (served) and their callbacks are delivered on the main thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final OkGo INSTANCE = new OkGo();

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Cancels the running calls that were built with this tag; their callbacks get onError. */
    public void cancelTag(Object tag) {
        for (okhttp3.Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
