/*
 * A singleton that matches the text responses passed to onResult with the pending BleCallBack that
 * sent the matching request, then decodes each response on the main thread. onResult takes a
 * matching key from the response according to its prefix and scans the callback list for a request
 * with the same key. sendResult stores the response on the chosen callback and posts it to a
 * main-looper Handler. That handler's handleResult classifies the response by its leading bytes
 * and calls onSuccess or onFailure. In this class only the A9-request branch removes the callback
 * from the service.
 */
package com.zenvilin.uppercomputer.bluetooth.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import java.util.List;

/**
 * <pre>
 *     desc   : 蓝牙底层回调给 BleService 的回调
 * </pre>
 */


public class WriteBtCallBack extends BaseWriteCallBack {

    /**
     * The field is volatile and is paired with the double-checked lock in getInstance, so another
     * thread never sees a half-built instance.
     */
    private static volatile WriteBtCallBack instance;

    private final int msgWhat = 1;

    private WriteBtCallBack() {
    }

    public static WriteBtCallBack getInstance() {
        if (instance == null) {
            synchronized (WriteBtCallBack.class) {
                if (instance == null) {
                    instance = new WriteBtCallBack();
                }
            }
        }
        return instance;
    }

    /**
     * The Handler is bound to the main looper, so each decoded result reaches its callback on the
     * main thread, whichever thread called onResult.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == msgWhat) {
                final BleCallBack bleCallBack = (BleCallBack) msg.obj;
                handleResult(bleCallBack);
            }

        }
    };

    /**
     * 处理结果，查看是否成功，如果成功推出调用bleCallBack.onSuccess()，失败调用bleCallBack.onFailure()
     *
     * @param bleCallBack
     */
    private void handleResult(BleCallBack bleCallBack) {


        String result = bleCallBack.getResult();
        String request = bleCallBack.getRequest();
        int action = bleCallBack.getAction();

        // Requests that start with A9 get frame validation. First the callback leaves the
        // service's list. Then a reply starting with 65 fails with code 404, an A9 reply goes
        // through checkResponse, and anything else fails with 404.
        if (request.substring(0, 2).equalsIgnoreCase("A9")) {

            BaseApplication.getInstance().getBleService().removeCallback(bleCallBack);
            if (result.substring(0, 2).equalsIgnoreCase("65")){
                bleCallBack.onFailure(new BleError(action,404, result + " \u6a21\u5f0f\u9519\u8bef\uff0c\u8bf7\u5148\u590d\u4f4d\uff01"));
                return;
            }

            if (result.startsWith("A9") || result.startsWith("a9")) {

                checkResponse(bleCallBack, result,action);

            } else {

                bleCallBack.onFailure(new BleError(action,404, result + " \u6570\u636e\u9519\u8bef\uff01"));
            }

        } else if (result.equalsIgnoreCase("23f1")) {
            // For a request that does not start with A9, the literal reply 23f1 fails with code
            // 2300.
            bleCallBack.onFailure(new BleError(action,2300, result + " 23f1"));
        }  else {

            // Any other reply is judged by its second byte read as hex. Codes 24, 25 and 27 to 31
            // fail with that same code, and every other value succeeds. For example, reply "561B…"
            // gives 0x1B = 27 and fails, while "5611…" gives 17 and succeeds.
            int code = Integer.parseInt(result.substring(2, 4), 16);
            switch (code) {
                case 24:
                    //可变部长大于4096
                    bleCallBack.onFailure(new BleError(action,24, result + " \u53ef\u53d8\u90e8\u957f\u5ea6\u5927\u4e8e4096"));
                    break;
                case 25:
                    //读写地址范围错误
                    bleCallBack.onFailure(new BleError(action,25, result + " \u8bfb\u5199\u5730\u5740\u8303\u56f4\u9519\u8bef"));
                    break;
                case 27:
                    //和数错误,所发送的综合和数不相符合
                    bleCallBack.onFailure(new BleError(action,27, result + " \u548c\u6570\u9519\u8bef"));
                    break;
                case 28:
                    //发送数据格式错误
                    bleCallBack.onFailure(new BleError(action,28, result + " \u53d1\u9001\u6570\u636e\u683c\u5f0f\u9519\u8bef"));
                    break;
                case 29:
                    //写入数据错误（无法正确写入）
                    bleCallBack.onFailure(new BleError(action,29, result + " \u5199\u5165\u6570\u636e\u9519\u8bef(\u65e0\u6cd5\u6b63\u786e\u5199\u5165)"));
                    break;
                case 30:
                    //未检测到通讯信号，退出
                    bleCallBack.onFailure(new BleError(action,30, result + " \u672a\u68c0\u6d4b\u5230\u901a\u8baf\u4fe1\u53f7\uff0c\u9000\u51fa"));
                    break;
                case 31:
                    //接收到重启信号,重新启动主控板
                    bleCallBack.onFailure(new BleError(action,31, result + " \u63a5\u6536\u5230\u91cd\u542f\u4fe1\u53f7,\u91cd\u65b0\u542f\u52a8\u4e3b\u63a7\u677f"));
                    break;
                default:
                    bleCallBack.onSuccess(new BleResult(action,result));
                    break;
            }
        }
    }

    /**
     * 发送结果
     *
     * @param bleCallBack
     * @param resultKey
     */
    private void sendResult(BleCallBack bleCallBack, String resultKey) {
        // No pending request matched the response, so the response is only logged and then
        // dropped.
        if (bleCallBack == null) {
            Log.e("WriteBTCallBack", "connectedCallBack is empty ");
            return;
        }
        LogUtils2.log("WriteBTCallBack", "req:" + bleCallBack.getRequest() + " res:" + resultKey + " act:" + bleCallBack.getAction());
        // The response travels on the callback object itself, and handleResult reads it back with
        // getResult on the main thread.
        bleCallBack.setResult(resultKey);

        Message msg = handler.obtainMessage();
        msg.obj = bleCallBack;
        msg.what = msgWhat;
        handler.sendMessage(msg);
    }

    /**
     * 将结果返回给bleCallBack模块
     *
     * @param result
     * @param bleCallBacks
     */
    @Override
    public void onResult(String request, String result, List<BleCallBack> bleCallBacks) {
        super.onResult(request, result, bleCallBacks);

        String tag = "WriteBTCallBack";
        if (bleCallBacks == null) {
            Log.e(tag, "bleCallBack is null");
            return;
        }

        if (StringUtils2.isEmpty(result)) {
            Log.e(tag, "result is empty ");
            return;
        }

        // Replies shorter than four hex digits are dropped silently, without any log line.
        if (result.length()<4) {
            return;
        }

        LogUtils2.log(tag, "req:" + request + " res:" + result);

        //命令名称
        String resultKey = null;
        //是否为30000141命令的回复
        boolean isFIX_DATA = false;

        // For an A9 reply the key is hex digits 4 to 11. When those digits are 30000141, the key
        // moves to digits 12 to 15, and the flag limits the search to requests with that same
        // 30000141 prefix. For example, A9xx30000141ABCD… gives the key ABCD.
        if (result.startsWith("A9") || result.startsWith("a9")){
            if (result.substring(4,12).equalsIgnoreCase("30000141")){
                //解析时命令实际为30000141
                resultKey = result.substring(12,16);
                isFIX_DATA = true;
            } else {
                resultKey = result.substring(4,12);
            }
        }
        if (!StringUtils2.isEmpty(resultKey)) {
            BleCallBack bleCallBack = null;
            // The first callback in list order whose request carries the same key is chosen.
            // Requests in the other group are skipped, so a plain key cannot collide with a
            // 30000141 sub-key.
            for (int i = 0; i < bleCallBacks.size(); i++) {

                String send = bleCallBacks.get(i).getRequest();
                if (isFIX_DATA) {
                    if (send.substring(4,12).equalsIgnoreCase("30000141")) {
                        if (send.substring(12,16).equalsIgnoreCase(resultKey)) {
                            bleCallBack = bleCallBacks.get(i);
                            break;
                        }
                    }
                }else {
                    if (!send.substring(4,12).equalsIgnoreCase("30000141")) {
                        if (send.substring(4,12).equalsIgnoreCase(resultKey)) {
                            bleCallBack = bleCallBacks.get(i);
                            break;
                        }
                    }
                }
            }
            sendResult(bleCallBack, result);
        } else if (result.startsWith("6501")) {

            //处理复位命令
            resultKey = result.substring(0, 16);
            // A 6501 reply is matched on its first 16 hex digits against the first 16 digits of
            // each request.
            BleCallBack bleCallBack = null;
            for (int i = 0; i < bleCallBacks.size(); i++) {
                String send = bleCallBacks.get(i).getRequest();
                if (send.substring(0, 16).equalsIgnoreCase(resultKey)) {
                    bleCallBack = bleCallBacks.get(i);
                    break;
                }
            }
            sendResult(bleCallBack, result);
        } else if (result.startsWith("6531") ) {
            //解处理开始读取数据命令
            resultKey = result.substring(8, 16);
            // A 6531 reply is matched on hex digits 8 to 15 only, so requests that differ only
            // outside those digits are not told apart.
            BleCallBack bleCallBack = null;
            for (int i = 0; i < bleCallBacks.size(); i++) {
                String send = bleCallBacks.get(i).getRequest();
                if (send.substring(8, 16).equalsIgnoreCase(resultKey)) {
                    bleCallBack = bleCallBacks.get(i);
                    break;
                }
            }
            sendResult(bleCallBack, result);
        } else {
            // Any other reply falls back to an exact, case-insensitive match of the whole request
            // string passed in with it.
            if (!StringUtils2.isEmpty(request)) {
                BleCallBack bleCallBack = null;
                for (int i = 0; i < bleCallBacks.size(); i++) {
                    String send = bleCallBacks.get(i).getRequest();
                    if (send.equalsIgnoreCase(request)) {
                        bleCallBack = bleCallBacks.get(i);
                        break;
                    }
                }
                sendResult(bleCallBack, result);
            } else {
                Log.e(tag, "request is empty ");
            }
        }
    }

}
