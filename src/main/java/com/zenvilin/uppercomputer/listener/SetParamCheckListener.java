/*
 * checks arrives as an Object; cast it back to boolean[] to read it.
 */
package com.zenvilin.uppercomputer.listener;

/**
 * 位参数复选框变化：checks 是全部勾选状态（boolean[]），isChecked 是刚变化那一项的新状态
 */
public interface SetParamCheckListener {

    void onCheckChanged(Object checks, boolean isChecked);
}
