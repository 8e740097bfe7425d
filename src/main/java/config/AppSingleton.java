/*
 * Provides one lazily created shared instance that builds an address string from the value stored
 * under userId and returns a fixed location service name.
 */
package config;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

/**
 * AppSingleton - 单例类
 * <p>
 * 功能：
 * - 提供全局唯一实例
 * - 提供检查详情地址字符串与定位服务名称
 */
public class AppSingleton {
    // 单例实例
    private static AppSingleton instance;

    // 私有构造函数
    private AppSingleton() {
    }

    // 获取单例实例
    public static AppSingleton getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (AppSingleton.class) {
                if (instance == null) {
                    instance = new AppSingleton();
                }
            }
        }
        return instance;
    }

    // 用户 ID 拼接检查详情地址
    public String getCheckUpDetailsUrl() {
        // The stored userId value is placed in front of the address, not after it.
        return PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("userId")
                + "http://server.examplecache_check_up_details";
    }

    // 定位服务名称
    public String getLocationServiceName() {
        return "location_service";
    }
}
