// Stand-in for okhttputils (hongyang) PostStringBuilder, which is not served: a POST of a text
// body on the served OkHttp 3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of a string body (plain text by default).
 */
public class PostStringBuilder {
    private String url;
    private Object tag;
    private Map<String, String> headers;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    private String content = "";

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostStringBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        // A null content is sent as an empty body here; the library's PostStringRequest throws
        // IllegalArgumentException for null content.
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(mediaType, content == null ? "" : content)).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return new RequestCall(builder.build());
    }
}
