package com.zenvilin.uppercomputer.http;

/**
 * 返回结果：code（200 为成功）、message，data 为 JSON 文本（BaseResCallBack 填入）。
 */
public class BaseRes extends ApiResult<String> {
}
