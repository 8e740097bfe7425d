/*
 * Singleton that stores the user's permission list as a JSON string in PreferenceUtils under
 * ConfigHttp.LOGIN_PERMISSIONS.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;

import com.zenvilin.uppercomputer.config.ConfigHttp;

import java.util.ArrayList;

/**
 * 登录后保存用户的权限列表
 */
public class LoginPermissionStore {
    private static final LoginPermissionStore INSTANCE = new LoginPermissionStore();

    private LoginPermissionStore() {
    }

    public static LoginPermissionStore getInstance() {
        return INSTANCE;
    }

    public void saveLoginPermissions(ArrayList<String> permissions, Context context) {
        // Each call overwrites whatever an earlier call stored under the same key.
        PreferenceUtils.getInstance(context).putString(ConfigHttp.LOGIN_PERMISSIONS, JsonUtils.toJson(permissions));
    }
}
