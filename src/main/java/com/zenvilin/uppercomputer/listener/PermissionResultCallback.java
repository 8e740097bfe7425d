package com.zenvilin.uppercomputer.listener;

/**
 * 权限申请结果回调：PermissionRequest.subscribe 在用户作答后调用一次，
 * 参数为 true 表示申请的权限全部已授予。
 */
public interface PermissionResultCallback<T> {
    void onResult(T result);
}
