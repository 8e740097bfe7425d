/*
 * No-op implementations of both AliyunCallBack methods, so a subclass overrides only the one it
 * needs; UIDisplay takes this type for upload results.
 */
package com.zenvilin.uppercomputer.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public abstract class DefaultCallBack<Request,Result> implements AliyunCallBack<Request, Result>
{
    @Override
    public void onSuccess(Request request, Result result)
    {

    }

    @Override
    public void onFailure(Request request, ClientException clientException, ServiceException serviceException)
    {

    }
}
