/*
 * Sends queued text commands over BLE one at a time, each command string optionally carrying a
 * retry limit, a delay before sending and a substring the reply is expected to contain.
 * getInstruction builds strings like AT__try2__sleep0__addsOK; sendInstruction takes the head of
 * the list, parses these segments into fields shared with bleCallBack and the timeout task, and
 * calls sendMessage. The next command goes out only when a matching reply arrives or timeOut ms
 * pass, and the sendSerial/answeredSerial pair lets only the first of those two advance the list.
 * A timed-out command is put back at the head with an indexN retry segment until maxTryTimes is
 * reached.
 */
package com.zenvilin.uppercomputer.bluetooth;

import android.util.Log;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import java.util.ArrayList;

public class BitMoreInstructionUtil {

    /**
     * Size above which addInstruction drops an entry before appending.
     */
    private int maxInstructions = 50;
    /**
     * Retry limit of the command now in flight, reset and parsed again for each command in
     * sendInstruction.
     */
    private int maxTryTimes = 0;

    /**
     * Milliseconds sendMessage waits for a reply before treating the command as timed out.
     */
    private int timeOut = 200;

    // 储存指令的集合
    private ArrayList<String> instructionList;
    // 正在操作数据，防止多次调用
    private boolean isBeingPerformed = false;

    private static volatile BitMoreInstructionUtil instanse = null;

    /**
     * Segment separator; the prefixes below mark the retry count reached (index), the retry limit
     * (try), the pre-send delay in ms (sleep) and the expected reply substring (adds).
     */
    private final String separator = "__";
    private final String indexTimesBegain = "index";
    private final String tryTimesBegain = "try";
    private final String sleepTimesBegain = "sleep";
    private final String addressBegain = "adds";
    private final Object object = new Object();

    /**
     * Double-checked lazy creation; because instanse is volatile, a thread that sees it non-null
     * also sees a fully built object.
     */
    public static BitMoreInstructionUtil getInstanse(){
        if (instanse ==null){
            synchronized (BitMoreInstructionUtil.class){
                if (instanse == null){
                    instanse = new BitMoreInstructionUtil();
                }
            }
        }
        return instanse;
    }

    private ArrayList<String> getInstructionList(){
        if (instructionList == null){
            instructionList = new ArrayList<>();
        }
        return instructionList;
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * success gets the raw command and reply text for every reply, even one missing the expected
     * substring; fail gets the command, its retry index and the error message.
     */
    public interface CallBack{
        void success(String instruction, String data);
        void fail(String instruction, int index, String errorMessage);
    }

    /**
     * Puts a command at the head, first dropping the first entry whose text starts with the given
     * string so the new copy supersedes it; the break right after remove stops the for-each before
     * its iterator can throw ConcurrentModificationException.
     */
    public void addInstructionStart(String indexInstruction){
        synchronized (object){
            for(String index:getInstructionList()){
                if (index.startsWith(indexInstruction)){
                    getInstructionList().remove(index);
                    break;
                }
            }
            println("插入数据：" + indexInstruction);
            getInstructionList().add(0,indexInstruction);
        }
        // Called outside the lock; it returns at once while a chain of sends is running, so the
        // new entry just waits its turn.
        begainSendMessage();
    }

    /**
     * Appends only when no queued entry starts with the given string, and starts sending only if
     * something was actually added.
     */
    public void addInstructionEnd(String indexInstruction){
        boolean isContain = false;
        synchronized (object){
            for(String index:getInstructionList()){
                if (index.startsWith(indexInstruction)){
                    isContain = true;
                    break;
                }
            }
            if (!isContain){
                addInstruction(indexInstruction);
            }
        }
        if (!isContain){
            begainSendMessage();
        }
    }

    /*
     *  nome--->>adds
     *  nome__index1__try1__sleep2__adds2  --> 全部
     */
    public String getInstruction(String instruction, int tryTimes, int sleepTime, String indexAddress){

        // Example: getInstruction("AT", 2, 0, "OK") gives AT__try2__sleep0__addsOK; no index
        // segment is written here, it is only appended by saveFailTimeEndNext on retries.
        String indexInstruction = instruction+ separator +tryTimesBegain + tryTimes + separator + sleepTimesBegain + sleepTime + separator + addressBegain + indexAddress;

        return indexInstruction;
    }

    /**
     * Called with object held from addInstructionEnd. Over the limit it removes the entry at
     * position 2, leaving the two head entries in place; with 51 entries the third one goes before
     * the new one is appended.
     */
    private void addInstruction(String indexInstruction) {
        if (getInstructionList().size() > maxInstructions){
            synchronized (object){
                println("加入的数据操过最大值，移除数据：" + getInstructionList().remove(2));
            }
        }
        println("添加数据："+ indexInstruction + ",总数:"+getInstructionList().size());
        getInstructionList().add(indexInstruction);
    }

    /**
     * Removes and returns the head, or null when the list is empty.
     */
    private String getFirstInstruction(){
        synchronized (object) {
            if (getInstructionList().size() > 0) {
                return getInstructionList().remove(0);
            }
            return null;
        }
    }
    public void clear(){
        synchronized (object) {
            getInstructionList().clear();
        }
    }

    /**
     * isBeingPerformed stays true from the first send until sendInstruction finds the list empty,
     * so only a call made while idle starts the chain; later sends are driven by replies and
     * timeouts.
     */
    private synchronized void begainSendMessage(){
        if (isBeingPerformed){
            return;
        }
        sendInstruction();
    }

    /**
     * Full text of the current command minus its index segment, kept so a retry can rebuild it.
     */
    private String indexInstruction_more;
    private String indexInstruction;
    private String indexAddress;
    private int indexTimes;
    private boolean isBlueSending = false;
    /**
     * sendSerial counts sends; answeredSerial records the last send settled by a reply or a
     * timeout, so only one of the two advances the list.
     */
    private int sendSerial = 0;
    private int answeredSerial = 0;

    /**
     * isBlueSending blocks re-entry while a send, including a delayed one, is being prepared.
     */
    private synchronized void sendInstruction(){
        if (isBlueSending){
            return;
        }
        isBlueSending = true;
        isBeingPerformed = true;
        indexInstruction_more = getFirstInstruction();
        // An empty list ends the chain and clears both flags so the next add restarts sending.
        if (indexInstruction_more == null){
            isBeingPerformed = false;
            isBlueSending = false;
            return;
        }

        // The first segment is the raw command actually written to the device.
        indexInstruction = indexInstruction_more.split(separator)[0];
        indexTimes = 0;
        maxTryTimes = 0;
        int sleepTime = 0;
        indexAddress = null;
        String temp_index = null;
        // Worked example: AT__try2__sleep0__addsOK__index1 yields indexTimes 1, maxTryTimes 2,
        // sleepTime 0 and indexAddress OK.
        if (indexInstruction_more.contains(separator)){
            String[] strings = indexInstruction_more.split(separator);
            for (String string:strings){
                if (string.startsWith(indexTimesBegain)){
                    indexTimes = Integer.parseInt(string.replace(indexTimesBegain,""));
                    temp_index = string;
                }else if (string.startsWith(tryTimesBegain)){
                    maxTryTimes = Integer.parseInt(string.replace(tryTimesBegain,""));
                }else if (string.startsWith(sleepTimesBegain)){
                    sleepTime = Integer.parseInt(string.replace(sleepTimesBegain,""));
                }else if (string.startsWith(addressBegain)){
                    indexAddress = string.replace(addressBegain,"");
                }
            }
            // Strips the index segment so indexInstruction_more is AT__try2__sleep0__addsOK again
            // and a later retry appends a fresh index instead of stacking them.
            if (temp_index != null){
                indexInstruction_more = indexInstruction_more.replace(separator+ temp_index,"");
            }
        }

        // A non-zero sleep defers sendMessage to BlueTimerManager's second timer thread;
        // isBlueSending stays true until then, so a nested sendInstruction call meanwhile returns
        // without popping.
        if (sleepTime != 0){
            println("==>延时操作：" + sleepTime);
            BlueTimerManager.getInstance().openTimeOutTimer2(new BlueTimerManagerInterface() {
                @Override
                public void run() {
                    sendMessage();
                    isBlueSending = false;
                }
            },sleepTime);
        }else {
            sendMessage();
            isBlueSending = false;
        }
    }

    private synchronized void sendMessage() {
        // Each send gets a new serial captured by its timeout task; openTimeOutTimer also cancels
        // the previous pending timeout.
        final int serial = ++sendSerial;
        println("==>蓝牙操作指令发送："+ indexInstruction);
        BaseApplication.getInstance().getBleService().sendRequest(indexInstruction, bleCallBack);
        BlueTimerManager.getInstance().openTimeOutTimer(new BlueTimerManagerInterface() {
            @Override
            public void run() {
                synchronized (BitMoreInstructionUtil.this) {
                    // Ignores the timeout if a newer send has started or a reply already settled
                    // this one.
                    if (serial != sendSerial || answeredSerial == serial) {
                        return;
                    }
                    answeredSerial = serial;
                    println("==>蓝牙操作指令发送：超时，"+ indexInstruction);
                    // The retry, if allowed, is pushed to the head before sendInstruction pops, so
                    // it goes out next.
                    saveFailTimeEndNext();
                    sendInstruction();
                }
            }
        },timeOut);
    }

    private BleCallBack bleCallBack = new BleCallBack() {
        @Override
        public void onFailure(BleError exception) {
            // Only reports the failure; the list advances when the timeout fires.
            println("<==蓝牙操作指令返回：失败，"+ exception.getMessage());
            if (callBack!=null) {
                callBack.fail(indexInstruction, indexTimes, exception.getMessage());
            }
        }

        @Override
        public void onSuccess(BleResult bleRespone) {
            println("<==蓝牙操作指令返回：成功，"+ bleRespone.getResult());
            if (callBack!=null) {
                callBack.success(indexInstruction, bleRespone.getResult());
            }
            // A reply that does not contain indexAddress, ignoring case, is only reported and the
            // timeout then retries or moves on; with indexAddress null any reply advances.
            if (indexAddress !=null && (bleRespone.getResult() == null || !bleRespone.getResult().toUpperCase().contains(indexAddress.toUpperCase()))) {
                println("<==非期望结果，只回调,期望：" + indexAddress + "，当前：" + (bleRespone.getResult()==null?"null":bleRespone.getResult().toUpperCase()));
            }else {
                sendNestInstruction();
            }
        }

        @Override
        public void onBackground(BleRequest bleTaskItem) {

        }

        private void sendNestInstruction()
        {
            synchronized (BitMoreInstructionUtil.this) {
                // If the timeout already settled this send, its own sendInstruction has run, so
                // returning here avoids a second pop.
                if (answeredSerial == sendSerial) {
                    return;
                }
                answeredSerial = sendSerial;
                // Cancels the pending timeout before the next command is sent.
                BlueTimerManager.getInstance().closeTimeoutTimer();
                sendInstruction();
            }
        }
    };

    /**
     * Example with try2: the first timeout re-queues with index1, the second with index2, and the
     * third drops it, so a command is sent at most 1 + maxTryTimes times.
     */
    private void saveFailTimeEndNext(){
        if(indexTimes != 0){
            println("当前重新尝试次数："+indexTimes);
        }
        if (indexTimes < maxTryTimes){
            addInstructionStart(indexInstruction_more+ separator +indexTimesBegain + (indexTimes + 1));
        }
    }

    private void println(String string){
        Log.w("蓝牙多指令操作",string);
    }
}
