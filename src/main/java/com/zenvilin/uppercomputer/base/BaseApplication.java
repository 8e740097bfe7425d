package com.zenvilin.uppercomputer.base;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

/**
 * 应用入口，保存全局唯一实例，初始化网络请求库
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }
}
