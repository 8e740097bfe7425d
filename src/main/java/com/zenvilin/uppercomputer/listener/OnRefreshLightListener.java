package com.zenvilin.uppercomputer.listener;

/**
 * 召梯指令发送完后通知刷新楼层灯：floor 为楼层，type 0 为内呼，1 为外呼。
 */
public interface OnRefreshLightListener {
    void onRefreshLight(int floor, int type);
}
