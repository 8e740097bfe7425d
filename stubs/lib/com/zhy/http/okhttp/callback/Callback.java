// Stand-in for okhttputils (hongyang) com.zhy.http.okhttp.callback.Callback, which is not served.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request callback: parseNetworkResponse runs on the network thread, the others on the main
 * thread.
 */
public abstract class Callback<T> {

    /** Before the request is sent (main thread). */
    public void onBefore(Request request, int id) {
    }

    /** After onResponse or onError (main thread). */
    public void onAfter(int id) {
    }

    /** Download progress, 0..1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Only a successful HTTP code is parsed; any other goes to onError. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public static Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
