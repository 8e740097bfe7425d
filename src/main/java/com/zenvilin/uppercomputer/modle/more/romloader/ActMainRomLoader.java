/*
 * Runs a board backup and a board flash over a Bluetooth link as chains of asynchronous steps,
 * each started by a button and moved on by callbacks. Both chains first queue a status read and go
 * on only when the reply shows the safety loop open. Backup then uploads parameters, saves them,
 * links the ROM loader, offers 57600 baud and reads flash into a file. Write wipes via a magic
 * frame, flashes a chosen file, resets the board, runs two password passes and finally downloads
 * the backed-up parameters. The fields step, stepPwd, hasLinked, startRomLoader and loadingEnd are
 * shared by every callback to pick the next step, one progress dialog is reused across steps, and
 * provider progress is routed through a Handler before it touches that dialog.
 */
package com.zenvilin.uppercomputer.modle.more.romloader;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.base.GattConnectionListener;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.bluetooth.callback.OverTimeCallBack;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.modle.more.bean.SaveParamFileBean;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.modle.more.provider.LoaderProvider;
import com.zenvilin.uppercomputer.modle.parameter.ParamUtil;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import config.AppConstants;

import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import app.ui.helper.DialogHelper;

import java.io.File;

import com.zenvilin.uppercomputer.listener.ChangeBaudRateListener;
import com.zenvilin.uppercomputer.listener.LinkedListener;
import com.zenvilin.uppercomputer.listener.OnDismissListener;
import com.zenvilin.uppercomputer.listener.ProgressFinishListener;
import com.zenvilin.uppercomputer.listener.ReadProgressListener;
import com.zenvilin.uppercomputer.listener.ResetBoardListener;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import protocol.CommandBuilder;

public class ActMainRomLoader extends BaseActivity implements GattConnectionListener {
    private static final String TAG = "ActMainRomLoader";

    /**
     * Baud rate handed to the flash read and write calls; loaded in init, forced to 9600 when a
     * button starts a chain, and raised to 57600 only when the user accepts a reconnect after a
     * successful change.
     */
    private int mBaudRate;//波特率
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    /**
     * Set once a change to 57600 has succeeded, so returning from the scan screen with result 102,
     * or pressing backup again, goes straight to the ROM step; cleared when a flash read or write
     * ends or is aborted.
     */
    private boolean hasLinked=false;
    /**
     * False while a long transfer runs. progressDismissListener checks it to decide whether
     * closing the dialog must ask before aborting, so code that closes the dialog on purpose sets
     * it true first.
     */
    private boolean loadingEnd = true;
    private DialogProgress dialogProgress;
    private CommandQueue queue;
    /**
     * step tells the shared callbacks which chain they serve. stepPwd is 0 on the first password
     * pass, which ends with the check write, and 1 on the second, which ends with the parameter
     * download.
     */
    private static final int STEP_BACK_UP = 0, STEP_WRITE = 1;
    private int step, stepPwd;
    /**
     * True while a backup flash read runs; onActivityResult uses it on result 200 to save a ROM
     * image instead of a parameter file.
     */
    private boolean startRomLoader =false;
    /**
     * Board version taken after the parameter upload and reused in the ROM image name, e.g.
     * version 5 gives KT02_5_app.bin.
     */
    private int version;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_main_rom_loader;
    }
    /**
     * Providers report progress here; it is posted to the handler instead of updating the dialog
     * directly.
     */
    private ReadProgressListener readProgressListener = (state, progress, message) -> setProgressDialog(state, progress, message);

    /**
     * Bound to the looper of the thread that constructs the activity, so dialog updates run there
     * whatever thread posted them.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String command = (String) msg.obj;
            int progress = msg.arg1;
            switch (msg.what) {
                case 200://参数读取...
                    // State 200 reads the text as a frame: characters 4–7 are a hex page, e.g.
                    // "000A" gives page 10, and characters 8–15 are the address shown.
                    String pageCode = command.substring(4, 8);
                    int page = Integer.parseInt(pageCode, 16);
                    String address = command.substring(8, 16);
                    // The dialog may already be closed by a cancel or a finish; the update is then
                    // dropped.
                    if (dialogProgress == null) return false;
                    dialogProgress.showReadProgress(page, progress, address);
                    break;

                case 201://参数读取...
                   // State 201 always shows page 2; a zero result shows characters 12–15 after
                   // "变频", any other shows characters 4–11 after "逻辑".
                   int logicCode = ParamUtil.isLogicCodeFromAdds(command);
                    if(logicCode==0){
                        address=command.substring(12, 16);
                        if (dialogProgress == null) return false;
                        dialogProgress.showReadProgress(2, progress, "变频"+address);

                    }else{
                        String logic = command.substring(4, 12);
                        if (dialogProgress == null) return false;
                        dialogProgress.showReadProgress(2, progress, "逻辑"+logic);
                    }

                    break;
            }
            return false;
        }
    });

    /**
     * If an earlier chain already switched to 57600 and reconnected (hasLinked), backup goes
     * straight to the flash read; otherwise the safety loop is checked first, and that leads to
     * the parameter upload.
     */
    @OnClick(R.id.btn_backup)
    public void clickBackUp(View view) {
        step = STEP_BACK_UP;
        mBaudRate = 9600;
        if(!BaseApplication.getInstance().isConnected()){
            ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
            return;
        }
        if (hasLinked) {
            doAfterLinkRom();
        } else {
            showProgressDialog("确认主板安全回路");
            dialogProgress.showLoading();
            readRomStatus();
        }
    }

    @OnClick(R.id.btn_compare)
    public void clickFilesCompare(View view) {
        startActivity(new Intent(this, ActFilesCompare.class));
    }

    /**
     * Unlike backup, write always re-checks the safety loop, whatever hasLinked says.
     */
    @OnClick(R.id.btn_write)
    public void clickWrite(View view) {
        step = STEP_WRITE;
        mBaudRate = 9600;
        if(!BaseApplication.getInstance().isConnected()){
            ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
            return;
        }
        showProgressDialog("确认主板安全回路");
        dialogProgress.showLoading();
        readRomStatus();
    }

    /**
     * Restores the last saved rate; a missing or non-positive value falls back to 9600, so a first
     * run uses 9600.
     */
    @Override
    protected void init() {
        initTitlebar();
        mBaudRate= StorageUtils.getInt("BAUD_RATE",this);
        if(mBaudRate<=0){
            mBaudRate=9600;
        }
        LogUtils2.log("bytes","byte:"+HexUtils.toHex("A911"));
    }

    /**
     * Connection changes are ignored here; each step checks isConnected itself.
     */
    @Override
    public void connect(boolean isConnect) {

    }

    /**
     * The right icon opens the scan with request code 100; onActivityResult later reacts to result
     * code 102, not to the request code.
     */
    private void initTitlebar() {
        titleBarView.setTvTitleText("RomLoader");
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setIvRightImage(R.mipmap.icon_connect_ble);
        titleBarView.setRightOnClickListener(v -> {
            Intent intentScan = new Intent(ActMainRomLoader.this, BLEScanActivity.class);
            startActivityForResult(intentScan, 100);
        });
    }

    /**
     * Characters 16–19 of the status reply decide: "0000" in any case means the loop is open and
     * the chain goes on. Any other value asks the user; confirm queues a fresh status read, cancel
     * closes the progress dialog and ends the chain.
     */
    private void parserRomStatusResult(String result) {
        if (result.substring(16, 20).equalsIgnoreCase("0000")) {// 0000 安全回路已经断开
            checkSaftyChain();
            return;
        }
        DialogCommon.createDialog(this, "主板状态", "主板安全回路未断开，请把确认安全回路已断开！")
                .setConfirmListener(new ConfirmCallback() {
                    @Override
                    public void onComfire(Object obj) {
                        readRomStatus();
                    }
                }).setCancelListener(() -> {
            if (dialogProgress != null)
                dialogProgress.dismiss();
        });

    }

    /**
     * Write links the ROM loader at once; backup first uploads parameters with loadingEnd false,
     * so closing the dialog asks before aborting.
     */
    private void checkSaftyChain() {
        if (step == STEP_WRITE) {
            showProgressDialog("主板连接");
            RomLoaderProvider.getInstance(this).setLinkedListener(linkedRomListener)
                    .linkRomLoader();
        } else if (step == STEP_BACK_UP) {//备份
            loadingEnd = false;
            dialogProgress.setTvTitle("备份参数");
            backParams();
        }
    }

    /**
     * 备份参数
     */
    private void backParams() {
        // The upload is started first and its listeners are attached afterwards;
        // loadingFinishListener then stores the version and asks where to save.
        LoaderProvider.getInstance(this).upLoaderParam(0, null);
        LoaderProvider.getInstance(ActMainRomLoader.this).setOnFinishListener(loadingFinishListener);
        LoaderProvider.getInstance(ActMainRomLoader.this).setReadProgressListener(readProgressListener);
    }

    /**
     * 连接主板回调
     */
    private LinkedListener linkedRomListener = () -> showChangeBaudDialog("修改波特率为57600提高读写速度？");

    /**
     * 连接主板后的显示dialog
     */
    private void doAfterLinkRom() {
        // Backup reads flash and marks startRomLoader so a later folder pick saves a ROM image;
        // write erases flash first with the magic frame.
        Log.e("dialogRunning", "Step:" + step);
        if (step == STEP_BACK_UP) {//备份
            startRomLoader =true;
            readFlashROM();
        } else if (step == STEP_WRITE) {
            showProgressDialog("flashROM 擦除");
            wipeRomDatas();
        }
    }

    /**
     * flashROM 读取
     */
    private void readFlashROM() {
        // Clears leftovers of an earlier read before starting at offset 0 and the current rate;
        // the end is reported to progressloadingFinishListener with a success flag.
        showProgressDialog("flashROM 读取");
        Log.e("dialogRunning", "readFlashROM mBaudRate:" + mBaudRate);
        loadingEnd = false;
        RomLoaderReadProvider.getInstance(ActMainRomLoader.this).clearProvider();
        RomLoaderReadProvider.getInstance(ActMainRomLoader.this).showReadCountDialog(0, mBaudRate,6020);
        RomLoaderReadProvider.getInstance(ActMainRomLoader.this).setReadProgressListener(readProgressListener);
        RomLoaderReadProvider.getInstance(ActMainRomLoader.this).setOnFinishListener(progressloadingFinishListener);
    }

    /**
     * Called when a parameter upload or download ends. After a backup upload it keeps the version
     * and asks where to save. After the download that ends the write chain it sets loadingEnd
     * before closing the dialog, so no abort prompt appears, and forgets both stored backup paths.
     */
    private OnDismissListener loadingFinishListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            if (step == STEP_BACK_UP) {//参数备份
                version = LoaderProvider.getInstance(ActMainRomLoader.this).getVersion();
                saveParamsTOFile();
            } else {
                 if(dialogProgress!=null){
                    loadingEnd = true;
                    dialogProgress.dismiss();
                     dialogProgress =null;
                 }
              StorageUtils.removeShareValue(ActMainRomLoader.this,"flashRom", "BACK_UP_PARAMS_FILE_PATH");
                StorageUtils.removeShareValue(ActMainRomLoader.this,"flashRom", "BACK_UP_FLASH_ROM_FILE_PATH");
            }
        }
    };

    /**
     * Called when a flash read or write ends. For a read, flags are reset, reading stops and the
     * dialog closes before the result is looked at; for a write, the board is reset and
     * resetBoardListener goes on with the passwords.
     */
    private ProgressFinishListener progressloadingFinishListener = new ProgressFinishListener() {
        @Override
        public void onDismiss(Object obj) {
            if (step == STEP_BACK_UP) {//romloaer备份
                hasLinked =false;
                loadingEnd = true;
                startRomLoader =false;
                RomLoaderReadProvider.getInstance(ActMainRomLoader.this).stopReading();
                if (dialogProgress != null) {
                    dialogProgress.dismiss();
                    dialogProgress =null;
                }
                // The payload must be a Boolean; only true resets the board and asks where to save
                // the image.
                boolean isSuccess =(boolean)obj;
                if(isSuccess){
                   RomLoaderProvider.getInstance(ActMainRomLoader.this).reSetBoard();
                   RomLoaderReadProvider.getInstance(ActMainRomLoader.this)
                            .saveTOFileChoosePath(ActMainRomLoader.this,version);
                }
            } else {//romloader 写入
                hasLinked =false;
                RomLoaderProvider.getInstance(ActMainRomLoader.this).reSetBoard();
                RomLoaderProvider.getInstance(ActMainRomLoader.this)
                        .setResetBoardListener(resetBoardListener);
            }
        }
    };

    /**
     * After the post-flash reset, starts the first password pass with stepPwd 0; resets during
     * backup are ignored, and isReSetBoard is not checked.
     */
    private ResetBoardListener resetBoardListener = new ResetBoardListener() {
        @Override
        public void onReset(boolean isReSetBoard) {
            if (step == STEP_WRITE) {//romloaer 写入
                showProgressDialog("修改密码");
                dialogProgress.showLoading();
                stepPwd = 0;
                writePassword(6009, "20005CBA");
            }
        }
    };

    /**
     * Offers the file browser or the default folder. The default branch writes parameterGroups
     * plus the current milliseconds plus .txt, stores the path under
     * flashRom/BACK_UP_PARAMS_FILE_PATH so the write chain can find it, and links the ROM loader.
     * The browser branch uses request 200 and is finished in onActivityResult.
     */
    private void saveParamsTOFile() {
        DialogCommon.createDialog(this, "保存数据", "选择保存路径？(默认路径 SDCard/ExampleUpper/parameter/)")
                .setBtnDialogComfire("选择路径")
                .setBtnDialogCancel("默认路径")
                .setCancelListener(() -> {
                    String filePath = FileUtil.resolvePath(StorageUtils.getDefaultDir() + "parameterGroups" + System.currentTimeMillis() + ".txt");
                    LoaderProvider.getInstance(this).saveTOFile(filePath, 4,"parameterGroups" + System.currentTimeMillis() + ".txt");
                    StorageUtils.setShareValue("flashRom",this,"BACK_UP_PARAMS_FILE_PATH", filePath);
                    dialogProgress.setTvTitle("主板连接");
                    RomLoaderProvider.getInstance(this).setLinkedListener(linkedRomListener)
                            .linkRomLoader();
                })
                .setConfirmListener(obj -> {
                    Intent backUpIntent = new Intent(ActMainRomLoader.this, ActivityFileBrowser.class);
                    backUpIntent.putExtra("COME_FROM", 200);
                    startActivityForResult(backUpIntent, 200);
                });
    }

    /**
     * Turns a fraction into whole percent by truncation, e.g. 0.376 becomes 37, and posts it with
     * the state as what and the text as obj.
     */
    private void setProgressDialog(final int state, final double progress, final String message) {

       Message msg= handler.obtainMessage();
       msg.obj=message;
       msg.arg1= (int) (progress*100);
       msg.what=state;
       msg.sendToTarget();


    }

    /**
     * 修改波特率
     *
     * @param msg :提示信息
     */
    private void showChangeBaudDialog(String msg) {
        // Confirm asks the board for 57600 and waits on changeBaudRateListener; cancel goes on at
        // the current rate. The same dialog is shown again with a retry text after a failed
        // change.
        DialogCommon.createDialog(this, "修改波特率", msg)
                .setConfirmListener(new ConfirmCallback() {
                    @Override
                    public void onComfire(Object obj) {
                        dialogProgress.setTvTitle("修改波特率");
                        RomLoaderProvider.getInstance(ActMainRomLoader.this)
                                .changeBaudRate(57600);
                        RomLoaderProvider.getInstance(ActMainRomLoader.this)
                                .setChangeBaudRateListener(changeBaudRateListener);
                    }
                }).setCancelListener(() -> doAfterLinkRom());
    }

    /**
     * On success it sets loadingEnd and closes progress, then, only while hasLinked is false, asks
     * to reconnect at 57600. Confirm stores 57600 and opens the scan, and a return with result 102
     * resumes through doAfterLinkRom; cancel resumes at once. On failure the user may retry or
     * continue at 9600.
     */
    private ChangeBaudRateListener changeBaudRateListener = new ChangeBaudRateListener() {
        @Override
        public void onChange(boolean isChangeSuccess, int baudRate) {
            if (isChangeSuccess) {
                loadingEnd = true;
                dialogProgress.dismiss();
                ToastUtils2.showToastText("修改波特率成功");
                if(!hasLinked) {
                    hasLinked =true;
                    DialogCommon.createDialog(ActMainRomLoader.this, "FlashROM读写", "请重新连接57600蓝牙？")
                            .setConfirmListener(new ConfirmCallback() {
                                @Override
                                public void onComfire(Object obj) {
                                    mBaudRate = 57600;
                                    // Stored so init starts from 57600 next time.
                                    StorageUtils.setInt("BAUD_RATE",mBaudRate,ActMainRomLoader.this);
                                    Intent intentScan = new Intent(ActMainRomLoader.this, BLEScanActivity.class);
                                    startActivityForResult(intentScan, 100);
                                }
                            }).setCancelListener(() -> doAfterLinkRom());
                }
            } else {
                showChangeBaudDialog("修改波特率57600失败，确定继续修改，取消使用9600发送");
            }
        }
    };

    /**
     * Queues action 6000: a record frame for address 20003102 with count 2, answered through
     * RomCallback.
     */
    private void readRomStatus() {
        queue = CommandQueue.getInstance();
        BleRequest request = new BleRequest();
        request.setAction(6000);
        String adds = "20003102";
        String command = CommandBuilder.buildRecordFrame(adds, 2);
        request.setCommand(command);
        request.setCallBack(new RomCallback());
        queue.add(command, request);
        queue.start();
    }

    /**
     * One instance per queued request; onSuccessResult routes on the action code to move the
     * status check, the wipe and the password chains forward.
     */
    class RomCallback extends OverTimeCallBack {

        private boolean isSuccess;

        @Override
        public void doBackgroud(final BleRequest request) {
            // Only the status read stores its command as the callback address; every request tags
            // its callback with its action so the result can be routed.
            if (request.getAction() == 6000)
                request.getCallBack().setAdds(request.getCommand());
            request.getCallBack().setAction(request.getAction());
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());
        }

        @Override
        public void onSuccessResult(BleResult result) {
            Log.d(TAG, "onSuccess: " + result.toString());
            int action = result.getAction();
            switch (action) {
                case 6000://获取主板状态
                    parserRomStatusResult(result.getResult());
                    break;
                // After the wipe the rate goes back to 9600 and the user picks a ROM file;
                // EXETRA_DATA 202 marks that pick so onActivityResult flashes it instead of
                // parsing a parameter file.
                case 6006://魔法指令
                    mBaudRate =9600;//重置波特率
                    DialogCommon.createDialog(ActMainRomLoader.this, "FlashRom 烧写", "请选择需要烧写的文件")
                            .setConfirmListener(new ConfirmCallback() {
                                @Override
                                public void onComfire(Object obj) {
                                    // 本地文件
                                    Intent backUpIntent = new Intent(ActMainRomLoader.this, ActivityFileBrowser.class);
                                    backUpIntent.putExtra("COME_FROM", 201);
                                    backUpIntent.putExtra("FILE_TYPE", AppConstants.fileExtensions);
                                    backUpIntent.putExtra("EXETRA_DATA", 202);
                                    startActivityForResult(backUpIntent, 201);
                                }
                            });
                    break;
                // Each password pass writes three addresses in turn, 6009 then 6010 then 6011,
                // each queued only after the previous write succeeds.
                case 6009:
                    writePassword(6010, "20005CB8");
                    break;
                case 6010:
                    writePassword(6011, "20005CB6");
                    break;
                // 6011 ends a pass. With stepPwd 0 the check write follows; with 1 the stored
                // backup path is downloaded, or, if none is stored, progress closes and the user
                // picks a file.
                case 6011:
                    if (stepPwd == 0) {
                        writeAfterCheck();
                    } else {
                        String filePath = StorageUtils.getShareValue(ActMainRomLoader.this,"flashRom","BACK_UP_PARAMS_FILE_PATH");
                        if (StringUtils2.isEmpty(filePath)) {
                            loadingEnd = true;
                            dialogProgress.dismiss();
                            DialogCommon.createDialog(ActMainRomLoader.this, "FlashRom 参数写入", "备份的参数文件不存在，请选择需要写入的文件")
                                    .setConfirmListener(new ConfirmCallback() {
                                        @Override
                                        public void onComfire(Object obj) {
                                            Intent backUpIntent = new Intent(ActMainRomLoader.this, ActivityFileBrowser.class);
                                            startActivityForResult(backUpIntent, 201);
                                        }
                                    });
                        } else {
                            writeParams(filePath);
                        }
                    }
                    break;
                // A successful check write starts the second pass; stepPwd becomes 1 so the coming
                // 6011 result leads to the parameter download.
                case 6008:
                    writePassword(6009, "20005CBA");
                    stepPwd = 1;
                    break;
            }
        }

        /**
         * Only 403 errors on the three password writes are handled: the spinner stops, the message
         * shows and a retry is offered. Every other failure is only logged.
         */
        @Override
        public void onFailure(BleError e) {
            Log.e(TAG, "exception: " + e.toString());
            if (e.getCode() == 403) {
                switch (e.getAction()) {
                    case 6009:
                    case 6010:
                    case 6011:
                        dialogProgress.setLoadingVisibility(View.INVISIBLE);
                        dialogProgress.setTvMessage("修改密码：" + e.getMessage());
                        showErrorPwdDialog(e.getAction(), e.getRequest());
                        break;
                }
            }
        }
    }

    /**
     * Retries with the same action, taking characters 4–11 of the failed request as the address
     * for a new frame; an empty request string skips the offer.
     */
    private void showErrorPwdDialog(int what, String data) {
        if (StringUtils2.isEmpty(data))
            return;
        DialogCommon.createDialog(this, "修改密码", "修改密码失败，是否继续？")
                .setConfirmListener(obj1 -> {
                    showProgressDialog("修改密码");
                    dialogProgress.showLoading();
                    writePassword(what, data.substring(4, 12));
                });
    }

    /**
     * Data frame for the address with count 2 and mask 0000FFFF; this callback alone gets overtime
     * 200 and 3 send tries.
     */
    private void writePassword(int action, String pwd) {
        queue = CommandQueue.getInstance();
        BleRequest request = new BleRequest();
        request.setAction(action);
        String adds = pwd;
        String MASK = "0000FFFF";
        String command = CommandBuilder.buildDataFrame(adds, 2, MASK);
        request.setCommand(command);
        OverTimeCallBack callBack = new RomCallback();
        callBack.setOverTime(200);
        callBack.setTrySendCount(3);
        request.setCallBack(callBack);
        queue.add(command, request);
        queue.start();
    }

    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            if(!BaseApplication.getInstance().isConnected()){
                return;
            }
            if(loadingEnd)
                return;
            //备份
            DialogCommon.createDialog(ActMainRomLoader.this,"参数备份", "参数还未备份完，你确定要中断吗？")
                    .setConfirmListener(obj -> {
                       startRomLoader =false;
                        RomLoaderReadProvider.getInstance(ActMainRomLoader.this).stopReading();
                    })
                    .setCancelListener(() -> DialogHelper.restartDialog(ActMainRomLoader.this, dismissListener));
        }
    };

    /**
     * Attached to every progress dialog. Closing it while connected and with loadingEnd false asks
     * whether to abort; confirm clears the flags, stops reading and resets the board, cancel
     * leaves the dialog closed.
     */
    private OnDismissListener progressDismissListener = () -> {
        Log.e(TAG, "dialogProgress dismiss");
        if(!BaseApplication.getInstance().isConnected()){
            return;
        }
        if(loadingEnd)
            return;
        //关闭
        DialogCommon.createDialog(ActMainRomLoader.this,"FlashRom读写", "数据还在处理，你确定要中断吗？")
                .setConfirmListener(obj -> {
                    loadingEnd = true;
                    hasLinked =false;
                    startRomLoader =false;
                    RomLoaderReadProvider.getInstance(ActMainRomLoader.this).stopReading();
                    RomLoaderProvider.getInstance(ActMainRomLoader.this).reSetBoard();
                });
    };
    /**
     * 写入检测指令，成功后继续写入密码
     */
    private void writeAfterCheck() {
        // Action 6008 sends a data frame with count 1 for address 2000a03a and mask 88.
        queue = CommandQueue.getInstance();
        BleRequest request = new BleRequest();
        request.setAction(6008);
        String adds = "2000a03a";
        String MASK = "88";
        String command = CommandBuilder.buildDataFrame(adds, 1, MASK);
        request.setCommand(command);
        request.setCallBack(new RomCallback());
        queue.add(command, request);
        queue.start();
    }

    /**
     * Starts the download at 0 with loadingEnd false, so closing the dialog asks first;
     * loadingFinishListener ends the write chain.
     */
    private void writeParams(String filePath) {
        showProgressDialog("参数写入");
        loadingEnd = false;
        LoaderProvider.getInstance(this).downLoaderParam(filePath, 0);
        LoaderProvider.getInstance(this).setOnFinishListener(loadingFinishListener);
        LoaderProvider.getInstance(ActMainRomLoader.this).setReadProgressListener(readProgressListener);
    }

    /**
     * Sends the magic frame as action 6006; only this request starts the queue with 3000L.
     */
    private void wipeRomDatas() {
        queue = CommandQueue.getInstance();
        BleRequest request = new BleRequest();
        request.setAction(6006);
        String command = CommandBuilder.buildMagicFrame();
        request.setCommand(command);
        request.setCallBack(new RomCallback());
        queue.add(command, request);
        queue.start(3000L);
    }

    /**
     * Branches on result codes, not request codes: 102 resumes the ROM step only when hasLinked is
     * set and the link is up, 200 carries a chosen save folder, and 201 carries a chosen file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 102) {
            if(hasLinked){
                if(BaseApplication.getInstance().isConnected()){
                    doAfterLinkRom();
                }
            }
        }
        if (resultCode == 200) {//选择保存文件的路径  romloaerBackUp
            String filePath = data.getStringExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE");
            if (StringUtils2.isEmpty(filePath)) return;
            // A running flash read means the folder gets a ROM image; otherwise it gets a new
            // parameter file whose path is stored for the write chain before the ROM loader is
            // linked, as on the default-path branch.
            if(startRomLoader ){//romloader读到文件
                String appFilePath =FileUtil.resolvePath(StorageUtils.resolveDir(filePath) +"/KT02_"+version+"_app.bin");
                RomLoaderReadProvider.getInstance(ActMainRomLoader.this).save2RomFile(appFilePath);
            }else {//参数文件
                filePath = FileUtil.resolvePath(StorageUtils.resolveDir(filePath) + "/parameterGroups" + System.currentTimeMillis() + ".txt");
               StorageUtils.setShareValue("flashRom",ActMainRomLoader.this,"BACK_UP_PARAMS_FILE_PATH", filePath);
                LoaderProvider.getInstance(ActMainRomLoader.this).saveTOFile(filePath, 4,"parameterGroups" + System.currentTimeMillis() + ".txt");
                dialogProgress.setTvTitle("主板连接");
                RomLoaderProvider.getInstance(ActMainRomLoader.this).setLinkedListener(linkedRomListener)
                        .linkRomLoader();
            }
        } else if (resultCode == 201) {// 文件浏览器选取的参数文件
            /**
             * 可能1.备份的参数
             * 2.需要烧写的ROM文件
             * 3.需要烧写的参数文件*/
            String filePath = data.getStringExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE");
            // EXETRA_DATA 202 comes only from the pick after the wipe; any other pick is treated
            // as a parameter file.
            if (data.getExtras() != null && data.getExtras().getInt("EXETRA_DATA") == 202) {
                showProgressDialog("FlashROM 读写");
                writeFlashRom(filePath);
            } else {
                if (!StringUtils2.isEmpty(filePath))
                    parserOpenParamsFileData(filePath);
                else {
                    ToastUtils2.showToastText("选择文件失败");
                }
            }
        }

    }

    /**
     * 解析备份读取的参数文件
     *
     * @param filePath
     */
    private void parserOpenParamsFileData(String filePath) {
        // Writes the file only when it parses as SaveParamFileBean and its adds field is empty,
        // which the code treats as a complete upload; a non-empty adds, a parse failure or a
        // missing file only shows a toast.
        String msg = "";
        File file = new File(filePath);
        if (file.exists()) {
            SaveParamFileBean paramFileBean = JsonUtils.fromJson(FileUtil.readFile(this, file.getAbsolutePath()), SaveParamFileBean.class);
            if (paramFileBean == null) {
                ToastUtils2.showToastText("解析失败");
                return;
            }
            //检查是否可以写入
            if (StringUtils2.isEmpty(paramFileBean.getAdds())) {//文件内容已经成功上传
                writeParams(file.getAbsolutePath());
                return;
            } else {
                msg = "此文件之前上传不完整";
            }
        } else {
            msg = "文件不存在";
        }
        ToastUtils2.showToastText(msg);
    }

    /**
     * rom文件烧写
     *
     * @param filePath
     */
    private void writeFlashRom(String filePath) {
        // An empty converted path stops silently. mBaudRate is 9600 here, set back when the wipe
        // succeeded.
        String romFilePath = RomLoaderUtil.getInstance().parserRomWriteFile(ActMainRomLoader.this,filePath);
        if (StringUtils2.isEmpty(romFilePath)) return;
        loadingEnd = false;
        RomLoaderReadProvider.getInstance(ActMainRomLoader.this).writeFlashRom(romFilePath,0,mBaudRate );
        RomLoaderReadProvider.getInstance(ActMainRomLoader.this).setReadProgressListener(readProgressListener);
        RomLoaderReadProvider.getInstance(ActMainRomLoader.this).setOnFinishListener(progressloadingFinishListener);
    }

    /**
     * Reuses a dialog that is still showing and only retitles it; a closed or absent one is
     * replaced with progressDismissListener attached.
     */
    private void showProgressDialog(String tvTitle) {
        if (dialogProgress == null || !dialogProgress.isShowing()) {
            dialogProgress = DialogProgress.createDialog(this, tvTitle,progressDismissListener);
        }
        if(dialogProgress!=null) {
            dialogProgress.setTvTitle(tvTitle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Closes progress and clears reading state, then resets the board even if no chain ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialogProgress!=null){
            dialogProgress.dismiss();
            dialogProgress =null;
        }
        RomLoaderReadProvider.getInstance(ActMainRomLoader.this).clearProvider();
        RomLoaderProvider.getInstance(ActMainRomLoader.this).reSetBoard();
    }
}
