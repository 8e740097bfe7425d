/*
 * Shared integer status codes that DateCallBack and LoginUtils pass as the type argument of their
 * callbacks. Implementing this interface lets a class use the constants without the BaseState
 * prefix.
 */
package com.zenvilin.uppercomputer.net;

public interface BaseState {

	/**
	 * 无数据
	 */
	public final int TYPE_NO_DATA = 0;

	/**
	 * 没有网络
	 */
	public final int TYPE_NO_NET = 1;
	
	/**
	 * 请求成功
	 */
	public final int TYPE_SUCCESS = 2;
	
	/**
	 * 请求服务器失败
	 */
	public final int TYPE_FAILURE = 3;
	
	/**
	 * 接口超时
	 */
	public final int TYPE_TIME_OUT = 4;
	
	/**
	 * 返回码非0但未标记失败的返回，不保存缓存数据
	 */
	public final int TYPE_OTHER = 5;
	
	/**
	 * 取消请求
	 */
	public final int TYPE_CANCLE = 6;
	
	/**
	 * 刷新
	 */
	public final int TYPE_REFRESH = 7;
	
	/**
	 * 数据错误
	 */
	public final int TYPE_DATA_ERROR = 8;
	
	
}
