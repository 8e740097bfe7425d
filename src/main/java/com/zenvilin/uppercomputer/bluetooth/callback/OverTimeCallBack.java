/*
 * Adds a timeout and retry loop to BleCallBack. onBackground does the work through doBackgroud
 * and, when a timeout is set, posts a delayed message carrying the request. If that message fires
 * before onSuccess has set the success flag, the handler either resends by calling onBackground
 * again, using up one retry, or reports a 403 failure once no retries are left. Subclasses
 * implement onSuccessResult rather than onSuccess, so the flag is set before their code runs.
 */
package com.zenvilin.uppercomputer.bluetooth.callback;

import android.os.Handler;
import android.os.Message;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;
import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

/**
 * <pre>
 *     desc   : 超时失败重试机制
 * </pre>
 */

public abstract class OverTimeCallBack extends BleCallBack {
    private final String TAG = "OverTimeBleCallBack";

    private final int MSG_WHAT_OVER_TIME = 0;
    //超时时间
    private long overTime;
    //是否成功回调
    private boolean isSuccess;
    //重试次数
    private int tryCount = 0;

    /**
     * The Handler is built with no Looper argument, so it uses the creating thread's looper, and
     * the timeout check runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BleRequest request = (BleRequest) msg.obj;
            if (msg.what == MSG_WHAT_OVER_TIME && !isSuccess){
                // With tryCount set to 2, the first two timeouts each resend the request and the
                // third reports the failure.
                if (tryCount <= 0){
                    final BleError error = new BleError(request.getAction(),403,request.getCommand() + " \u5199\u5165\u8d85\u65f6");
                    error.setRequest(request.getCommand());
                    onFailure(error);
                }else{
                    tryCount --;
                    if (request == null){
                        return;
                    }
                    onBackground(request);
                }
            }
        }
    };

    /**
     * 后台处理
     * @param request
     */
    public abstract void doBackgroud(BleRequest request);

    /**
     * 写入处理
     * @param request
     *
     */
    @Override
    public void onBackground(BleRequest request) {
        doBackgroud(request);
        if (overTime > 0){
            // Clearing the flag on each send arms this attempt's timeout. A zero or negative
            // timeout sends once with no timeout check at all.
            isSuccess = false;
            Message msg = handler.obtainMessage();
            msg.what = MSG_WHAT_OVER_TIME;
            msg.obj = request;
            handler.sendMessageDelayed(msg,overTime);
        }
    }

    /**
     * 成功
     * @param result
     */
    @Override
    public void onSuccess(final BleResult result) {
        isSuccess = true;
        onSuccessResult(result);
    }

    public abstract void onSuccessResult(BleResult result);


    /**
     * 设置超时时间
     * @param overTime
     */
    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    /**
     * 设置请求重试次数
     * @param count
     */
    public void setTrySendCount(int count){
        this.tryCount = count;
    }
}
