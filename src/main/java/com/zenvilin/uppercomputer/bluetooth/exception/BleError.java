package com.zenvilin.uppercomputer.bluetooth.exception;

/**
 * <pre>
 *     desc   : 蓝牙请求失败的结果，交给 BleCallBack.onFailure
 * </pre>
 * action 为请求的 Action，code 为错误码（401 写入失败、402 长度/校验错误、403 写入超时、404 数据或模式错误、
 * 2300 及控制器状态字节 24~31 等），message 为带上回复内容的说明，request 为出错的命令帧（可为空）。
 */
public class BleError {

    private final int action;
    private final int code;
    private final String message;
    private String request;

    public BleError(int action, int code, String message) {
        this.action = action;
        this.code = code;
        this.message = message;
    }

    public int getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return action + " " + code + " " + message;
    }
}
