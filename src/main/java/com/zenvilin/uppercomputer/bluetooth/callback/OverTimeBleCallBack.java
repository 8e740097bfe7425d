/*
 * Adds a timeout and retries to a BLE callback. onBackground lets the subclass send through
 * doBackgroud, then posts a delayed message that fires after overTime milliseconds. If onSuccess
 * has not run by then, the handler resends until the retry count is used up. After that it reports
 * a 403 timeout failure.
 */
package com.zenvilin.uppercomputer.bluetooth.callback;

import android.os.Handler;
import android.os.Message;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;
import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

public abstract class OverTimeBleCallBack extends BleCallBack {
    private final String TAG = "OverTimeBleCallBack";
    /**
     * Cleared on each timed send and set by onSuccess; a timeout message that fires after a result
     * has arrived sees it and does nothing.
     */
    private boolean isSuccess;
    private final int MSG_WHAT_OVER_TIME = 0;
    private long overTime;
    private int tryCount = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BleRequest obj = (BleRequest) msg.obj;
            if (msg.what != MSG_WHAT_OVER_TIME || isSuccess) return;
            // With setTrySendCount(2) the request goes out three times in all: the first send plus
            // two resends, and each resend restarts the timer.
            if (tryCount <= 0) {
                BleError bleException = new BleError(obj.getAction(), 403, obj.getCommand() + " 写入超时");
                bleException.setRequest(obj.getCommand());
                onFailure(bleException);
            } else {
                tryCount--;
                if (obj == null) return;
                onBackground(obj);
            }

        }
    };

    @Override
    public void onSuccess(BleResult respone) {
        isSuccess = true;
        onSuccessResult(respone);
    }

    @Override
    public void onBackground(BleRequest bleTaskItem) {
        doBackgroud(bleTaskItem);
        // When overTime is zero or negative, no timer is posted, so no retries or timeout failures
        // happen.
        if (overTime > 0) {
            isSuccess = false;
            Message msg = handler.obtainMessage();
            msg.what = MSG_WHAT_OVER_TIME;
            msg.obj = bleTaskItem;
            handler.sendMessageDelayed(msg, overTime);
        }
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void setTrySendCount(int count) {
        this.tryCount = count;
    }

    public abstract void doBackgroud(BleRequest bleTaskItem);

    public abstract void onSuccessResult(BleResult bleRespone);

}
