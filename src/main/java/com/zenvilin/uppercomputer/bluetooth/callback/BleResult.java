/*
 * An immutable pair of a request's action number and the response string received for it, handed
 * to onSuccess. toString joins the two with a space.
 */
package com.zenvilin.uppercomputer.bluetooth.callback;

/**
 * <pre>
 *     desc   : 回调结果
 * </pre>
 */

public class BleResult {
    //接收到的结果
    private String result;
    //请求命令的Action
    private int action;

    public BleResult(int action,String result){
        this.action = action;
        this.result = result;
    }

    public int getAction() {
        return action;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return action + " " + result;
    }
}
