/*
 * Both values are untyped, so callers and implementers must agree on the types.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 选择回调：位置（或第一项）与选中的数据。
 */
public interface SelectListener {
    void OnCallBack(Object o1, Object o2);
}
