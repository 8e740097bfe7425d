package com.zenvilin.uppercomputer.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.bluetooth.callback.CallBackAction;
import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import java.util.LinkedList;

/**
 * 系统状态页的指令发送器（单例）：指令一条一条发给控制器，等回复或超时后再发下一条。
 * 一条指令由 buildInstruction 拼成 "帧__try重试次数__sleep发送前延时__adds地址"，发出的只是帧；
 * 回复经 ResponseCallback.success 交回，重试用完仍无回复或回复出错时走 fail。
 */
public class BluetoothController {

    private static final String TAG = "BluetoothController";
    private static final String SEPARATOR = "__";
    private static final String TRY = "try";
    private static final String SLEEP = "sleep";
    private static final String ADDS = "adds";
    /**
     * 每次发送等待回复的时间（毫秒）
     */
    private static final long TIMEOUT = 200L;
    /**
     * 排队超过这个数时丢掉最早排队的一条（队首的下一条留着）
     */
    private static final int MAX_INSTRUCTIONS = 50;

    private static volatile BluetoothController instance;

    private final LinkedList<String> instructions = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ResponseCallback responseCallback;

    //正在发送的指令、它的帧、已发送次数与剩余重试次数
    private String current;
    private String frame;
    private int sendTimes;
    private int triesLeft;
    private InstructionCallBack currentCallBack;

    /**
     * 指令结果
     */
    public interface ResponseCallback {
        void success(String instruction, String result);

        void fail(String instruction, int index, String errorMessage);
    }

    private BluetoothController() {
    }

    public static BluetoothController getInstance() {
        if (instance == null) {
            synchronized (BluetoothController.class) {
                if (instance == null) {
                    instance = new BluetoothController();
                }
            }
        }
        return instance;
    }

    public void setResponseCallback(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * 例如 ("A914...", 2, 100, "38000000") 得 "A914...__try2__sleep100__adds38000000"：
     * 超时后最多再发 2 次，每次发送前等 100 毫秒
     */
    public String buildInstruction(String instruction, int tryTimes, int sleepTime, String adds) {
        return instruction + SEPARATOR + TRY + tryTimes + SEPARATOR + SLEEP + sleepTime + SEPARATOR + ADDS + adds;
    }

    /**
     * 排到队尾；同一条指令已在排队时不再加入（轮询时不会越积越多）
     */
    public synchronized void addInstruction(String instruction) {
        if (instructions.contains(instruction)) {
            return;
        }
        if (instructions.size() > MAX_INSTRUCTIONS) {
            instructions.remove(1);
        }
        instructions.add(instruction);
        if (current == null) {
            handler.post(this::sendNext);
        }
    }

    /**
     * 插到队首尽快发送（召梯等操作），排队中的同一条指令被它替换
     */
    public synchronized void sendInstruction(String instruction) {
        instructions.remove(instruction);
        instructions.addFirst(instruction);
        if (current == null) {
            handler.post(this::sendNext);
        }
    }

    /**
     * 清空排队的指令；正在等回复的那条不再重试
     */
    public synchronized void clearInstructions() {
        instructions.clear();
        triesLeft = 0;
    }

    private synchronized void sendNext() {
        if (current != null) {
            return;
        }
        current = instructions.poll();
        if (current == null) {
            return;
        }
        String[] parts = current.split(SEPARATOR);
        frame = parts[0];
        triesLeft = 0;
        sendTimes = 0;
        long sleep = 0;
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].startsWith(TRY)) {
                triesLeft = Integer.parseInt(parts[i].substring(TRY.length()));
            } else if (parts[i].startsWith(SLEEP)) {
                sleep = Long.parseLong(parts[i].substring(SLEEP.length()));
            }
        }
        handler.postDelayed(this::write, sleep);
    }

    private synchronized void write() {
        if (current == null) {
            return;
        }
        BluetoothLeService service = BaseApplication.getInstance().getBleService();
        if (service == null || !BaseApplication.getInstance().isConnected()) {
            finish(currentCallBack, null, "蓝牙未连接");
            return;
        }
        sendTimes++;
        currentCallBack = new InstructionCallBack(current, frame);
        currentCallBack.setAction(CallBackAction.ACTION_SYSTEM_STATUS_READ);
        service.sendRequest(frame, currentCallBack);
        handler.postDelayed(timeoutTask, TIMEOUT);
    }

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            synchronized (BluetoothController.this) {
                if (current == null) {
                    return;
                }
                // 不再等这次的回复
                BluetoothLeService service = BaseApplication.getInstance().getBleService();
                if (service != null) {
                    service.removeCallback(currentCallBack);
                }
                if (triesLeft > 0) {
                    triesLeft--;
                    Log.d(TAG, "timeout, retry " + frame);
                    write();
                } else {
                    finish(currentCallBack, null, frame + " 超时");
                }
            }
        }
    };

    /**
     * 当前指令结束（回复、出错或超时），通知页面后发下一条
     */
    private synchronized void finish(InstructionCallBack callBack, String result, String error) {
        if (callBack != currentCallBack || current == null) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        String instruction = frame;
        int times = sendTimes;
        current = null;
        currentCallBack = null;
        if (responseCallback != null) {
            if (result != null) {
                responseCallback.success(instruction, result);
            } else {
                responseCallback.fail(instruction, times, error);
            }
        }
        handler.post(this::sendNext);
    }

    private class InstructionCallBack extends BleCallBack {
        private final String instruction;

        InstructionCallBack(String instruction, String frame) {
            this.instruction = instruction;
            setAdds(null);
            setRequest(frame);
        }

        @Override
        public void onBackground(BleRequest request) {
            // 不经命令队列发送
        }

        @Override
        public void onSuccess(BleResult result) {
            finish(this, result.getResult(), null);
        }

        @Override
        public void onFailure(BleError error) {
            finish(this, null, error.getMessage());
        }

        @Override
        public String toString() {
            return instruction;
        }
    }
}
