/*
 * A single string argument carries the path tied to the clicked field.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 保存弹窗中路径一栏被点击时的回调。
 */
public interface PathListener {
    void onPathClick(String path);
}
