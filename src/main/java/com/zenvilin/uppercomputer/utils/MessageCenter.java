/*
 * Process-wide registry of named callbacks. A receiver registers under a name; dispatch looks the
 * name up and runs that callback's receiveMessage synchronously on the sender's thread. The
 * concurrent map lets registration and lookup happen on different threads.
 */
package com.zenvilin.uppercomputer.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 页面之间传递消息：接收方按名称登记回调，发送方按名称投递；同名再次登记会替换旧的回调
 */
public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();
    /**
     * ConcurrentHashMap rejects null keys and values, so registering with a null name or callback
     * throws.
     */
    private final Map<String, MessageCallback> callbacks = new ConcurrentHashMap<>();

    private MessageCenter() {
    }

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public void register(String name, MessageCallback callback) {
        callbacks.put(name, callback);
    }

    /**
     * 没有登记该名称时返回一个丢弃消息的回调
     */
    public MessageCallback getCallback(String name) {
        MessageCallback callback = callbacks.get(name);
        // The no-op fallback is built per call and never stored, so a later register still takes
        // effect.
        return callback != null ? callback : new MessageCallback() {
            @Override
            protected void receiveMessage(int code, Object msg) {
            }
        };
    }

    public void dispatch(String name, int code, Object msg) {
        getCallback(name).pushMessage(code, msg);
    }

    public abstract static class MessageCallback {

        public void pushMessage(int code, Object msg) {
            receiveMessage(code, msg);
        }

        protected abstract void receiveMessage(int code, Object msg);
    }
}
