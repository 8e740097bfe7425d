package com.zenvilin.uppercomputer.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;

import java.util.LinkedList;

/**
 * 蓝牙命令队列（单例）。请求按加入顺序一条一条发出：轮到的请求交给它回调的 onBackground，
 * 由回调经 BluetoothLeService.sendRequest 写给控制器；等到这条的回复（回调被 BluetoothLeService
 * 移出，见 {@link #answered(BleCallBack)}）或等满超时时间后，再发下一条。
 * 超时只是不再等待：回调仍留在 BluetoothLeService 里，迟到的回复（经典蓝牙按间隔收齐的回复、
 * ROM 读取的多包回复）照样交给它。发送都在主线程进行。
 */
public class CommandQueue {

    private static final String TAG = "CommandQueue";

    /**
     * 正常收发。BluetoothLeService 的经典蓝牙通道只在这个状态下为写出的命令计时收回复
     */
    public static final int STATE_RUNNING = 0;
    /**
     * 已被 clear 中断，直到下一次 start
     */
    public static final int STATE_INTERRUPTED = 1;
    /**
     * start() 使用的等待回复时间（毫秒）
     */
    public static final long DEFAULT_TIMEOUT = 500L;

    private static volatile CommandQueue instance;

    private final LinkedList<BleRequest> requests = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * addDelayed 投递的任务都带这个标记，clear 时一并取消
     */
    private final Object delayedToken = new Object();
    private final Runnable timeoutTask = this::onTimeout;
    private final Runnable nextTask = this::sendNext;

    //正在等待回复的请求
    private BleRequest current;
    private long timeout = DEFAULT_TIMEOUT;
    private int state = STATE_RUNNING;

    private CommandQueue() {
    }

    public static CommandQueue getInstance() {
        if (instance == null) {
            synchronized (CommandQueue.class) {
                if (instance == null) {
                    instance = new CommandQueue();
                }
            }
        }
        return instance;
    }

    /**
     * 加到队尾，等 start 后依次发送
     *
     * @param key     请求的标识（地址或命令帧），只用于日志
     * @param request 请求
     */
    public synchronized void add(String key, BleRequest request) {
        if (request == null) {
            return;
        }
        Log.d(TAG, "add " + key + " " + request);
        requests.add(request);
    }

    /**
     * delayMs 毫秒后加到队尾，队列空闲时随即发送；clear 会取消尚未加入的请求
     */
    public void addDelayed(final String key, final BleRequest request, long delayMs) {
        handler.postAtTime(() -> {
            add(key, request);
            synchronized (CommandQueue.this) {
                state = STATE_RUNNING;
                if (current != null) {
                    return;
                }
            }
            sendNext();
        }, delayedToken, SystemClock.uptimeMillis() + delayMs);
    }

    /**
     * 以默认超时时间开始发送
     */
    public void start() {
        start(DEFAULT_TIMEOUT);
    }

    /**
     * 开始发送；正在等待某条回复时只更新超时时间，等它结束后再继续
     *
     * @param timeout 每条请求等待回复的时间（毫秒）
     */
    public void start(long timeout) {
        synchronized (this) {
            this.timeout = timeout;
            state = STATE_RUNNING;
            if (current != null) {
                return;
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sendNext();
        } else {
            handler.post(nextTask);
        }
    }

    /**
     * 不再等待当前请求的回复，接着发下一条
     */
    public void send() {
        synchronized (this) {
            handler.removeCallbacks(timeoutTask);
            current = null;
        }
        handler.post(nextTask);
    }

    /**
     * 当前请求的回调已得到应答（BluetoothLeService 把它移出回调列表时调用），接着发下一条
     */
    public void answered(BleCallBack callBack) {
        synchronized (this) {
            if (current == null || callBack == null || current.getCallBack() != callBack) {
                return;
            }
            handler.removeCallbacks(timeoutTask);
            current = null;
        }
        handler.post(nextTask);
    }

    /**
     * 清空未发送的请求（包括 addDelayed 尚未加入的），不再等待当前请求，队列进入中断状态
     */
    public synchronized void clear() {
        requests.clear();
        current = null;
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(nextTask);
        handler.removeCallbacksAndMessages(delayedToken);
        state = STATE_INTERRUPTED;
    }

    /**
     * 尚未发送的请求数（不含正在等待回复的那条）
     */
    public synchronized int size() {
        return requests.size();
    }

    /**
     * @return {@link #STATE_RUNNING} 或 {@link #STATE_INTERRUPTED}
     */
    public synchronized int getState() {
        return state;
    }

    /**
     * 每条请求等待回复的时间（毫秒）
     */
    public synchronized long getTimeout() {
        return timeout;
    }

    private void onTimeout() {
        synchronized (this) {
            if (current == null) {
                return;
            }
            Log.w(TAG, "timeout " + current);
            current = null;
        }
        sendNext();
    }

    /**
     * 取出下一条交给它的回调发送，并开始计时；队列空了就停下
     */
    private void sendNext() {
        BleRequest request;
        synchronized (this) {
            if (current != null || state != STATE_RUNNING) {
                return;
            }
            request = requests.poll();
            if (request == null) {
                return;
            }
            current = request;
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeout);
        }
        BleCallBack callBack = request.getCallBack();
        if (callBack != null) {
            callBack.onBackground(request);
        }
    }
}
