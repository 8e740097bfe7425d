/*
 * Ends the login session. It clears the token and userId preferences, finishes the activities
 * ActivityStack tracks, then starts the login activity in a fresh task.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 登录会话：退出登录时清除令牌与用户 id，关闭已打开的页面并回到登录页
 */
public class SessionManager {
    private static final String LOGIN_ACTIVITY = "com.zenvilin.uppercomputer.activity.LoginActivity";
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param type 0 用户主动退出或注销账号，2 登录状态已失效
     */
    public void logout(Context context, int type) {
        PreferenceUtils prefs = PreferenceUtils.getInstance(context);
        prefs.remove("token");
        prefs.remove("userId");
        ActivityStack.finishAll();
        // The login activity is addressed by class name within the context's package.
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        // NEW_TASK is needed when context is not an Activity. CLEAR_TASK empties that task, so
        // back does not leave the login page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
