/*
 * Signals only that the link exists; it carries no connection details.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * ROMLoader 连接建立后的回调。
 */
public interface LinkedListener {
    void onLinked();
}
