package com.zenvilin.uppercomputer.bluetooth.bean;

import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;

/**
 * <pre>
 *     desc   : 命令队列中的一条蓝牙请求：命令帧（十六进制字符串）、请求的 Action 和它的回调
 * </pre>
 * CommandQueue 轮到它时调用 callBack.onBackground(this)，由回调把命令发给 BluetoothLeService。
 */
public class BleRequest {

    //请求命令的Action
    private int action;
    //命令帧
    private String command;
    //回调
    private BleCallBack callBack;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public BleCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(BleCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public String toString() {
        return action + " " + command;
    }
}
