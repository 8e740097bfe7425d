package com.zenvilin.uppercomputer.http;

/**
 * 基类Request
 *
 * <br>
 * ClassName: BaseReq <br>
 */
public class BaseReq {

}
