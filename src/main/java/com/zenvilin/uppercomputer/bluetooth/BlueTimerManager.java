/*
 * Runs a callback once after a delay on a java.util.Timer thread, with two independent slots:
 * openTimeOutTimer/refreashTime and openTimeOutTimer2/refreashTime2. Opening a slot first cancels
 * that slot's pending task, so each slot holds at most one scheduled callback, and each open
 * starts a new Timer thread.
 */
package com.zenvilin.uppercomputer.bluetooth;

import java.util.Timer;
import java.util.TimerTask;

public class BlueTimerManager {

    private static BlueTimerManager blueTimerManager;
    /**
     * Lazy creation without locking.
     */
    public static BlueTimerManager getInstance(){
        if (blueTimerManager == null){
            blueTimerManager = new BlueTimerManager();
        }
        return blueTimerManager;
    }

    /**
     * Timer.cancel discards the scheduled task; a callback already running is not stopped.
     */
    public void closeTimeoutTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
    private BlueTimerManagerInterface callBack;
    private long delay;
    private Timer timer;
    /**
     * 开启一个超时定时器
     * @param callBack  执行代码
     * @param delay 延时时间
     */
    public void openTimeOutTimer(BlueTimerManagerInterface callBack, long delay) {
        closeTimeoutTimer();
        this.callBack = callBack;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                BlueTimerManager.this.callBack.run();
            }
        };
        this.delay = delay;
        timer = new Timer();
        timer.schedule(timerTask,delay);
    }

    /**
     * 刷新超时定时器
     */
    public void refreashTime() {
        // Restarts the first slot with the last callback and delay given to openTimeOutTimer,
        // which must have been called before, since the task reads callBack when it fires.
        closeTimeoutTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                BlueTimerManager.this.callBack.run();
            }
        };
        timer.schedule(timerTask,delay);
    }

    private BlueTimerManagerInterface callBack2;

    public void closeTimeoutTimer2(){
        if(timer2 != null){
            timer2.cancel();
            timer2 = null;
        }
    }

    private Timer timer2;
    private long delay2;

    /**
     * 开启一个超时定时器
     * @param callBack  执行代码
     * @param delay 延时时间
     */
    public void openTimeOutTimer2(BlueTimerManagerInterface callBack, long delay) {
        closeTimeoutTimer2();
        this.callBack2 = callBack;
        this.delay2 = delay;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                BlueTimerManager.this.callBack2.run();
            }
        };
        timer2 = new Timer();
        timer2.schedule(timerTask,delay2);
    }

    /**
     * 刷新超时定时器
     */
    public void refreashTime2() {
        // Same restart for the second slot, using callBack2 and delay2 from openTimeOutTimer2.
        closeTimeoutTimer2();
        timer2 = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                BlueTimerManager.this.callBack2.run();
            }
        };
        timer2.schedule(timerTask,delay2);
    }


}
