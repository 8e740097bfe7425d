package com.zenvilin.uppercomputer.http;

/**
 * 请求体基类：子类的字段由 JsonUtils.toJson 转成 JSON 请求体（remote.api.HttpApi.postJson）。
 */
public class HttpBase {
}
