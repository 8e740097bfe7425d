/*
 * Immutable wrapper around one raw notification frame; the array is stored as given, not copied.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.event;

/**
 * 读头通过蓝牙通知返回的一帧数据（EventBus 事件）。
 */
public class BlueResponseEvent {
    private final byte[] bytes;

    public BlueResponseEvent(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
