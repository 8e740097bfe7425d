/*
 * Static helpers that send HTTP requests through OkHttpUtils. Each call builds a new header map,
 * passes the target through Url.resolve and hands the response to the caller's callback through
 * execute. Subclasses build endpoint strings from baseUrl() and pick one helper: getWithContext
 * for a GET, postJson to send a HttpBase serialized with JsonUtils.toJson, or postRaw to send a
 * ready-made string.
 */
package remote.api;

import android.content.Context;

import com.zenvilin.uppercomputer.http.HttpBase;
import com.zenvilin.uppercomputer.net.Url;
import com.zenvilin.uppercomputer.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import com.zenvilin.uppercomputer.http.callback.ResponseCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import okhttp3.MediaType;

public class HttpApi {
    /**
     * Builds a new map on every call, so no two requests share one header map instance.
     */
    private static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
        headers.put("accept-language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3");
        headers.put("cache-control", "no-cache");
        return headers;
    }

    /**
     * Tags the request with the context so requests can later be grouped by that tag; neither post
     * helper sets a tag.
     */
    protected static void getWithContext(Context context, String requestUrl, ResponseCallback callback) {
        OkHttpUtils.get()
                .headers(defaultHeaders())
                .url(Url.resolve(requestUrl))
                .tag(context)
                .build()
                .execute(callback);
    }

    protected static void postJson(String requestUrl, final HttpBase request, ResponseCallback callback) {
        OkHttpUtils.postString()
                .url(Url.resolve(requestUrl))
                .headers(defaultHeaders())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonUtils.toJson(request))
                .build()
                .execute(callback);
    }

    /**
     * Works like postJson but sends raw exactly as given, with no serialization step, and accepts
     * any Callback type rather than only ResponseCallback.
     */
    protected static void postRaw(String requestUrl, String raw, Callback<?> callback) {
        OkHttpUtils.postString()
                .url(Url.resolve(requestUrl))
                .headers(defaultHeaders())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(raw)
                .build()
                .execute(callback);
    }

    /**
     * Every endpoint in WbApi and WebApi starts with this root except selectAllMpVersions, which
     * writes out its own host and port.
     */
    protected static String baseUrl() {
        return "http://203.0.113.10:28080";
    }
}
