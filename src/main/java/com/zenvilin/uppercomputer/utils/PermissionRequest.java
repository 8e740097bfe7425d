/*
 * Asks for runtime permissions through the permission library and reduces its answer to one
 * Boolean. Calls go in the order request, then subscribe.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;

import com.zenvilin.uppercomputer.listener.PermissionResultCallback;

import java.util.List;

import permission.PermissionListener;
import permission.PermissionManager;

/**
 * 运行时权限申请：request(权限...) 指定要申请的权限，subscribe(回调) 发起申请，
 * 用户作答后回调一次，true 表示全部已授予。已全部授予时不弹窗，立即回调 true。
 */
public class PermissionRequest {
    private final Context context;
    /**
     * Starts as an empty array, so subscribe before request hands the library an empty list rather
     * than null.
     */
    private String[] permissions = new String[0];

    /**
     * @param context Activity，或包着 Activity 的 Context（申请时需要由它弹出系统授权框）
     */
    public PermissionRequest(Context context) {
        this.context = context;
    }

    /**
     * 记下本次要申请的权限，返回自身以便接着 subscribe
     */
    public PermissionRequest request(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void subscribe(PermissionResultCallback<Boolean> callback) {
        PermissionManager.with(context)
                .permissions(permissions)
                .request(new PermissionListener() {
                    @Override
                    public void onResult(List<String> granted, boolean hasAllPermission) {
                        // hasAllPermission is passed on unchanged, so a partial grant reports
                        // false.
                        callback.onResult(hasAllPermission);
                    }

                    @Override
                    public void onDenied(List<String> grantedPermissions, boolean hasAnyPermission) {
                        // Any denial reports false, and the list of permissions that were granted
                        // is not passed on.
                        callback.onResult(false);
                    }
                });
    }
}
