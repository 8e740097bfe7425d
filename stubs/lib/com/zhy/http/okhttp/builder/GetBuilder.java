// Stand-in for okhttputils (hongyang) GetBuilder, which is not served: a GET on the served OkHttp 3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Request;

/**
 * GET request builder.
 */
public class GetBuilder {
    private String url;
    private Object tag;
    private Map<String, String> headers;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestCall build() {
        // The URL goes out as given; the library's GetBuilder also appends params() as a query
        // string.
        Request.Builder builder = new Request.Builder().url(url).get().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return new RequestCall(builder.build());
    }
}
