/*
 * Picks the JSON target type from the subclass's declared type argument.
 */
package com.zenvilin.uppercomputer.http.callback;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * okgo 回调：返回体按匿名子类的类型参数（如 ApiResult&lt;List&lt;FileBean&gt;&gt;）用 JsonConvert 解析。
 */
public abstract class ApiCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        Type genType = getClass().getGenericSuperclass();
        // This works only for a direct subclass that names a concrete type, such as new
        // ApiCallback<ApiResult<String>>() {}. A raw subclass makes the cast to ParameterizedType
        // fail.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        return new JsonConvert<T>(type).convertResponse(response);
    }
}
