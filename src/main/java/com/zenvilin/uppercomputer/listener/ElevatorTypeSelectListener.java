/*
 * The data arrives untyped, so each implementation casts it to its expected type.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 选择回调：把选中的数据（电梯类型、路径、查询条件、位置等）交给调用方。
 */
public interface ElevatorTypeSelectListener {
    void OnCallBack(Object data);
}
