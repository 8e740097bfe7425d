package com.zenvilin.uppercomputer.aliyun;

import java.util.List;

/**
 * Called on the main thread with keys replaced by signed URLs.
 */
public interface OnSignListUrlCallBack
{
    /**
     * 执行成功后的回调
     * @param list 请求list
     */
    public void onSignListUrl(List<String> list);
}
