/*
 * Sends the BLE commands that reset the board, enter the FLASHROM layer and change the baud rate,
 * and retries the last two on a timer. Each public command method builds BleRequest objects
 * carrying an action code and a RomLinkCallback, adds them to the shared CommandQueue and starts
 * it. The callback's onBackground sends each command through the BLE service and, for actions 6003
 * and 6005, posts a delayed check to the main-thread handler. onSuccess sets isLinkRom or
 * hasChanged and notifies the listeners. If the flag is still false when the check fires, the
 * handler reissues the command up to three more times, then reports failure.
 */
package com.zenvilin.uppercomputer.modle.more.romloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;
import com.zenvilin.uppercomputer.bluetooth.exception.BleError;
import com.zenvilin.uppercomputer.listener.ChangeBaudRateListener;
import com.zenvilin.uppercomputer.listener.LinkedListener;
import com.zenvilin.uppercomputer.listener.ResetBoardListener;
import protocol.CommandBuilder;
import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

public class RomLoaderProvider {

    private static final String TAG = "RomLoaderProvider";
    /**
     * Number of extra link attempts. linkCount goes 0, 1, 2, 3 across retries, so the
     * three-request link sequence is sent four times in all before the failure toast.
     */
    private static final int LINK_COUNT = 3;
    private static final int CHANGE_BAUD_COUNT = 3;

    private LinkedListener linkedListener;
    private ChangeBaudRateListener changeBaudRateListener;
    private ResetBoardListener resetBoardListener;

    private CommandQueue queue;

    private Context context;

    /**
     * Both flags are set false when a request starts and true only in onSuccess; the delayed
     * handler checks read them to decide whether to retry.
     */
    private boolean hasChanged;
    private boolean isLinkRom;

    private int linkCount = 0;
    private int changeCount = 0;
    /**
     * The rate from the last changeBaudRate call, resent unchanged by each 6005 retry.
     */
    private int requestedBaudRate;

    /**
     * Bound to the main looper, so retries, toasts and the failure callback run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6003:
                    // Trace: the first check sees linkCount 0 and retries, then 1 and 2 also
                    // retry. At 3, onBackground still posts, since 3 <= LINK_COUNT, and this check
                    // takes the failure branch, resetting the count so a later attempt starts
                    // fresh.
                    if (!isLinkRom && linkCount < LINK_COUNT) {
                        //未连接成功，重新连接3次
                        linkRomLoader();
                        linkCount++;
                    } else if (!isLinkRom && linkCount >= LINK_COUNT) {
                        //连接三次都失败了
                        linkCount = 0;
                        ToastUtils2.showToastText("进入到FLASHROM层失败");
                    }
                    break;
                case 6005:
                    if (!hasChanged && changeCount < CHANGE_BAUD_COUNT) {
                        //未变更成功，重新变更3次
                        changeBaudRate(requestedBaudRate);
                        changeCount++;
                    } else if (!hasChanged && changeCount >= CHANGE_BAUD_COUNT) {
                        //变更3次都失败了
                        changeCount = 0;
                        // A baud-change failure reports 9600 to the listener, not
                        // requestedBaudRate.
                        if (null != changeBaudRateListener) {
                            changeBaudRateListener.onChange(false, 9600);
                        }
                    }
                    break;
            }
        }
    };

    private RomLoaderProvider(Context context) {
        this.context = context;
    }

    private static RomLoaderProvider instance;

    /**
     * The context from the first call is the one kept; contexts passed later are ignored.
     */
    public static RomLoaderProvider getInstance(Context context) {
        if (null == instance) {
            instance = new RomLoaderProvider(context);
        }
        return instance;
    }

    /**
     * 重置单片机
     */
    public void reSetBoard() {
        // Does nothing when BLE is not connected, and no listener is called in that case.
        if (BaseApplication.getInstance().isConnected()) {
            BleRequest bleRequest = new BleRequest();
            bleRequest.setAction(6004);
            bleRequest.setCommand("653100000000400071");
            RomLinkCallback callback = new RomLinkCallback();
            bleRequest.setCallBack(callback);
            queue = CommandQueue.getInstance();
            // Pending commands are dropped so the reset goes out next; linkRomLoader and
            // changeBaudRate append to the queue instead.
            queue.clear();
            queue.add("653100000000400071", bleRequest);
            queue.start();
        }
    }

    /**
     * 进入FlashRom层
     */
    public void linkRomLoader() {
        if (BaseApplication.getInstance().isConnected()) {
            // Cleared before queuing so this attempt counts as unlinked until a 6002 or 6003
            // success arrives.
            isLinkRom = false;
            queue = CommandQueue.getInstance();
            //进入FlasRom层
            BleRequest headRequest = new BleRequest();
            // The three requests go out in queue order: enter, handshake, confirm. Only the
            // confirm request, action 6003, arms the 600 ms link check.
            headRequest.setAction(6001);
            headRequest.setCommand("75526F6D4C6F6164657261");
            RomLinkCallback headCallback = new RomLinkCallback();
            headRequest.setCallBack(headCallback);
            queue.add("75526F6D4C6F6164657261", headRequest);

            //握手
            BleRequest linkRequest = new BleRequest();
            linkRequest.setAction(6002);
            linkRequest.setCommand("650000000000000000");
            RomLinkCallback linkCallback = new RomLinkCallback();
            linkRequest.setCallBack(linkCallback);
            queue.add("650000000000000000", linkRequest);

            //进入Flashrom层确认
            BleRequest confirmRequest = new BleRequest();
            confirmRequest.setAction(6003);
            confirmRequest.setCommand("650000000000000000");
            RomLinkCallback confirmCallback = new RomLinkCallback();
            confirmRequest.setCallBack(confirmCallback);
            queue.add("650000000000000000", confirmRequest);
            queue.start();
        }
    }

    /**
     * 变更波特率
     *
     * @param baudRate 新的波特率
     */
    public void changeBaudRate(int baudRate) {
        if (BaseApplication.getInstance().isConnected()) {
            hasChanged = false;
            requestedBaudRate = baudRate;
            BleRequest bleRequest = new BleRequest();
            bleRequest.setAction(6005);
            // Integer.toHexString gives lowercase hex without leading zeros, for example 115200
            // becomes "1c200"; that string is then given to HexUtils.padLeft with width 8 before
            // framing.
            String stringBaudRate = Integer.toHexString(baudRate);
            stringBaudRate = HexUtils.padLeft(8, stringBaudRate);
            String frame = CommandBuilder.buildReadFrame(stringBaudRate);
            bleRequest.setCommand(frame);
            RomLinkCallback callback = new RomLinkCallback();
            bleRequest.setCallBack(callback);
            queue = CommandQueue.getInstance();
            queue.add(frame, bleRequest);
            queue.start();
        }
    }

    /**
     * 波特率变更监听器
     *
     * @param listener 监听器
     */
    public void setChangeBaudRateListener(ChangeBaudRateListener listener) {
        changeBaudRateListener = listener;
    }

    /**
     * Returns the singleton, which is this same object because the constructor is private, so the
     * call can be chained.
     */
    public RomLoaderProvider setLinkedListener(LinkedListener linkedListener) {
        this.linkedListener = linkedListener;
        return instance;
    }

    public void setResetBoardListener(ResetBoardListener resetBoardListener) {
        this.resetBoardListener = resetBoardListener;
    }

    class RomLinkCallback extends BleCallBack {

        @Override
        public void onBackground(BleRequest bleRequest) {
            // A positive action is copied onto the callback before sending; a zero or negative
            // action leaves the callback's action as it was.
            if (bleRequest.getAction() > 0) {
                bleRequest.getCallBack().setAction(bleRequest.getAction());
            }
            // The command and this request's callback go to the BLE service, and the delayed
            // checks below are posted only after this call returns.
            BaseApplication.getInstance().getBleService().sendRequest(bleRequest.getCommand(), bleRequest.getCallBack());
            // The 6003 check is armed only while unlinked, also after the last retry so the
            // failure branch runs. The 6005 check ignores hasChanged.
            if (bleRequest.getAction() == 6003 && !isLinkRom && linkCount <= LINK_COUNT) {
                //发送进入Flashrom层确认命令后延时600毫秒检查是否连接成功
                handler.sendEmptyMessageDelayed(6003, 600);
            } else if (bleRequest.getAction() == 6005 && changeCount <= CHANGE_BAUD_COUNT) {
                //延时200毫秒检查波特率是否变更成功
                handler.sendEmptyMessageDelayed(6005, 200);
            }
        }

        @Override
        public void onFailure(BleError bleError) {
            // Failures are only logged. A failed 6003 or 6005 leaves its flag false, so the
            // pending delayed check still retries it; a failed 6004 reset notifies no listener.
            Log.e(TAG, "exception: " + bleError.toString());
        }

        @Override
        public void onSuccess(BleResult bleResult) {
            Log.d(TAG, "onSuccess: " + bleResult.toString());
            switch (bleResult.getAction()) {
                // A handshake success already counts as linked, so the later 6003 check finds
                // isLinkRom true and does not retry; onLinked runs once for each of 6002 and 6003
                // that succeeds.
                case 6002:
                case 6003:
                    isLinkRom = true;
                    linkCount = 0;
                    if (null != linkedListener) {
                        linkedListener.onLinked();
                    }
                    break;
                case 6005:
                    hasChanged = true;
                    changeCount = 0;
                    if (null != changeBaudRateListener) {
                        String data = bleResult.getResult();
                        // The new rate is taken from hex characters 8 to 15 of the result, so a
                        // result whose characters there are "00002580" reports 9600.
                        String baudRate = data.substring(8, 16);
                        changeBaudRateListener.onChange(true, Integer.parseInt(baudRate, 16));
                    }
                    break;
                case 6004:
                    // A reset stores 9600 under BAUD_RATE, the same rate reported when a baud
                    // change fails.
                    StorageUtils.setInt("BAUD_RATE", 9600, context);
                    if (null != resetBoardListener) {
                        resetBoardListener.onReset(true);
                    }
                    break;
            }
        }
    }
}
