/*
 * A singleton that routes GATT characteristic-write results to the pending BleCallBack whose
 * action number matches the one read from a descriptor of the characteristic.
 * onCharacteristicWrite triggers a board reset for reset replies, gathers multi-packet 6020/6021
 * reads into a shared buffer, and otherwise posts the result to a main-looper Handler. That
 * handler checks actions up to 6000 with checkResponse and passes larger actions to
 * dispatchResult, then removes the callback from the service once it has been answered. buffer and
 * currentCallBack carry state between packets, and the synchronized entry point keeps updates to
 * them in order.
 */
package com.zenvilin.uppercomputer.bluetooth.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenvilin.uppercomputer.utils.ActivityStack;
import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.more.romloader.RomLoaderProvider;
import com.zenvilin.uppercomputer.modle.more.romloader.RomLoaderReadProvider;
import com.zenvilin.uppercomputer.modle.parameter.ParamUtil;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import java.util.List;
import java.util.UUID;

/**
 * <pre>
 *     desc   : 蓝牙底层回调给 BleService 的回调
 * </pre>
 */


public class WriteGattCallBack extends BaseWriteCallBack {

    private static volatile WriteGattCallBack instance;
    /**
     * Collects the hex text of a multi-packet reply. A packet shorter than 40 hex digits ends the
     * reply.
     */
    private StringBuffer buffer;
    /**
     * Holds the callback matched most recently, so follow-up packets of a 6020 or 6021 read reach
     * it without being matched again.
     */
    private BleCallBack currentCallBack;

    private WriteGattCallBack() {
    }

    public static WriteGattCallBack getInstance() {
        if (instance == null) {
            synchronized (WriteGattCallBack.class) {
                if (instance == null) {
                    instance = new WriteGattCallBack();
                }
            }
        }
        return instance;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BleCallBack bleCallBack = (BleCallBack) msg.obj;
            String result = msg.getData().getString("result");
            // This stays true for actions up to 6000, so those callbacks are removed after
            // checkResponse. For larger actions, dispatchResult decides whether to remove the
            // callback.
            boolean isResponsed = true;
            switch (msg.what) {
                // msg.what carries the GATT status. Any status other than success or failure is
                // ignored, which leaves the callback in the list.
                case BluetoothGatt.GATT_FAILURE://查询失败，Gatt
                    bleCallBack.onFailure(new BleError(0,201, "A GATT operation failed, errors other than the above"));
                    break;
                case BluetoothGatt.GATT_SUCCESS://查询成功，Gatt
                    if (bleCallBack.getAction() <= 6000){
                        checkResponse(bleCallBack, result,bleCallBack.getAction());
                    }else {
                        isResponsed = dispatchResult(bleCallBack, result,bleCallBack.getAction());
                    }
                    if (isResponsed) {//已响应，从队列中移除
                        Log.d("compare", "del:" + bleCallBack.getAdds());
                        BaseApplication.getInstance().getBleService().removeCallback(bleCallBack);
                    }
                    break;
            }
        }
    };

    private boolean isResetResult(String result, int action){
        // A reply counts as a reset reply when it starts with 65 and the action is at most 6000.
        if (!result.substring(0, 2).equalsIgnoreCase("A9") &&
                result.substring(0, 2).equalsIgnoreCase("65") && action <= 6000) {
            //复位和连接的命令回调
            return true;
        } else {
            return false;
        }
    }

    private boolean dispatchResult(BleCallBack bleCallBack, String result, int action){
        String param = null;
        // The status byte is hex digits 2 to 3 of a reply starting with 56 or 65. Other replies
        // get 00, which falls to the success branch. Actions 6020 and 6021 force FF, so they take
        // the combining branch.
        if (action != 6020 && action != 6021) {
            // Returning false keeps a reply shorter than four digits from being reported and keeps
            // its callback queued.
            if (result.length() < 4)return false;
            if (result.substring(0, 2).equalsIgnoreCase("56")|| result.substring(0, 2).equalsIgnoreCase("65")){
                param = result.substring(2, 4);
            } else {
                param = "00";
            }
        } else {
            //按组合回调处理
            param = "FF";
        }

        if (result.equalsIgnoreCase("23f1")) {
            bleCallBack.onFailure(new BleError(action,2300, result + " 23f1"));
            return true;
        }
        // For example, reply "5618…" gives param 18, which is 0x18 = 24, so it fails. Reply
        // "5611…" gives 17 and succeeds.
        int code = Integer.parseInt(param, 16);
        switch (code) {
            case 24:
                //可变部长大于4096
                bleCallBack.onFailure(new BleError(action,24, result + " \u53ef\u53d8\u90e8\u957f\u5ea6\u5927\u4e8e4096"));
                return true;
            case 25:
                //读写地址范围错误
                bleCallBack.onFailure(new BleError(action,25, result + " \u8bfb\u5199\u5730\u5740\u8303\u56f4\u9519\u8bef"));
                return true;
            // Returning false keeps the callback queued while packets are still arriving.
            case 0xff:
                //组合回调
                if (buffer == null) {
                    buffer = new StringBuffer();
                }
                Log.e("WriteGattCallBack", buffer.toString() + " " + result);
                // A 6501 packet restarts collection and drops anything gathered so far.
                if (result.substring(0, 2).equalsIgnoreCase("65") && result.substring(2, 4).equalsIgnoreCase("01")) {
                    //复位和重新开始读取整车可编程数据
                    buffer.delete(0, buffer.length());
                    buffer.append(result);
                } else {
                    buffer.append(result);
                    // A packet shorter than 40 hex digits ends the reply. The joined text is
                    // reported only if it exceeds 40 digits, so a lone short packet is dropped
                    // silently. The buffer is cleared in both cases.
                    if (result.length()<40) {//最后的数据包
                        if (buffer.length() > 40) {
                            bleCallBack.onSuccess(new BleResult(action,buffer.toString()));
                        }
                        buffer.delete(0, buffer.length());
                    }
                }
                return false;
            case 27:
                //和数错误,所发送的综合和数不相符合
                bleCallBack.onFailure(new BleError(action,27, result + " \u548c\u6570\u9519\u8bef"));
                return true;
            case 28:
                //发送数据格式错误
                bleCallBack.onFailure(new BleError(action,28, result + " \u53d1\u9001\u6570\u636e\u683c\u5f0f\u9519\u8bef"));
                return true;
            case 29:
                //写入数据错误（无法正确写入）
                bleCallBack.onFailure(new BleError(action,29, result + " \u5199\u5165\u6570\u636e\u9519\u8bef(\u65e0\u6cd5\u6b63\u786e\u5199\u5165)"));
                return true;
            case 30:
                //未检测到通讯信号，退出
                bleCallBack.onFailure(new BleError(action,30, result + " \u672a\u68c0\u6d4b\u5230\u901a\u8baf\u4fe1\u53f7\uff0c\u9000\u51fa"));
                return true;
            case 31:
                //接收到重启信号,重新启动主控板
                bleCallBack.onFailure(new BleError(action,31, result + " \u63a5\u6536\u5230\u91cd\u542f\u4fe1\u53f7,\u91cd\u65b0\u542f\u52a8\u4e3b\u63a7\u677f"));
                return true;
            default:
                bleCallBack.onSuccess(new BleResult(action,result));
                return true;
        }
    }

    /**
     * 将结果返回给 bleCallBack 模块
     * 首先处理连接的回调
     * 其次处理获取各种数据的回调
     *
     * @param status
     * @param characteristic
     * @param bleCallBacks
     */
    @Override
    public synchronized void onCharacteristicWrite(int status, BluetoothGattCharacteristic characteristic, List<BleCallBack> bleCallBacks) {
        super.onCharacteristicWrite(status, characteristic, bleCallBacks);

        String tag = "WriteGattCallBack";
        if (bleCallBacks == null || bleCallBacks.size() == 0) {
            Log.e(tag, "bleCallBacks is null");
            return;
        }

        if (characteristic == null) {
            Log.e(tag, "callback characteristic is null");
            return;
        }
        //获取请求时写入的 请求 和 命令类型标识
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor == null) {
            Log.e(tag, "callback characteristic's Descriptor is null");
            return;
        }

        // The action number is decoded from the descriptor's value starting at offset 0. The
        // response is the characteristic's value as hex text.
        int action = HexUtils.bytesToInt(descriptor.getValue(), 0);
        String result = HexUtils.bytesToHex(characteristic.getValue());
        //解析以下附加参数，如果不是正常请求则特殊处理

        if (isResetResult(result, action)){
            // 复位和重新连接 都回到数据初始状态，需要重新发送
            RomLoaderProvider.getInstance(ActivityStack.currentActivity()).reSetBoard();
            // A reset reply ends handling here. No callback is told and none is removed.
            return;
        }

        // While a 6020/6021 read is in progress, later packets skip matching and are appended to
        // the buffer. When a short packet arrives, the joined text goes to the saved callback if
        // it is longer than 40 digits, and that callback is then forgotten.
        if (buffer != null && buffer.length() > 0 &&
                (action == 6020 || action == 6021)
                && currentCallBack instanceof RomLoaderReadProvider.RomReadCallback){
            buffer.append(result);
            if (result.length()<40){
                if (buffer.length() > 40){
                    currentCallBack.onSuccess(new BleResult(action,buffer.toString()));
                    currentCallBack = null;
                }
                buffer.delete(0,buffer.length());
            }
            return;
        }

        // Otherwise the first callback in list order with the same action is taken. For actions up
        // to 6000 whose callback has an address set, the addresses ParamUtil extracts from the
        // reply and from that callback must also match, or the search moves on.
        for (int i = 0; i < bleCallBacks.size(); i++) {
            BleCallBack bleCallBack = bleCallBacks.get(i);
            if (bleCallBack != null && bleCallBack.getAction() == action) {
                //为写入命令 action <= 6000
                if (!StringUtils2.isEmpty(bleCallBack.getAdds()) && action <= 6000) {
                    String adds2 = ParamUtil.getAdds(result);
                    String adds1 = ParamUtil.getAdds(bleCallBack.getAdds());
                    if (!adds1.equalsIgnoreCase(adds2)) {
                        continue;
                        //尚未找到对的地址
                    }
                }
                //结果在超过一个包的情况下，第二个包之前都需要调用 currentCall
                currentCallBack = bleCallBack;//记录当前的回调
                // The first packet of a 6020/6021 read for a RomReadCallback starts a fresh buffer
                // instead of being posted to the handler.
                if (currentCallBack instanceof RomLoaderReadProvider.RomReadCallback && (action == 6020 || action == 6021)) {
                    Log.e("ConnectService","mContainCallBack is RomCallback!!!!");
                    if (buffer == null) {
                        buffer = new StringBuffer();
                    } else {
                        buffer.delete(0,buffer.length());
                    }
                    buffer.append(result);
                }else {
                    // Other matches carry the result both on the callback and in the message
                    // Bundle. The handler reads the result from the Bundle and takes the GATT
                    // status from msg.what.
                    bleCallBack.setResult(result);
                    Message msg = handler.obtainMessage();
                    msg.obj = currentCallBack;
                    msg.getData().putString("result", result);
                    msg.what = status;
                    msg.sendToTarget();
                }
                break;
            }
        }
    }

}
