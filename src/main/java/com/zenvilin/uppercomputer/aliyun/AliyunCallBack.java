/*
 * Callback contract for an OSS request: onSuccess gets the request and its result, and onFailure
 * gets the request with a client or service exception.
 */
package com.zenvilin.uppercomputer.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface AliyunCallBack<Request,Result>
{
    /**
     * 执行成功后的回调
     * @param request 请求Request
     * @param result 请求Result
     */
    public void onSuccess(Request request, Result result);

    public void onFailure(Request request, ClientException clientException, ServiceException serviceException);
}
