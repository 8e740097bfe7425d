package com.zenvilin.uppercomputer.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面间事件总线入口：所有页面共用 greenrobot 的默认总线，订阅方法用 @Subscribe 标注
 */
public class EventBusHelper {

    private EventBusHelper() {
    }

    /**
     * 返回默认总线，post/register/unregister 都作用在同一个实例上
     */
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
