/*
 * Converts an OkGo response into an object of type T and chooses the parser by the kind of type it
 * holds. A Class given at construction goes straight to parseClass. Otherwise the type comes from
 * the constructor or, failing that, from the type argument of a subclass's generic superclass.
 * LzyResponse types are checked by their code field and either returned or turned into an
 * exception, and other types are read by JsonUtils through a JsonReader.
 */
package com.zenvilin.uppercomputer.http.callback;

import com.google.gson.stream.JsonReader;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        /* 如果我们既没有通过构造函数设置type，又没有通过构造函数设置class，默认走当前逻辑，并判断泛型类型是否包含泛型 */
        if (type == null) {
            if (clazz != null) return parseClass(response, clazz);
            // This lookup needs a subclass such as new JsonConvert<Foo>(){}, whose superclass
            // carries the argument; the found type is then kept in the field, so later calls skip
            // it.
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }

        if (type instanceof ParameterizedType) return parseParameterizedType(response, (ParameterizedType) type);//解析待泛型的类型
        else if (type instanceof Class) return parseClass(response, (Class<?>) type);//解析不带泛型的类型
        else return parseType(response, type);//解析没有通配符的类型,例如 List<String>。
    }

    /**
     * 解析不带泛型的类型
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray are built from the full body text; any other class is
        // read by Gson from the stream, after which the response is closed.
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T data = (T) JsonUtils.fromJson(jsonReader, rawType);
            response.close();
            return data;
        }
    }

    /**
     * 解析没有通配符的类型,例如 List<String>。
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = (T) JsonUtils.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    /**
     * 解析待泛型的类型
     * RawType + ActualTypeArguments 统称即为ParameterizedType
     * 以 LzyResponse<Lzy<List<String>>> 为例
     *
     * @param response
     * @param type     这里包含泛型的类型
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        Type rawType = type.getRawType();                  // 泛型的实际类型 LzyResponse<Lzy<List<String>>> 中的 LzyResponse
        Type typeArgument = type.getActualTypeArguments()[0]; // 泛型的参数   LzyResponse<Lzy<List<String>>> 中的 Lzy<List<String>>

        // Anything not wrapped in LzyResponse, such as List<String>, is parsed whole using its
        // full generic type.
        if (rawType != LzyResponse.class) {
            /* 无数据类型,直接解析数据并返回 */
            T data = (T) JsonUtils.fromJson(jsonReader, type);      // 直接将它的泛型信息转成对象，例如 List<String>
            response.close();
            return data;

        } else {
            // LzyResponse<Void> is read as a SimpleResponse, which has no data field, and copied
            // into an LzyResponse whose data stays null.
            if (typeArgument == Void.class) {
                /* 有数据类型,但是没有data数据 */
                SimpleResponse simpleResponse = (SimpleResponse) JsonUtils.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toLzyResponse();

            } else {
                /* 有数据类型,有data数据 */
                LzyResponse lzyResponse = (LzyResponse) JsonUtils.fromJson(jsonReader, type);
                response.close();
                // code must be an integer string: 1 returns the response, 0 and -1 get their own
                // messages, and any other value such as 5 throws with that code in the message; a
                // null or non-numeric code makes parseInt throw NumberFormatException.
                int code = Integer.parseInt(lzyResponse.code);
                if (code == 1) {
                    return (T) lzyResponse;
                } else if (code == 0) {
                    throw new IllegalStateException("请先登录," + lzyResponse.msg);
                } else if (code == -1) {
                    throw new IllegalStateException("请求失败," + lzyResponse.msg);
                } else {
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
                }
            }
        }

    }

}
