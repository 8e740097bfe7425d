/*
 * Posts a Message with a what code and an optional Bundle to a Handler, skipping a null handler.
 */
package com.zenvilin.uppercomputer.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 向 Handler 发送带数据的消息
 */
public class MessageSender {

    /**
     * handler 为 null（页面未注册）时不发送
     */
    public static void sendMessage(Handler handler, int what, Bundle data) {
        if (handler == null) {
            return;
        }
        // obtainMessage takes a pooled Message already targeted at this handler, and handleMessage
        // later runs on that handler's looper thread.
        Message msg = handler.obtainMessage(what);
        if (data != null) {
            msg.setData(data);
        }
        handler.sendMessage(msg);
    }
}
