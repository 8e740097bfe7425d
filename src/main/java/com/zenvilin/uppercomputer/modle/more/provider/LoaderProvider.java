/*
 * Drives batch parameter transfers with a device over BLE. One path loads parameter groups from a
 * saved JSON file and queues a write frame carrying each parameter's data. The other queues
 * address-only read frames and stores the data that comes back. Both paths fill the shared
 * CommandQueue, stamp each request's callback with the batch start time so that events from an
 * older batch are ignored, and start the queue. Each callback sends its command, reports progress
 * and calls sendEnd; once the queue is empty, doRealEnd counts the parameters not marked
 * successful and then finishes, retries on its own, or asks the user. The loaded groups, success
 * flags and counters live in one lazily created instance, so one of the two loader methods must
 * run before stopLoading.
 */
package com.zenvilin.uppercomputer.modle.more.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zenvilin.uppercomputer.base.AppInfo;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.bean.SaveFileBaseBean;
import com.zenvilin.uppercomputer.modle.more.bean.SaveParamFileBean;
import com.zenvilin.uppercomputer.modle.parameter.ParamUtil;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;
import com.zenvilin.uppercomputer.utils.ActivityStack;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.NumberUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.zenvilin.uppercomputer.listener.OnDismissListener;
import com.zenvilin.uppercomputer.listener.ReadProgressListener;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import protocol.CommandBuilder;

import app.erroranalysis.DataSourceLoader;

public class LoaderProvider {
    private static final String TAG = "myfilter-LoaderProvider";
    private static LoaderProvider instance;
    private List<ParameterGroupBean> parameterGroups;
    private Context context;
    private OnDismissListener dismissListener;
    /**
     * Holds the whole result string of the most recent successful reply, not just an address; it
     * is reset to an empty string when a batch finishes or the user cancels, and it is written
     * into saved files.
     */
    private String lastReadAdds;
    private CommandQueue queue;

    /**
     * allCount is the number of requests queued in the current batch and hasReadCount is how many
     * have been sent so far; their ratio is reported as progress.
     */
    private int allCount = 0;
    private int hasReadCount = 0;
    private ReadProgressListener readProgressListener;
    /**
     * Zero after a fresh load and raised by one on each requeue; automatic retries happen only
     * while it is at most 2 when a batch ends, so at most three automatic passes follow the first.
     */
    private int failTryNumber = 0;
    /**
     * While set, incoming replies are dropped, so success flags cannot change while doRealEnd
     * counts them or while a queue is being rebuilt.
     */
    private boolean isLock = false;
    /**
     * Start time of the current batch; each callback keeps the value it was built with and ignores
     * its events once a newer batch replaces it.
     */
    private long begainTime = 0;
    /**
     * Path of the file given to the last fresh download.
     */
    private String downLoadFile;
    /**
     * Keeps sendEnd from scheduling doRealEnd more than once per batch; it is cleared when a new
     * batch starts.
     */
    private boolean isEnd = false;
    /**
     * Parsed from the reply for address 0500 while the C05 group is loaded.
     */
    private int version;

    private LoaderProvider(Context context) {
        this.context = context;
    }

    /**
     * Counts every parameter and treats those still not marked successful as failed; the message
     * lists at most 30 failed codes followed by "...", so 40 failures show 30 codes. With no
     * failures it clears lastReadAdds and fires the finish listener once. When failures are at
     * most half the total (integer division, so 50 of 101 qualifies and 51 does not) and
     * failTryNumber is at most 2, it requeues quietly from group 0, where only unsuccessful
     * parameters are sent again. Otherwise a dialog offers to retry or to cancel.
     */
    private void doRealEnd(boolean isDownLoader) {
        // Locking first drops late replies so the count cannot change while it is being taken.
        isLock = true;
        List<ParameterBean> failBeans = new ArrayList<>();
        StringBuilder failAdds = new StringBuilder();
        Boolean hasMost = Boolean.valueOf(false);
        int totalCount = 0;
        for (int i = 0; i < parameterGroups.size(); i++) {
            List<ParameterBean> params = parameterGroups.get(i).getParam();
            for (int j = 0; j < params.size(); j++) {
                ParameterBean parameterBean = params.get(j);
                if ("F00.00".equalsIgnoreCase(parameterBean.getCode()) || "C05.11".equalsIgnoreCase(parameterBean.getCode()) || "C05.12".equalsIgnoreCase(parameterBean.getCode()) || "C05.13".equalsIgnoreCase(parameterBean.getCode())) {
                    parameterBean.setA_ui_success(true);// 这些参数不计入失败
                }

                if (!parameterBean.isA_ui_success()) {
                    if (failBeans.size() < 30) {
                        if (failBeans.size() > 0) {
                            failAdds.append(",");
                        }
                        failAdds.append(parameterBean.getCode());
                    } else {
                        hasMost = Boolean.valueOf(true);
                    }
                    failBeans.add(parameterBean);
                }
                totalCount++;
            }
        }
        if (hasMost.booleanValue()) {
            failAdds.append("...");
        }
        if (failBeans.size() == 0) {
            lastReadAdds = "";
            if (dismissListener != null) {
                dismissListener.onDismiss();
                dismissListener = null;
            }
        } else if (failTryNumber <= 2 && failBeans.size() <= totalCount / 2) {
            if (isDownLoader) {
                putToDownQueue(null, 0, false);
            } else {
                putToUpQueue(0, null, false);
            }
        } else {
            // The confirm button requeues the same way as the automatic path and raises
            // failTryNumber again; cancel ends the batch as a clean finish would, with the failed
            // parameters left unmarked.
            DialogCommon.createDialog(context, "提示", "部分地址" + (isDownLoader ? "下载" : "上传") + "失败，是否重试失败地址？" +
                            "总" + totalCount + ",成功" + (totalCount - failBeans.size()) + "，失败地址：" + failAdds.toString())
                    .setConfirmListener(o -> {
                        if (isDownLoader) {
                            putToDownQueue(null, 0, false);
                        } else {
                            putToUpQueue(0, null, false);
                        }
                    }).setCancelListener(() -> {
                lastReadAdds = "";
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    dismissListener = null;
                }
            }).setBtnDialogCancel(isDownLoader ? "取消" : "保存").setBtnDialogComfire("重试");
        }
    }

    /**
     * Builds one write request for a parameter, or returns null when the parameter has neither
     * compare data nor real data; in that case the caller queues nothing and the parameter stays
     * unsuccessful. Compare data takes priority over real data. Group 1 parameters send the full
     * data in a setting frame. Other groups send a config frame with characters 4 to 8 when the
     * data has at least 8 characters, so "0000ABCD" sends "ABCD"; shorter data is sent whole.
     */
    private BleRequest getBleTaskItem(ParameterBean e) {
        BleRequest bleRequest = new BleRequest();
        // The callback copies the current begainTime, so it must be built after begainTime is set
        // for the batch.
        BleCallBack checkPamramsCallBack = new DownLoadBleCallBack(begainTime);
        checkPamramsCallBack.setAction(5002);
        bleRequest.setCallBack(checkPamramsCallBack);
        String data;
        if (!StringUtils2.isEmpty(e.getCompareData())) {
            data = e.getCompareData();
        } else {
            data = e.getRealData();
        }

        if (TextUtils.isEmpty(data)) return null;
        String command;
        if (e.getGroupId() == 1) {
            command = CommandBuilder.buildSettingFrame(e.getAdds(), data);
        } else {
            String shortData = data;
            if (data.length() >= 8) {
                shortData = data.substring(4, 8);
            }
            command = CommandBuilder.buildConfigFrame(e.getAdds(), shortData);
        }
        bleRequest.setCommand(command);
        return bleRequest;
    }

    /**
     * Creates the single instance lazily, without synchronization; the context from the first call
     * is kept and later arguments are ignored.
     */
    public static LoaderProvider getInstance(Context appContext) {
        if (instance == null) {
            instance = new LoaderProvider(appContext);
        }
        return instance;
    }

    /**
     * Builds a write batch. With initPage it parses the file into parameterGroups, marks the
     * groups before groupIndex as done and all others as pending, and resets the retry count.
     * Without initPage it reuses the current groups and flags and counts one retry. It then queues
     * a request for each pending parameter that has an address, from groupIndex onward, and starts
     * the queue. When nothing was queued it ends at once, because no callback would reach sendEnd.
     */
    private void putToDownQueue(String fileName, int groupIndex, boolean initPage) {
        isLock = true;
        if (initPage) {
            String json = readFromFile(fileName);
            // A missing or empty file returns here with isLock still set and the queue untouched.
            if (StringUtils2.isEmpty(json)) {
                return;
            }

            // Logs at most 19 characters, starting after the first.
            Log.d(TAG, "read from file:" + json.substring(1, Math.min(20, json.length())));
            SaveParamFileBean fileBean = JsonUtils.fromJson(json, SaveParamFileBean.class);
            parameterGroups = fileBean.getParameterGroups();

            if (parameterGroups == null) return;
            for (int i = 0; i < parameterGroups.size(); i++) {
                boolean isSuccess = i < groupIndex;
                List<ParameterBean> params = parameterGroups.get(i).getParam();
                for (int j = params.size() - 1; j >= 0; j--) {
                    params.get(j).setA_ui_success(isSuccess);
                }
            }
            failTryNumber = 0;
        } else {
            failTryNumber++;
        }
        queue.clear();
        hasReadCount = 0;
        allCount = 0;
        if (initPage) {
            downLoadFile = fileName;
        }

        // The new batch stamp is set before any request is built so that its callbacks match it;
        // callbacks from the previous batch stop at their tag check.
        begainTime = System.currentTimeMillis();
        for (int i = groupIndex; i < parameterGroups.size(); i++) {
            ParameterGroupBean group = parameterGroups.get(i);
            List<ParameterBean> params = group.getParam();

            // In group C04, if any pending parameter has a value-range entry with code 0, each
            // parameter that has such an entry first gets an extra write of zero before its real
            // value.
            if (group.getGroupCode().equals("C04")) {
                boolean isShouldExpend = true;
                for (int l = 0; l < params.size(); l++) {
                    if (!params.get(l).isA_ui_success() && params.get(l).getValueRange() != null) {
                        for (ValueRangeBean bean : params.get(l).getValueRange()) {
                            if (bean.getCode() == 0) {
                                isShouldExpend = false;
                                break;
                            }
                        }
                    }
                }
                if (!isShouldExpend) {
                    // The zero is written from a copy, with its compare data cleared so the zero
                    // is what goes out, and the stored real data is not changed. The original is
                    // marked unfinished so the main loop below queues its real value too.
                    List<ParameterBean> copys = ActivityStack.copyList(params);
                    for (int l = 0; l < copys.size(); l++) {
                        List<ValueRangeBean> valueRange = copys.get(l).getValueRange();
                        if (valueRange != null) {
                            for (ValueRangeBean bean : valueRange) {
                                if (bean.getCode() == 0) {
                                    params.get(l).setA_ui_success(false);
                                    // For a group other than 1, getBleTaskItem cuts this to
                                    // "0000".
                                    copys.get(l).setRealData("00000000");
                                    copys.get(l).setCompareData(null);
                                    BleRequest bleRequest = getBleTaskItem(copys.get(l));
                                    allCount++;
                                    queue.add(copys.get(l).getAdds(), bleRequest);
                                }
                            }
                        }
                    }
                }
            }
            // Parameters of groups P3 or P03 and parameters with modify way 0 are marked done and
            // never written, and so are the fixed codes checked below; marking them done also
            // keeps them out of the failure count.
            for (int j = params.size() - 1; j >= 0; j--) {
                ParameterBean e = params.get(j);
                if (group.getGroupCode().equalsIgnoreCase("P3") || group.getGroupCode().equalsIgnoreCase("P03")) {
                    e.setA_ui_success(true);
                } else if (e.getModifyWay() == 0) {
                    e.setA_ui_success(true);
                }

                // 这些参数不写入
                if ("F00.00".equalsIgnoreCase(e.getCode()) || "C05.11".equalsIgnoreCase(e.getCode()) || "C05.12".equalsIgnoreCase(e.getCode()) || "C05.13".equalsIgnoreCase(e.getCode())) {
                    e.setA_ui_success(true);
                }
                if ("C05.25".equalsIgnoreCase(e.getCode()) || "C05.27".equalsIgnoreCase(e.getCode()) || "C05.28".equalsIgnoreCase(e.getCode()) || "C05.29".equalsIgnoreCase(e.getCode())) {
                    e.setA_ui_success(true);
                }
                if ("F07.11".equalsIgnoreCase(e.getCode()) || "C05.21".equalsIgnoreCase(e.getCode()) || "F08.18".equalsIgnoreCase(e.getCode()) || "C05.24".equalsIgnoreCase(e.getCode()) || "C05.26".equalsIgnoreCase(e.getCode())) {
                    e.setA_ui_success(true);
                }

                // A parameter with no address is never queued and, unless it is already marked
                // done, counts as failed in doRealEnd.
                if (!StringUtils2.isEmpty(e.getAdds())) {
                    if (!e.isA_ui_success()) {
                        BleRequest bleRequest = getBleTaskItem(e);
                        if (bleRequest != null) {
                            allCount++;
                            queue.add(e.getAdds(), bleRequest);
                        }
                    }
                }
            }
        }
        // Clearing isLock and isEnd before the start lets this batch's replies and end check
        // through.
        isLock = false;
        isEnd = false;
        queue.start();
        if (allCount == 0) {
            sendEnd(true);
        }
    }

    /**
     * Builds a read batch the same way as putToDownQueue but without a file. On initPage it takes
     * the given groups, or the application's third group list when null, and resets the flags and
     * the retry count. Each pending parameter with an address gets an address-only frame: an ID
     * frame for group 1 and a status frame otherwise. The reply to that frame later fills the
     * parameter's real data.
     */
    private void putToUpQueue(int groupIndex, List<ParameterGroupBean> parameterGroupBeans, boolean initPage) {
        isLock = true;
        if (initPage) {
            if (parameterGroupBeans == null) {
                parameterGroupBeans = BaseApplication.getInstance().getParameterGroupsThird();
            }
            parameterGroups = parameterGroupBeans;
            for (int i = 0; i < parameterGroups.size(); i++) {
                boolean isSuccess = i < groupIndex;
                List<ParameterBean> params = parameterGroups.get(i).getParam();
                for (int j = params.size() - 1; j >= 0; j--) {
                    params.get(j).setA_ui_success(isSuccess);
                }
            }
            failTryNumber = 0;
        } else {
            failTryNumber++;
        }
        queue.clear();
        allCount = 0;
        hasReadCount = 0;
        begainTime = System.currentTimeMillis();
        for (int i = groupIndex; i < parameterGroups.size(); i++) {
            ParameterGroupBean group = parameterGroups.get(i);
            List<ParameterBean> params = group.getParam();
            for (int j = params.size() - 1; j >= 0; j--) {
                if (!StringUtils2.isEmpty(group.getParam().get(j).getAdds())) {
                    if (!group.getParam().get(j).isA_ui_success()) {
                        BleRequest bleRequest = new BleRequest();
                        BleCallBack checkPamramsCallBack = new UpLoadCallBack(begainTime);
                        checkPamramsCallBack.setAction(5001);
                        bleRequest.setCallBack(checkPamramsCallBack);
                        String command;
                        if (params.get(j).getGroupId() == 1) {
                            command = CommandBuilder.buildIdFrame(params.get(j).getAdds());
                            Log.e(TAG, "putToUpQueue: " + params.get(j).getCode() + "---" + params.get(j).getAdds());
                        } else {
                            command = CommandBuilder.buildStatusFrame(params.get(j).getAdds());
                        }
                        bleRequest.setCommand(command);
                        queue.add(params.get(j).getAdds(), bleRequest);
                        allCount++;
                    }
                }
            }
        }
        isLock = false;
        isEnd = false;
        queue.start();
        if (allCount == 0) {
            sendEnd(false);
        }
    }

    /**
     * Returns the file content, or an empty string after a toast when the file does not exist;
     * putToDownQueue treats the empty string as nothing to load.
     */
    private String readFromFile(String pathName) {
        File data = new File(pathName);
        if (data.exists()) {
            return FileUtil.readFile(context, data.getAbsolutePath());
        } else {
            ToastUtils2.showToastText("文件不存在");
            return "";
        }
    }

    /**
     * Called after each request is sent and when a batch queues nothing. It acts only when the
     * queue is empty and the batch has not already ended, then posts doRealEnd to the main looper
     * after 500 ms, so replies that arrive within that delay are still counted.
     */
    private synchronized void sendEnd(final boolean isDownLoader) {
        if (queue.size() == 0) {
            if (isEnd) {
                return;
            }
            isEnd = true;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    doRealEnd(isDownLoader);
                }
            }, 500);
        }
    }

    /**
     * Handles a read reply. It takes the reply's address and success state, then in every group
     * finds the first parameter whose group id equals the reply's logic code and whose address
     * matches. It stores characters 12 to 20 of the reply as that parameter's real data and sets
     * its success flag. The break leaves only the inner loop, so each group can match once.
     */
    private void updataParam(String result) {
        if (isLock) return;
        String adds = ParamUtil.getAdds(result);
        boolean isSuccess = ParamUtil.isSuccessFromResultData(result);
        for (int i = 0; i < parameterGroups.size(); i++) {
            List<ParameterBean> params = parameterGroups.get(i).getParam();
            if (parameterGroups.get(i).getGroupCode().equalsIgnoreCase("C05") && adds.equalsIgnoreCase("0500")) {
                // The same 8 characters read as hex, so "00000102" gives 258.
                version = Integer.parseInt(result.substring(12, 20), 16);
            }
            for (int j = 0; j < params.size(); j++) {
                if (ParamUtil.isLogicCodeFromAdds(result) == parameterGroups.get(i).getParam().get(j).getGroupId() && !StringUtils2.isEmpty(params.get(j).getAdds())) {
                    if (params.get(j).getAdds().equalsIgnoreCase(adds)) {
                        Log.d(TAG, "setRealData：" + result.substring(12, 20) + " adds：" + params.get(j).getAdds());
                        params.get(j).setRealData(result.substring(12, 20));
                        params.get(j).setA_ui_success(isSuccess);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles a write reply the same way as updataParam but updates only the success flag, leaving
     * the data as written.
     */
    private void updataParamResult(String result) {
        if (isLock) return;
        String adds = ParamUtil.getAdds(result);
        boolean isSuccess = ParamUtil.isSuccessFromResultData(result);
        for (int groupIndex = 0; groupIndex < parameterGroups.size(); groupIndex++) {
            List<ParameterBean> params = parameterGroups.get(groupIndex).getParam();
            for (int i = 0; i < params.size(); i++) {
                if (ParamUtil.isLogicCodeFromAdds(result) == params.get(i).getGroupId() && !StringUtils2.isEmpty(params.get(i).getAdds())) {
                    if (params.get(i).getAdds().equalsIgnoreCase(adds)) {
                        params.get(i).setA_ui_success(isSuccess);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The queue is fetched first because putToDownQueue uses it; groupIndex is the first group to
     * write.
     */
    public void downLoaderParam(String fileName, int groupIndex) {
        queue = CommandQueue.getInstance();
        putToDownQueue(fileName, groupIndex, true);
    }

    /**
     * 下载的最后一个文件
     */
    public String getDownLoadFilePath() {
        return downLoadFile;
    }

    public String getLastReadAdds() {
        return lastReadAdds;
    }

    /**
     * Serializes the groups currently loaded to JSON.
     */
    public String getParamGourpJson() {
        return JsonUtils.toJson(parameterGroups);
    }

    public int getVersion() {
        return version;
    }

    /**
     * After checking storage, writes the current groups and the last reply as a SaveParamFileBean
     * in JSON; an empty path does nothing. Types 0 to 4 set the type, description and path fields;
     * any other type leaves them unset.
     */
    public void saveTOFile(String filePath, int type, String fileName) {
        if (!StorageUtils.isStorageReady()) {
            ToastUtils2.showToastText(StorageUtils.getNotReadyMessage());
            return;
        }
        if (StringUtils2.isEmpty(filePath)) return;
        SaveFileBaseBean baseBean = new SaveParamFileBean(lastReadAdds, parameterGroups);
        baseBean.setSave_appVersion("v" + AppInfo.getInstance(context).getLocalVersionName());
        baseBean.setSave_version("v2.0");
        baseBean.setSave_protocolVersion(DataSourceLoader.getInstance().getSavedVersion());
        baseBean.setSave_user("owner");
        baseBean.setSave_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        baseBean.setSave_name(fileName);
        switch (type) {
            case 0:
                baseBean.setSave_type("2");
                baseBean.setSave_typedes("变频参数");
                baseBean.setSave_path("2");
                break;
            case 1:
                baseBean.setSave_type("1");
                baseBean.setSave_typedes("逻辑参数");
                baseBean.setSave_path("1");
                break;
            case 2:
                baseBean.setSave_type("0");
                baseBean.setSave_typedes("自定义参数");
                baseBean.setSave_path("0");
                break;
            case 3:
                baseBean.setSave_type("-1");
                baseBean.setSave_typedes("一体化参数");
                baseBean.setSave_path("-1");
                break;
            case 4:
                baseBean.setSave_type("4");
                baseBean.setSave_typedes("主板升级");
                baseBean.setSave_path("4");
                break;
        }
        FileUtil.writeFile(context, filePath, JsonUtils.toJsonWithNulls(baseBean));
    }

    public void setOnFinishListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setReadProgressListener(ReadProgressListener readProgressListener) {
        this.readProgressListener = readProgressListener;
    }

    /**
     * Clears the pending requests; queue is assigned only by the two loader methods, so one of
     * them must have run first.
     */
    public void stopLoading(boolean isUpdate, boolean isNormalStop) {
        queue.clear();
    }

    /**
     * The queue is fetched first because putToUpQueue uses it; a null group list makes
     * putToUpQueue use the application's list.
     */
    public void upLoaderParam(int groupIndex, List<ParameterGroupBean> parameterGroups) {
        queue = CommandQueue.getInstance();
        putToUpQueue(groupIndex, parameterGroups, true);
    }

    /**
     * Callback for write requests; each handler returns at once when its tag no longer equals
     * begainTime, so events from a replaced batch change nothing.
     */
    class DownLoadBleCallBack extends BleCallBack {
        private long callBackTimeTag;

        public DownLoadBleCallBack(long callBackTimeTag) {
            this.callBackTimeTag = callBackTimeTag;
        }

        /**
         * Records the command on the callback and sends it through the BLE service with this same
         * callback. It then checks for the batch end and reports progress as sent over queued to
         * two decimals, so 1 of 4 gives 0.25.
         */
        @Override
        public void onBackground(BleRequest request) {
            if (callBackTimeTag != begainTime) return;
            request.getCallBack().setAdds(request.getCommand());
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());
            sendEnd(true);
            hasReadCount++;
            if (readProgressListener != null) {
                readProgressListener.onProgress(201, NumberUtils.divide((double) hasReadCount, (double) allCount, 2), request.getCommand());
            }
        }

        /**
         * A failed request only triggers the end check; its parameter stays pending, so doRealEnd
         * retries or reports it.
         */
        @Override
        public void onFailure(BleError error) {
            if (callBackTimeTag != begainTime) return;
            Log.e(TAG, "onFailure：" + error.getCode() + " " + error.getMessage());
            sendEnd(true);
        }

        /**
         * Marks the matching parameter with the reply's status and keeps the whole reply string in
         * lastReadAdds.
         */
        @Override
        public void onSuccess(BleResult result) {
            if (callBackTimeTag != begainTime) return;
            Log.d(TAG, "onSuccess：" + result);
            updataParamResult(result.getResult());
            lastReadAdds = result.getResult();
        }
    }

    /**
     * Callback for read requests, with the same batch tag check as DownLoadBleCallBack.
     */
    private class UpLoadCallBack extends BleCallBack {
        private long callBackTimeTag;

        public UpLoadCallBack(long callBackTimeTag) {
            this.callBackTimeTag = callBackTimeTag;
        }

        /**
         * Same sending and progress steps as the write callback, but the end check is for a read
         * batch.
         */
        @Override
        public void onBackground(BleRequest request) {
            if (callBackTimeTag != begainTime) return;
            request.getCallBack().setAdds(request.getCommand());
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());
            sendEnd(false);
            hasReadCount++;
            if (readProgressListener != null) {
                readProgressListener.onProgress(201, NumberUtils.divide((double) hasReadCount, (double) allCount, 2), request.getCommand());
            }
        }

        @Override
        public void onFailure(BleError error) {
            if (callBackTimeTag != begainTime) return;
            Log.d(TAG, "onFailure：" + error.getCode() + " " + error.getMessage());
            sendEnd(false);
        }

        /**
         * Stores the returned data in the matching parameter through updataParam, then keeps the
         * reply in lastReadAdds.
         */
        @Override
        public void onSuccess(BleResult result) {
            if (callBackTimeTag != begainTime) return;
            Log.d(TAG, "onSuccess：" + result);
            updataParam(result.getResult());
            lastReadAdds = result.getResult();
        }
    }
}
