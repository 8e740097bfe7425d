/*
 * Keeps at most one SMS-code countdown running for the whole app through one shared instance.
 * start cancels any previous timer before it creates a new one, and stop clears the field, so
 * repeated start or stop calls are harmless. Both methods are synchronized, so the timer field is
 * swapped under one lock.
 */
package com.zenvilin.uppercomputer.utils;

import android.os.CountDownTimer;

/**
 * 短信验证码倒计时：同一时间只有一个计时器在走，退出登录时停止
 */
public class TimerManager {
    private static final TimerManager INSTANCE = new TimerManager();
    private CountDownTimer timer;

    private TimerManager() {
    }

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    /**
     * 开始倒计时，每秒回调一次剩余秒数，最后回调 0；已有计时器时先停止它
     */
    public synchronized void start(long seconds, CountdownListener listener) {
        stop();
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. With 60 s, a first tick at 59 998 ms reports 60 and
                // one at 58 400 ms reports 59, so the display starts at the full count.
                listener.onTick((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                // Zero is the end signal; updateCountdownView uses it to re-enable the button.
                listener.onTick(0);
            }
        }.start();
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface CountdownListener {
        void onTick(long secondsLeft);
    }
}
