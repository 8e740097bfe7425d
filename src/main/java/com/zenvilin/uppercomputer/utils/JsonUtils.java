/*
 * Wraps three shared Gson instances: a default one, one that writes null fields, and one limited
 * to @Expose fields. String input fails soft and returns null, while stream input lets parse
 * errors through to the caller.
 */
package com.zenvilin.uppercomputer.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 的 JSON 与对象互转
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();
    private static final Gson GSON_WITH_NULLS = new GsonBuilder().serializeNulls().create();
    private static final Gson GSON_EXPOSED = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * type 可以是 Class 或 TypeToken 的 Type；json 为 null 或格式不对时返回 null
     */
    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 从流读取，格式错误时抛出 JsonParseException（网络回调的转换器交由调用方处理）
     */
    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }

    /**
     * json 数组转 List；格式不对时返回 null
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        // getParameterized builds List<clazz>, so the elements become clazz objects. Using a plain
        // List type would give Gson maps instead.
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * 值为 null 的字段不输出
     */
    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * 值为 null 的字段也输出为 null（保存文件时保留完整字段）
     */
    public static String toJsonWithNulls(Object obj) {
        return GSON_WITH_NULLS.toJson(obj);
    }

    /**
     * 只输出带 @Expose 注解的字段
     */
    public static String toExposedJson(Object obj) {
        return GSON_EXPOSED.toJson(obj);
    }
}
