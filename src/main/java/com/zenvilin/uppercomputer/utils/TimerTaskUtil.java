/*
 * Runs one process-wide login countdown. startLoginTimer stores a second count and schedules a
 * task that runs at once, then every second, decrementing the count and stopping itself at zero.
 * getmLoginTime reads the remaining count. Restarting replaces the running task.
 */
package com.zenvilin.uppercomputer.utils;

import java.util.Timer;
import java.util.TimerTask;

public class TimerTaskUtil {
    private int mLoginTime = 0;
    private Timer mLoginTimer;
    private TimerTask mLoginTimerTask;

    private static TimerTaskUtil instance;

    private TimerTaskUtil() {
    }

    public int getmLoginTime() {
        return mLoginTime;
    }

    public void setmLoginTime(int mLoginTime) {
        this.mLoginTime = mLoginTime;
    }

    public static TimerTaskUtil getInstance() {
        if (instance == null) {
            synchronized (TimerTaskUtil.class) {
                if (instance == null) {
                    instance = new TimerTaskUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 登录倒计时，每秒减一，到0时停止
     */
    public synchronized void startLoginTimer(int mLoginTime) {
        this.mLoginTime = mLoginTime;
        if (mLoginTimer == null) {
            mLoginTimer = new Timer();
        }
        if (mLoginTimerTask != null) {
            mLoginTimerTask.cancel();
        }

        mLoginTimerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (TimerTaskUtil.this) {
                    // A task cancelled by a restart may already be running; this identity check,
                    // made under the same lock, keeps it off the new countdown.
                    if (mLoginTimerTask != this) {
                        return;
                    }
                    if (TimerTaskUtil.this.mLoginTime == 0) {
                        // The monitor is reentrant, so this call succeeds while the lock is held.
                        // Starting at 3, the runs at 0, 1 and 2 s count down to 0, and the run at
                        // 3 s stops the timer.
                        stopLoginTimer();
                    } else {
                        TimerTaskUtil.this.mLoginTime--;
                    }
                }
            }
        };
        mLoginTimer.schedule(mLoginTimerTask, 0, 1000);
    }


    public synchronized void stopLoginTimer() {
        if (mLoginTimer != null) {
            mLoginTimer.cancel();
            // A cancelled Timer cannot schedule again, so clearing it makes startLoginTimer create
            // a fresh one.
            mLoginTimer = null;
        }
        if (mLoginTimerTask != null) {
            mLoginTimerTask.cancel();
            mLoginTimerTask = null;
        }
        mLoginTime = 0;
    }

    public void stopAllTime(){
        stopLoginTimer();
    }


}
