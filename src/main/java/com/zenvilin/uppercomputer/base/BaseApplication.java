package com.zenvilin.uppercomputer.base;

import android.app.Application;

/**
 * 应用入口，保存全局唯一实例
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
