package com.zenvilin.uppercomputer.aliyun;

/**
 * Called on the main thread with one signed URL.
 */
public interface OnSignUrlCallBack
{
    /**
     * 执行成功后的回调
     * @param url 请求url
     */
    public void onSignUrl(String url);
}
