/*
 * All three arguments are Objects, so implementers must cast each one.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 列表输入框内容变化回调。
 * type：哪一个输入框；position：所在行（输入框的 tag）；where：输入后的内容。
 */
public interface TextChangeListener {
    void OnCallBack(Object type, Object position, Object where);
}
