/*
 * Stand-in for OkGo's converter (com.lzy.okgo.convert.Converter, see com.lzy.okgo.OkGo): turns the
 * raw OkHttp answer into the result type.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
