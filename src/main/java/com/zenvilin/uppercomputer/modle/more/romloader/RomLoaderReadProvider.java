/*
 * Runs a flash ROM backup read, and a write followed by a read-back check, over BLE through one
 * shared instance. The work is split into batches of 64 request frames queued on CommandQueue.
 * readFlashRom or writeFlashRom fills the queue for one batch; as RomReadCallback sends each
 * request it reports progress, and once the queue is empty nextRW posts the next batch or the end
 * check to the Handler. Replies reach onSuccess: valid read frames go into hasReadList, which is
 * also saved as JSON in preferences, and write replies add their address to hasWriteList. At the
 * end the counts are compared with what was expected: gaps open dialogs that resend only the
 * missing frames, a complete write is read back and compared with its source, and a complete read
 * calls the finish listener with true.
 */
package com.zenvilin.uppercomputer.modle.more.romloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.NumberUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import com.zenvilin.uppercomputer.listener.CancelCallback;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import com.zenvilin.uppercomputer.views.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.zenvilin.uppercomputer.listener.ProgressFinishListener;
import com.zenvilin.uppercomputer.listener.ReadProgressListener;

import protocol.CommandBuilder;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

/**
 * Only one session runs at a time: the isReading flag, the batch index and both result lists live
 * on the one shared instance.
 */
public class RomLoaderReadProvider {
    private static final String TAG = "RomLoaderReadProvider";

    /**
     * Set by the first getInstance call, so its context is the one used for every dialog and
     * Activity cast below.
     */
    private static RomLoaderReadProvider instance;
    private Context context;
    /**
     * Bytes asked for in each read frame. It is set by initData, showReadCountDialog, or the
     * second write packet in writeFlashRom.
     */
    private int readLength;
    /**
     * Last address of the ROM range, inclusive, which is why it is used as allLength + 1
     * throughout.
     */
    private int allLength;
    /**
     * First address of the range; read addresses and progress are counted from here.
     */
    private int startLength;
    /**
     * Number of read frames that cover the range. It is set by countSectorCount and used by
     * doReadLostedDatas to list every expected address.
     */
    private int readItemNum ;

    /**
     * Send delays in ms, keyed by readLength / 0x100, so 0x400 gives key 4 and 20 or 32 give key
     * 0. Within this class only space_96001 (9600 baud) and space_576002 (57600 baud) are looked
     * up.
     */
    public final HashMap<Integer,Long> space_96001 = new HashMap<Integer, Long>() {{
        put(0,140L);
        put(1,400L);
        put(2,700L);
        put(4,1200L);
    }};

    public final HashMap<Integer,Long> space_96002 = new HashMap<Integer, Long>() {{
        put(0,140L);
        put(1,300L);
        put(2,600L);
        put(4,1100L);
    }};

    public final HashMap<Integer,Long> space_96003 = new HashMap<Integer, Long>() {{
        put(0,140L);
        put(1,350L);
        put(2,650L);
        put(4,1150L);
    }};


    public final HashMap<Integer,Long> space_576001 = new HashMap<Integer, Long>() {{
        put(0,140L);
        put(1,150L);
        put(2,200L);
        put(4,300L);
    }};

    public final HashMap<Integer,Long> space_576002 = new HashMap<Integer, Long>() {{
        put(0,140L);
        put(1,100L);
        put(2,150L);
        put(4,200L);
    }};

    /**
     * Frames queued per batch. A read batch covers 64 * readLength bytes of address space.
     */
    private final int sector = 64;
    private String writeDatasSource;
    private String[] writeDatas;
    /**
     * Counts replies rejected by parserReadData. It is only logged and reset, and it never decides
     * the outcome.
     */
    private int errorReadSize = 0;
    /**
     * Passed to queue.start for each batch. It also delays the next batch and the end checks, and
     * it keeps its last value when the baud rate is neither 9600 nor 57600.
     */
    private long readTime = 140;
    /**
     * Number of write packets; a write counts as complete once hasWriteList holds at least this
     * many addresses.
     */
    private int writeAllLength;
    /**
     * Distinct addresses taken from write replies, chars 8..16. doWriteLostData compares them with
     * chars 4..12 of each packet.
     */
    private List<String> hasWriteList;
    /**
     * Becomes true on the first read reply; MESSAGE_CHECK_SEND aborts the read if it is still
     * false after 3 s.
     */
    private boolean hasCheckInRom;

    /**
     * A new instance is attached to each queued request and handles both the send side and the
     * reply side of that request.
     */
    public class RomReadCallback extends BleCallBack{
        @Override
        public void onBackground(BleRequest cube) {
            if(cube.getAction()==6000){
                cube.getCallBack().setAdds(cube.getCommand());
            }
            // The action is copied onto the callback before sending, so onSuccess can tell read
            // replies from write replies by result.getAction().
            cube.getCallBack().setAction(cube.getAction());
            BaseApplication.getInstance().getBleService().sendRequest(cube.getCommand(), cube.getCallBack());

            // 6020: read, 6021: read lost data, 6022: write
            if(cube.getAction()==6020
                    ||cube.getAction()==6021){
                // Progress is reported with code 200, together with the fraction of the address
                // range and the command just sent.
                if(readProgressListener!=null){
                    readProgressListener.onProgress(200, getReadProgress(cube.getCommand()),cube.getCommand());
                }
                // The lost-data pass is queued in one go without batches, so an empty queue ends
                // it directly instead of going through nextRW.
                if(queue.size()==0&&cube.getAction()==6021)
                    doReadEnd();
                if(queue.size()==0&& cube.getAction()==6020){
                    nextRW(cube.getAction());
                }
            }

            if(cube.getAction()==6022){
                if(readProgressListener!=null){
                    // Packet index divided by the packet count. For example, command address
                    // 0x4800 with startLength 0x4000 and readLength 0x400 gives 2048 / 1024 = 2,
                    // and with 100 packets that becomes 0.02.
                    double getProgress =(double)(Integer.parseInt(cube.getCommand().substring(8,16),16)-startLength)/(double)readLength;
                    double progress = NumberUtils.divide(getProgress,(double)writeAllLength,2);
                    readProgressListener.onProgress(200,progress,cube.getCommand());
                }
                if(queue.size()==0&&cube.getAction()==6022){
                    nextRW(cube.getAction());
                }
            }
        }

        @Override
        public void onFailure(BleError error) {
            Log.e(TAG, "exception: "+error.toString());
        }

        @Override
        public void onSuccess(BleResult result) {
            Log.d(TAG, "called--onSuccess: "+result.toString());
            switch (result.getAction()){
                // Any read reply, even one parserReadData later rejects, satisfies the 3 s
                // MESSAGE_CHECK_SEND check.
                case 6020:
                case 6021:
                    hasCheckInRom = true;
                    parserReadData(result.getResult());
                    break;
                case 6022:
                    // Created lazily here because writeFlashRom clears it to null on the first
                    // batch. Replies shorter than 16 chars and repeated addresses are skipped, so
                    // each address counts once.
                    if(hasWriteList == null){
                        hasWriteList = new ArrayList<>();
                    }
                    if(result.getResult().length()>=16&&!hasWriteList.contains(result.getResult().substring(8,16))){
                        hasWriteList.add(result.getResult().substring(8,16));
                    }
                    break;
            }

        }
    }

    /**
     * Lazy singleton that is not synchronized. The context argument is ignored once the instance
     * exists.
     */
    public static RomLoaderReadProvider getInstance(Context context){
        if(instance==null){
            instance = new RomLoaderReadProvider(context);
        }
        return instance;
    }



    /**
     * Only drops the static reference; queued work and delayed Handler messages held by the old
     * object still run.
     */
    public void clearProvider(){
        if(instance!=null){
            instance = null;
        }
    }

    /**
     * Fetched from CommandQueue.getInstance at each batch start and cleared before new frames are
     * added.
     */
    private CommandQueue queue;

    private int mBaudRate = 9600;
    /**
     * 6020 for a read session, 6022 for a write; it picks the finish path in nextRW,
     * MESSAGE_DOREAD_END and showWriteLostDialog.
     */
    private int mode;
    /**
     * Writes one batch of packets; later batches come back through MESSAGE_DO_NEXT_PART with
     * startReadCount already advanced. Nothing happens when disconnected or while a batch is
     * running.
     */
    public void writeFlashRom(String writeDatasSource,int startReadCount,int baudRate) {
        mode = 6022;
        this.mBaudRate = baudRate;
        hasReadList = null;
        errorReadSize = 0;
        if(BaseApplication.getInstance().isConnected()&&!isReading) {
            // Packets, the packet count, the batch count and the delay are built only for batch 0;
            // later batches reuse them.
            if(startReadCount==0){
                this.writeDatasSource = writeDatasSource;
                if(BaseApplication.getInstance().getConnectedDevice().getType()==1){
                    // The packet size depends on the connected device type: 2048 for type 1, 16
                    // otherwise.
                    writeDatas = StringUtils2.splitIntoPackets(this.writeDatasSource.toString(), 2048);
                }else {
                    writeDatas = StringUtils2.splitIntoPackets(this.writeDatasSource.toString(), 16);
                }
                hasWriteList = null;
                writeAllLength = writeDatas.length;
                // Ceiling division: 130 packets give 130 / 64 = 2, remainder 2, so 3 batches.
                sectorCount = writeAllLength%sector>0?writeAllLength/sector+1:writeAllLength/sector;
                // The first four hex chars of the second packet set readLength, so the source must
                // split into at least two packets.
                readLength = Integer.parseInt(writeDatas[1].substring(0,4),16);
                if(baudRate == 9600)
                    readTime = space_96001.get(readLength/Integer.parseInt("100",16));
                if(baudRate == 57600)
                    readTime = space_576002.get(readLength/Integer.parseInt("100",16));
                LogUtils2.log(TAG,"writeFlashRom readLength:"+readLength+" "+Integer.toHexString(readLength)+" sectorCount:"+sectorCount);
            }
            isReading = true;
            this.startReadCount = startReadCount;
            queue = CommandQueue.getInstance();
            queue.clear();

            // Batch n covers packets n * 64 up to (n + 1) * 64 - 1, capped at the packet count;
            // with 130 packets, batch 2 holds packets 128 and 129.
            for(int i = startReadCount*sector;i<writeAllLength&&i<(startReadCount+1)*sector;i++){
                putIntoQueue(6022,writeDatas[i]);
            }
            LogUtils2.log(TAG,"writeFlashRom readLength:"+writeAllLength);
            queue.start(readTime);
            // Advanced after queuing, so nextRW compares the number of batches already started
            // with sectorCount.
            this.startReadCount++;

        }
    }

    /**
     * Index of the next batch to queue, shared by reads and writes.
     */
    private int startReadCount = 0;

    private int sectorCount;
    /**
     * Whatever readLength holds when the dialog is dismissed is used for the read, and readTime is
     * picked from it at the same moment.
     */
    public void showReadCountDialog(int startReadCount,int baudRate,int mode){
        this.mode = mode;
        DialogCommon.createDialog(context,"FlashROM 读取","选择通信读取长度（0x400， 0x200，0x100），默认读取长度"+readLength)
                .setBtnDialogCancel("0x100").setBtnDialogComfire("0x400").setBtnDialogNotsure("0x200")
                .setConfirmListener(o->{
                    readLength = Integer.parseInt("400",16);
                })
                .setCancelListener(new CancelCallback() {
                    @Override
                    public void onCancle() {
                        readLength = Integer.parseInt("100",16);
                    }
                }).setNotsureListener(o->{
                    readLength = Integer.parseInt("200",16);
                }).setAdded1Listener(new ConfirmCallback() {
                    @Override
                    public void onComfire(Object object) {
                        readLength = 20;
                    }
                }).setAdded2Listener(new ConfirmCallback() {
                    @Override
                    public void onComfire(Object object) {
                        readLength = 32;
                    }
                }).setOnDismissListener(dialog->{
                    // readLength 0x200 gives key 2, so 700 ms at 9600 baud and 150 ms at 57600; 20
                    // or 32 give key 0, so 140 ms.
                    if(baudRate == 9600)
                        readTime = space_96001.get(readLength/Integer.parseInt("100",16));
                    if(baudRate == 57600)
                        readTime = space_576002.get(readLength/Integer.parseInt("100",16));
                    readFlashRom(startReadCount,baudRate,mode);
                });

    }


    /**
     * Starts or continues a read. For a disconnected device, or one already busy, it offers a
     * reconnect that opens BLEScanActivity with request code 100, which requires the context to be
     * an Activity.
     */
    public void readFlashRom(int startReadCount,int baudRate,int mode){

        mBaudRate = baudRate;
        this.mode = mode;
        if(BaseApplication.getInstance().isConnected()&&!isReading) {
            // Only batch 0 recounts the batches and clears the previous results and error count.
            if(startReadCount==0){
                countSectorCount();
                hasReadList = null;
                errorReadSize = 0;
                hasCheckInRom = false;
                // The read is abandoned if no read reply has arrived 3 s after it starts.
                handler.sendEmptyMessageDelayed(MESSAGE_CHECK_SEND,3000);

            }
            startReading(startReadCount);

        }else {
            DialogCommon.createDialog(context,"蓝牙连接","蓝牙已断开，是否重新连接？")
                    .setConfirmListener(new ConfirmCallback() {
                        @Override
                        public void onComfire(Object object) {
                            Intent intent = new Intent(context, BLEScanActivity.class);
                            ((Activity)context).startActivityForResult(intent,100);
                        }
                    });
        }
    }

    /**
     * Queues one batch of read addresses, marks the session busy, starts the queue and advances
     * the batch index.
     */
    private void startReading(int startReadCount) {
        boolean connected = BaseApplication.getInstance().isConnected();
        if(connected && !isReading) {
            isReading = true;
            this.startReadCount = startReadCount;
            queue = CommandQueue.getInstance();
            queue.clear();
            LogUtils2.log(TAG,"i:"+(this.startLength+startReadCount*sector)+" end:"+(this.startLength+(startReadCount+1)*sector*readLength)
                    +" sector:"+sector+" startReadCount:"+startReadCount+" readLength:"+readLength);
            int curLength;
            // With the defaults, batch 0 queues 0x4000, 0x4400 and so on up to 0x13C00, which is
            // 64 frames. The loop stops early once an address reaches allLength.
            for(int i = this.startLength+startReadCount*sector*readLength;i<this.allLength&&i<this.startLength+(startReadCount+1)*sector*readLength;i+=curLength){
                curLength = readLength;
                // curLength only sets the step to the next address; every frame still asks for
                // readLength bytes in putIntoQueue.
                if(allLength+1-i<readLength){
                    curLength = allLength+1-i;
                }
                // The address goes out as 8 hex digits, so 16384 becomes 00004000;
                // doReadLostedDatas builds the same form when matching replies.
                String hextInt = HexUtils.padLeft(8, Integer.toHexString(i));
                putIntoQueue(6020,hextInt);
            }
            Log.d(TAG, "mBaudRate:"+mBaudRate+" readTime:"+readTime);
            queue.start(readTime);
            this.startReadCount++;
        }else {
            DialogCommon.createDialog(context,"蓝牙连接","蓝牙已断开，是否重新连接？")
                    .setConfirmListener(new ConfirmCallback() {
                        @Override
                        public void onComfire(Object object) {
                            Intent intent = new Intent(context, BLEScanActivity.class);
                            ((Activity)context).startActivityForResult(intent,100);
                        }
                    });
        }
    }

    /**
     * Requests already handed to the BLE service are not recalled; only queued ones are dropped.
     */
    public void stopReading(){
        isReading = false;
        if(queue!=null)
            queue.clear();

    }

    /**
     * For reads, hextInt is the 8-digit address; for writes it is a whole packet whose first 4
     * chars, next 8 chars and the rest without its last 2 chars are passed to the frame builder.
     */
    private void putIntoQueue(int action,String hextInt){
        BleRequest cube = new BleRequest();
        cube.setAction(action);
        String string ;
        if(action == 6021 || action == 6020) {
            string = CommandBuilder.buildWriteFrame(HexUtils.padLeft(4,Integer.toHexString(readLength)), hextInt);
        }else{
            string = CommandBuilder.buildExtendedWriteFrame(hextInt.substring(0,4),hextInt.substring(4,12),hextInt.substring(12,hextInt.length()-2));
        }
        cube.setCommand(string);
        // The command string is also the queue key passed to queue.add.
        cube.setCallBack(new RomReadCallback());
        queue.add(string,cube);
    }

    /**
     * Valid read reply frames, stored whole and in arrival order; they are sorted only when joined
     * for saving or comparison.
     */
    private List<String> hasReadList;
    private static final int MESSAGE_CHECK_SEND  = 0x1;
    private static final int MESSAGE_SHOW_READ_LOST_DIALOG= 0x2;
    private static final int MESSAGE_SHOW_WRITE_LOST_DIALOG= 0x3;
    /**
     * Handles the phase changes of both sessions; the delayed messages sent elsewhere in the class
     * end up here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MESSAGE_CHECK_SEND:
                    // Cancels a read that got no reply and offers to restart it from batch 0 with
                    // the same baud rate and mode.
                    if(!hasCheckInRom){
                        stopReading();
                        DialogCommon.createDialog(context,"FlashROM 读写","尝试读写失败，请检查是否蓝牙模块已插取或连接成功，确定继续")
                                .setConfirmListener(new ConfirmCallback() {
                                    @Override
                                    public void onComfire(Object object) {
                                        readFlashRom(0,mBaudRate,mode);
                                    }
                                });
                    }
                    break;
                // 6020 finishes the session, 6022 restarts reading
                case 6022:
                    // mode stays 6022, so this read-back ends in checkoutWriteRes rather than the
                    // 6020 finish. It reads as the backup does (initData: 0x400 a frame), not in the
                    // write's blocks, whose short replies WriteGattCallBack never completes.
                    initData();
                    readFlashRom(0,mBaudRate,mode);
                    break;
                // The end of a session: the check flag is set so a pending MESSAGE_CHECK_SEND does
                // nothing, the queue is cleared and the listener is told the session succeeded.
                case 6020:
                    hasCheckInRom = true;
                    stopReading();
                    if(dismissListener!=null){
                        dismissListener.onDismiss(true);
                    }
                    break;
                case MESSAGE_SHOW_READ_LOST_DIALOG:
                    showReadLostDialog();
                    break;
                case MESSAGE_SHOW_WRITE_LOST_DIALOG:
                    // Missing writes are packets without a matching reply, so 130 packets with 125
                    // acknowledged reports 5.
                    int hasWriteSize = (hasWriteList==null)?0:hasWriteList.size();
                    LogUtils2.log(TAG,"writeFlashRom readLength:"+writeAllLength+" "+hasWriteSize);
                    showWriteLostDialog("您有"+(writeAllLength-hasWriteSize)+" 条数据处理失败，重新烧写？",true);
                    break;
                // Expected frame count with the defaults: (0x7FFFF + 1 - 0x4000) / 0x400 = 496.
                // Only an exact match counts as complete, and a complete read either finishes or
                // goes on to the write comparison, depending on mode.
                case MESSAGE_DOREAD_END:
                    if(hasReadList != null){
                        int realRomLength = ((allLength+1-startLength))/readLength;
                        int curLegnth = hasReadList.size();
                        if(realRomLength==curLegnth){
                            if(mode==6020){
                                handler.sendEmptyMessage(6020);
                            }else {
                                checkoutWriteRes();
                            }
                            break;
                        }
                    }
                    handler.sendEmptyMessage(MESSAGE_SHOW_READ_LOST_DIALOG);
                    break;
                // A complete write leads to the 6022 read-back; otherwise the user is offered a
                // resend of the missing packets.
                case MESSAGE_DOWRITE_END:
                    Log.e(TAG, "ACTION_ROMLOADER_WRITE doWriteEnd readTime:"+readTime+" hasWriteSuccess:"+((hasWriteList==null)?0:hasWriteList.size()));
                    if(hasWriteList!=null&&hasWriteList.size()>=writeAllLength){
                        handler.sendEmptyMessage(6022);
                    }else {
                        handler.sendEmptyMessage(MESSAGE_SHOW_WRITE_LOST_DIALOG);
                    }
                    break;
                // isReading is cleared first so the guard in startReading or writeFlashRom lets
                // the next batch start.
                case MESSAGE_DO_NEXT_PART:
                    isReading = false;
                    if(msg.arg1 == 6020){
                        startReading(startReadCount);
                    }else {
                        writeFlashRom(writeDatasSource,startReadCount,mBaudRate);
                    }
                    break;
                // Lets doWriteLostData close its loading dialog from the Handler rather than from
                // its worker thread.
                case MESSAGE_CLOSE_DIALOG:
                    if(msg.obj!=null){
                        ((Dialog)msg.obj).dismiss();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 解析读取到的数据
     */
    private void parserReadData(String dataRead) {

        // A valid reply starts with 65, has 01 next, and carries a 2-byte length equal to
        // readLength.
        if(dataRead.substring(0,2).equalsIgnoreCase("65")){
            // One byte, one byte, two length bytes, four address bytes, readLength data bytes and
            // one final byte, doubled for hex; for 0x400 that is 1033 * 2 = 2066 chars.
            int length = (1+1+2+4+readLength+1)*2;
            Log.e(TAG, "called--onSuccess: result Length:"+dataRead.length()+
                    " length:"+length);

            if(dataRead.length()!=length || !dataRead.substring(2,4).equalsIgnoreCase("01")
                    ||Integer.parseInt(dataRead.substring(4,8),16)!=readLength){
                Log.e(TAG, "called--onSuccess-error--data: "+dataRead);
                errorReadSize++;
            }else {


                if (hasReadList == null) {
                    hasReadList = new ArrayList<>();

                }
                // Whole-frame comparison drops exact repeats, such as a frame read again during
                // the lost-data pass.
                if(!hasReadList.contains(dataRead)) {
                    hasReadList.add(dataRead);
                    Log.e(TAG, "called--onSuccess-data: " + dataRead);

                    if (hasReadList != null && hasReadList.size() > 0) {
                        // The list is saved after each new frame so continuLastRead can resume an
                        // interrupted read; save2RomFile removes the key again.
                        StorageUtils.setShareValue("flashRom", context, "BACK_UP_FLASH_ROM_LAST_HADREAD",
                                JsonUtils.toJson(hasReadList));
                    }
                }
            }
        }else {
            Log.e(TAG, "called--onSuccess-error--data: "+dataRead);
            errorReadSize++;
        }
    }

    /**
     * Compares the joined read frames with the written source, and either finishes after 600 ms or
     * offers a rewrite.
     */
    private void checkoutWriteRes() {
        String datasReaded = readList2Strbuffer();
        // Passes when neither string is empty and the longer one contains the shorter: the read
        // text contains the source, or the source contains the read text.
        if(!StringUtils2.isEmpty(datasReaded)&&!StringUtils2.isEmpty(writeDatasSource)
                &&(datasReaded.length()>=writeDatasSource.length()&&datasReaded.contains(writeDatasSource)
                ||datasReaded.length()<writeDatasSource.length()&&writeDatasSource.contains(datasReaded))
        ){
            handler.sendEmptyMessageDelayed(6020,600);
        }else{
            showWriteLostDialog("烧写有误，需要重新烧写吗?",false);
        }
    }

    /**
     * Confirming re-reads from batch 0 in read mode and resends missing packets in write mode.
     * Cancelling reports failure to the listener and resets the board.
     */
    private void showWriteLostDialog(String msg,boolean isReadLostData) {
        DialogCommon.createDialog(context,"ROMLoader读写",msg)
                .setConfirmListener(new ConfirmCallback() {
                    @Override
                    public void onComfire(Object object) {
                        if(mode == 6020) {
                            readFlashRom(0,mBaudRate,mode);
                        }else {
                            doWriteLostData();
                        }
                    }
                }).setCancelListener(new CancelCallback() {
            @Override
            public void onCancle() {
                if(dismissListener!=null){
                    dismissListener.onDismiss(false);
                }
                RomLoaderProvider.getInstance(context).reSetBoard();
            }
        });
    }
    /**
     * Runs on a daemon thread behind a loading dialog. When the queue empties, nextRW finds
     * startReadCount already at sectorCount and goes straight to doWriteEnd and the write recount.
     */
    private void doWriteLostData() {
        if(BaseApplication.getInstance().isConnected()) {
            LoadingDialog loadingDialog = LoadingDialog.show(context,null);
            Thread thread= new Thread(new Runnable() {
                @Override
                public void run() {
                    // With no write acknowledged at all, the whole write starts again from packet
                    // 0.
                    if(hasWriteList == null){
                        LogUtils2.error(TAG,"writeFlashRom hasWriteList is null!");
                        writeFlashRom(writeDatasSource,0,mBaudRate);
                        return;
                    }
                    // Each packet with no matching acknowledged address is queued again; the time
                    // taken grows with packets times acknowledged addresses.
                    for(int i = 0;i<writeDatas.length;i++){
                        boolean hasWrite = false;
                        for(String s : hasWriteList){

                            if(s.equalsIgnoreCase(writeDatas[i].substring(4,12))){
                                hasWrite = true;
                                break;
                            }
                        }
                        if(!hasWrite){
                            LogUtils2.error(TAG,"writeFlashRom write lost "+writeDatas[i]);
                            putIntoQueue(6022,writeDatas[i]);
                        }
                    }
                    queue.start(readTime);
                    Message msg = handler.obtainMessage();
                    msg.obj = loadingDialog;
                    msg.what = MESSAGE_CLOSE_DIALOG;
                    handler.sendMessage(msg);

                }
            });
            thread.setDaemon(true);
            thread.start();

        }else {
            ToastUtils2.showToastText("蓝牙已断开");
        }

    }

    /**
     * Queues a 6021 read for every expected address with no matching reply; when that queue
     * empties, onBackground goes to doReadEnd. With no replies at all it restarts at batch 0.
     */
    private void doReadLostedDatas(){
        if(BaseApplication.getInstance().isConnected()) {
            if(hasReadList == null){
                startReading(0);
                return;
            }
            for(int i = 0;i<readItemNum;i++){
                boolean hasRead = false;
                // Expected address for frame i; with the defaults, i = 3 gives 0x4000 + 3 * 0x400
                // = 0x4C00, padded to 00004c00.
                String currentWriteData = HexUtils.padLeft(8,Integer.toHexString(startLength+i*readLength));


                for(int indext = 0;indext<hasReadList.size();indext++){
                    String writeDatas = hasReadList.get(indext);

                    // Chars 8..16 of a stored reply are its address field, matched without regard
                    // to case.
                    if(writeDatas.substring(8,16).equalsIgnoreCase(currentWriteData)){
                        hasRead = true;
                        break;
                    }
                }
                if(!hasRead){
                    putIntoQueue(6021,currentWriteData);
                }
            }
            Log.d(TAG, "mBaudRate:"+mBaudRate+" readTime:"+readTime);
            queue.start(readTime);
        }
    }


    private static final int MESSAGE_CLOSE_DIALOG = 0x7;
    private static final int MESSAGE_DOREAD_END = 0x4;
    private static final int MESSAGE_DOWRITE_END = 0x5;
    private static final int MESSAGE_DO_NEXT_PART = 0x6;
    /**
     * The 150 + readTime ms delay leaves room for replies to the last requests to reach onSuccess
     * before MESSAGE_DOREAD_END counts hasReadList.
     */
    private void doReadEnd() {
        if(hasReadList!=null){
            int real = (allLength+1-startLength)/readLength;
            Log.e(TAG, "ACTION_ROMLOADER_READ doReadEnd hasRead:"+hasReadList.size()+" all:"+real+" error:"+errorReadSize+" readTime:"+readTime);
        }
        handler.sendEmptyMessageDelayed(MESSAGE_DOREAD_END,150+readTime);

    }

    /**
     * Same delay as doReadEnd, here before MESSAGE_DOWRITE_END counts hasWriteList.
     */
    private void doWriteEnd(){
        Log.e(TAG, "ACTION_ROMLOADER_WRITE doWriteEnd readTime:"+readTime);
        handler.sendEmptyMessageDelayed(MESSAGE_DOWRITE_END,150+readTime);

    }

    /**
     * Fraction of the address range reached: address 0x14000 with the defaults gives (81920 -
     * 16384) / (524287 - 16384), about 0.13.
     */
    private double getReadProgress(String dataRead) {
        int curLegnth = Integer.parseInt(dataRead.substring(8,16),16);
        return NumberUtils.divide((curLegnth-startLength),(allLength-startLength),2);
    }

    /**
     * Returns null when nothing was read, which checkoutWriteRes treats as empty. It sorts
     * hasReadList in place before joining.
     */
    private String readList2Strbuffer() {
        if(hasReadList == null){
            return null;
        }
        RomLoaderUtil.getInstance().sortAsAdds(hasReadList,8,8);
        return RomLoaderUtil.getInstance().list2String(hasReadList);
    }

    /**
     * Called when a batch's queue empties. It posts the next batch after readTime, or the end
     * check once every batch has been started.
     */
    private void nextRW(int mode){
        isReading = false;
        Log.e(TAG, "ACTION_ROMLOADER_READ nextRW "+mode+" startReadCount:"+startReadCount+" sectorCount:"+sectorCount);
        if(startReadCount<sectorCount){
            Message msg = handler.obtainMessage();
            msg.what = MESSAGE_DO_NEXT_PART;
            msg.arg1 = mode;
            handler.sendMessageDelayed(msg,readTime);
        }else {
            if(mode==6020) {
                doReadEnd();
            }else {
                doWriteEnd();
            }
        }
    }

    /**
     * Guards both sessions against starting a second batch while one is queued; it is cleared by
     * stopReading, nextRW and MESSAGE_DO_NEXT_PART.
     */
    private boolean isReading = false;

    /**
     * The default choice saves straight away to a file named from bordType under the storage root.
     * The other choice opens ActivityFileBrowser with request code 200, and the chosen path is
     * handled outside this class.
     */
    public void saveTOFileChoosePath(Context context,int bordType){

        Log.e(TAG, "ACTION_ROMLOADER_READ saveTOFileChoosePath ");
        if (StorageUtils.isStorageReady()) {
            DialogCommon.createDialog(context,"保存数据","选择保存路径？(默认路径 SDCard/ExampleApp/flashRom/)")
                    .setBtnDialogComfire("选择路径").setBtnDialogCancel("默认路径")
                    .setCancelListener(() -> save2RomFile(FileUtil.resolvePath(StorageUtils.getRootPath() + "/KT02_"+bordType+"_app.bin")))
                    .setConfirmListener( o -> {
                        Intent intent = new Intent(context, ActivityFileBrowser.class);
                        intent.putExtra("COME_FROM", 200);
                        ((Activity)context).startActivityForResult(intent,200);
                    });

        } else {
            ToastUtils2.showToastText(StorageUtils.getNotReadyMessage());
        }
    }

    /**
     * Does nothing without read frames or a path. Otherwise it writes the frames, sorted and
     * joined, as bytes, then records the backup flag, date and path and removes the resume data.
     */
    public void save2RomFile(String filePahth){
        if(hasReadList!=null&&!StringUtils2.isEmpty(filePahth)){
            RomLoaderUtil.getInstance().sortAsAdds(hasReadList,8,8);
            String writeString = RomLoaderUtil.getInstance().list2String(hasReadList);
            byte[] writeBytes = HexUtils.hexToBytes(writeString);
            FileUtil.writeBytes(context,filePahth,writeBytes);
            StorageUtils.setBoolean("flashRom","BACK_UP_FLASH_ROM",true,context);
            // The date is stored as yyyyMMdd text.
            String time = new SimpleDateFormat("yyyyMMdd").format(new Date());
            StorageUtils.setShareValue("flashRom",context,"BACK_UP_FLASH_ROM_TIME",time);
            StorageUtils.setShareValue("flashRom",context,"BACK_UP_FLASH_ROM_FILE_PATH",filePahth);
            StorageUtils.removeShareValue(context,"flashRom","BACK_UP_FLASH_ROM_LAST_HADREAD");
        }
    }

    /**
     * Missing count is expected frames minus stored frames, so 496 expected with 490 stored asks
     * about 6.
     */
    private void showReadLostDialog() {
        int readListSize = (hasReadList==null)?0:hasReadList.size();
        LogUtils2.log(TAG,"allLength:"+((allLength+1-startLength)/readLength)+" hasReadList:"+readListSize);
        DialogCommon.createDialog(context,"ROMLoader读写","您有 "+((allLength+1-startLength)/readLength-readListSize)
                +" 个丢包或读写错误的包，要继续读取吗？")
                .setConfirmListener(new ConfirmCallback() {
                    @Override
                    public void onComfire(Object object) {
                        // The resend loop runs on a daemon thread; errorReadSize is reset on the
                        // calling thread meanwhile.
                        Thread thread= new Thread(new Runnable() {
                            @Override
                            public void run() {
                                doReadLostedDatas();
                            }
                        });
                        thread.setDaemon(true);
                        thread.start();
                        errorReadSize=0;
                    }
                }).setCancelListener(new CancelCallback() {
            @Override
            public void onCancle() {
                // Declining the resend still runs the write comparison on what was read.
                checkoutWriteRes();
            }
        });
    }

    public void setReadProgressListener(ReadProgressListener readProgressListener) {
        this.readProgressListener = readProgressListener;
    }

    public void setOnFinishListener(ProgressFinishListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private ReadProgressListener readProgressListener;
    private ProgressFinishListener dismissListener;

    /**
     * Default range 0x4000..0x7FFFF read in 0x400-byte frames, so readTime is space_96001 key 4
     * (1200 ms) at 9600 baud or space_576002 key 4 (200 ms) at 57600 baud.
     */
    private void initData(){
        this.readLength = Integer.parseInt("400",16);
        this.allLength = Integer.parseInt("7FFFF",16);
        this.startLength = Integer.parseInt("4000", 16);
        if(mBaudRate == 9600)
            readTime = space_96001.get(readLength/Integer.parseInt("100",16));
        if(mBaudRate == 57600)
            readTime = space_576002.get(readLength/Integer.parseInt("100",16));
    }
    /**
     * Private so instances come only from getInstance; mBaudRate is still its default 9600 when
     * initData runs here.
     */
    private RomLoaderReadProvider(Context context){
        this.context = context;
        initData();
    }

    /**
     * Ceiling divisions: 507904 bytes / 0x400 = 496 frames with no remainder, and 496 / 64 = 7
     * remainder 48, so 8 batches.
     */
    private void countSectorCount(){
        int all = allLength+1-startLength;
        int readR = all%readLength;
        readItemNum = all/readLength;
        readItemNum = (readR>0)?readItemNum+1:readItemNum;


        int sectorR = readItemNum%sector;
        int sect = readItemNum/sector;
        sectorCount = sectorR>0?sect+1:sect;

        Log.d(TAG, "sectorCount:"+sectorCount+" all:"+all+" readItemNum:"+readItemNum);
    }

    /**
     * Offers to resume from the frames saved by parserReadData: confirming restores them, reads
     * only the missing addresses and arms the 3 s reply check, while cancelling reads from batch
     * 0.
     */
    private void continuLastRead(String lastHadreadContent) {
        DialogCommon.createDialog(context,"FlashRom 读写","上次读取中断，是否重新读取？")
        .setConfirmListener(new ConfirmCallback() {
            @Override
            public void onComfire(Object object) {
                // If the JSON parses to null, confirming does nothing further.
                hasReadList = JsonUtils.fromJson(lastHadreadContent,
                        new TypeToken<List<String>>() {}.getType());
                if (hasReadList != null) {

                    doReadLostedDatas();
                    hasCheckInRom = false;
                    handler.sendEmptyMessageDelayed(MESSAGE_CHECK_SEND,3000);
                }
            }
        }).setCancelListener(new CancelCallback() {
            @Override
            public void onCancle() {
                startReading(0);
            }
        });
    }

}
