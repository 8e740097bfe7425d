/*
 * An abstract per-request callback that a queue can hold. Beside the three hooks for background
 * work, success and failure, it carries the request command, its action number, an address, a
 * description and the raw result. The result handlers store the response here, then read the
 * request and action back to choose and report the outcome.
 */
package com.zenvilin.uppercomputer.bluetooth.callback;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;
import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

/**
 * <pre>
 *     desc   : CallBack回调，等待CallBack放到队列中时先封装一个基本对象
 * </pre>
 */

public abstract class BleCallBack {

    //回调结果
    private String result;
    //请求命令
    private String request;
    //地址
    private String adds;
    //请求描述
    private String descrip;
    //请求命令的Action
    private int action;

    /**
     * 后台处理命令，用于超时处理回调
     * @param request
     */
    public abstract void onBackground(BleRequest request);

    /**
     * 成功的回调
     * @param result
     */
    public abstract void onSuccess(BleResult result);

    /**
     * 失败的回调
     * @param error
     */
    public abstract void onFailure(BleError error);

    public String getResult() {
        return result;
    }
    public String getRequest() {
        return request;
    }
    public void setRequest(String request) {
        this.request = request;
    }
    public int getAction() {
        return action;
    }
    public void setAction(int action) {
        this.action = action;
    }
    /**
     * The result handlers fill this before dispatching the callback, so getResult returns null
     * until a response has been matched.
     */
    public void setResult(String result) {
        this.result = result;
    }
    public void setAdds(String adds){this.adds = adds;}
    public String getAdds(){return this.adds;}
    public void setDescrip(String descrip){this.descrip = descrip;}
    public String getDescrip(){return this.descrip;}

}
