/*
 * Reads fault records from a Bluetooth-connected device and shows them. While connected, a chain
 * of callbacks runs: action 3000 reads the fault count, then 3001 reads the slot of the newest
 * fault and turns it into a record base address. initErrorDetail then gives every agreement in
 * error an address from that base, and readErrorDetail requests them one at a time as 3002,
 * decoding each reply into errorInfoDetail and redrawing it. The popup menu moves currentIndex
 * (newest, previous, next, earliest or a picked slot) and reruns the same detail read, or clears
 * all faults with 3004. errorCount, currentIndex, firstErrorIndex and cmdSendIndex are shared by
 * the click handlers and ErrorCallBack, and onCreate must run before any read because it fills
 * error.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvilin.uppercomputer.views.CustomPopWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAgreementsBean;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorDataBean;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import app.erroranalysis.ErrorInfoRegistry;
import app.ui.helper.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import protocol.CommandBuilder;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

public class FragmentErrorInfo extends Fragment implements View.OnClickListener {
    private static final String TAG = "FragmentErrorInfo";
    private View rootView;
    private CustomPopWindow mPopWindow;
    /**
     * Shared CommandQueue singleton. The count, first-index and clear steps call clear() on it
     * before adding, while the 3002 detail reads only add.
     */
    private CommandQueue queue;
    //创建故障信息集合
    private List<ErrorAgreementsBean> error;
    /**
     * Header view that shows the decoded record; it receives the updated errorInfoDetail after
     * each parsed entry and null after clear-all.
     */
    private BlockErrorInfoRealData blockErrorInfoRealData;

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    //记录故障信息总数量
    private int errorCount;

    //记录第一个故障信息编号
    private int firstErrorIndex;
    //记录当前显示的故障信息编号
    private int currentIndex;
    private Context mContext;
    //记录第一个故障信息存储的地址
    private String firstErrorIndexAdds;
    private ArrayList<ErrorInfoBean> errorInfoDetails = new ArrayList<>();
    /**
     * Record being filled. parserResult updates it per agreement, 3004 sets it to null and
     * initErrorDetail recreates it, which is why the click handlers check it for null.
     */
    private ErrorInfoBean errorInfoDetail;
    //错误信息指令计数器，初始化为0
    private int cmdSendIndex = 0;
    /**
     * Kept only while showing: closeProgressBar nulls it after cancelling, and showProgressBar
     * then builds a new one.
     */
    private ProgressDialog mProgressDialog;
    //用于加载超时处理的Handler
    private Handler handler = new Handler();
    //加载超时后关闭加载框
    private Runnable runnable;


    /**
     * Needs titleBarView bound, so it runs after ButterKnife.bind in onCreateView. The right icon
     * opens the fault popup menu.
     */
    private void initTitlebar() {
        titleBarView.setTvTitleText("故障信息");
        //隐藏左侧按钮
        titleBarView.setVisiLeftImage(View.GONE);
        //设置 右侧按钮样式
        titleBarView.setIvRightImage(R.mipmap.icon_nav_more);
        titleBarView.setRightOnClickListener(v -> showPopwindow());
    }

    /**
     * 发送读取故障信息总数量的指令
     */
    private void initErrorCount() {

        queue = CommandQueue.getInstance();

        queue.clear();

        BleRequest request = new BleRequest();
        // First step of the load chain: the 3000 reply gives the fault count, and ErrorCallBack
        // moves on to 3001 only when it is above zero.
        request.setAction(3000);
        request.setCallBack(new ErrorCallBack());
        /**
         * 1.创建Tag标签	{{为什么？让queue对象知道自己将执行的是什么动作}}
         * 2.创建Callback对象{{为什么?如果app需要知道是否成功了,我们就得设定被监听对象，使其在回调时做出反馈}}
         */
        String counter = "38000000";
        // Record frame for register 38000000. The queue entry is keyed by the register string,
        // while clearErrorDetail and readErrorDetail key theirs by the full frame.
        String cmd = CommandBuilder.buildRecordFrame(counter, 0x02);
        request.setCommand(cmd);
        queue.add(counter, request);
        queue.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // errorCount 0 covers both a count not yet read and a device that reported no faults, so
        // both cases re-read on each resume. Once a positive count is loaded, resuming keeps the
        // shown record.
        if (BaseApplication.getInstance().isConnected() && errorCount == 0) {
            initErrorCount();
        }
    }

    /**
     * 根据故障存储地址组合各段指令，并依次发送读取故障详情
     */
    private void initErrorDetail(String firstErrorIndexAdds) {
        // Clear-all sets the record to null, so it is rebuilt before anything is read into it.
        if (errorInfoDetail == null) {
            errorInfoDetail = new ErrorInfoBean();
        }
        // 显示加载框
        showProgressBar();
        //默认指令的加载计数为0
        cmdSendIndex = 0;
        // Resetting the read position and recomputing every address lets this method serve both
        // the first load and each navigation jump. Each entry's address is 3800 followed by the
        // hex sum of the record base and that entry's byte size.
        for (int i = 0; i < error.size(); i++) {
            // 先算出指令起始地址
            String indexAndPianyi = HexUtils.addHex(firstErrorIndexAdds, error.get(i).getByteSize());
            String faultAddress = "3800" + indexAndPianyi;
            error.get(i).setAdds(faultAddress);
        }
        // Sends only the first entry's read; each 3002 reply triggers the next.
        readErrorDetail();
    }

    private void showProgressBar() {
        // The dialog can be cancelled by back press or by an outside touch; nothing here stops the
        // read chain when that happens.
        if (mProgressDialog == null) {
            // 加载框对象创建
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setCancelable(true);
        }
        // 提示框
        mProgressDialog.setMessage("正在加载");
        mProgressDialog.show();
    }

    private void closeProgressBar() {
        // 关闭加载框
        if (mProgressDialog != null) {
            // A dialog that exists but is not showing is kept and reused by showProgressBar.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
                mProgressDialog = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks resultCode, not requestCode: a result with code 1001 carries the picked slot
        // in ERROR_INDEX, which defaults to slot 0.
        if (resultCode == 1001) {
            Log.e(TAG, "onActivityResult: " + data + "--" + data.getIntExtra("ERROR_INDEX", 0));
            currentIndex = data.getIntExtra("ERROR_INDEX", 0);
            // Record address = 0004 + slot × 56, summed in hex. Slot 3 gives 168 = 0xa8, which is
            // then added in hex to 0004. The navigation cases and the 3001 reply use the same
            // formula.
            int i1 = currentIndex * Integer.parseInt("56");
            String s = Integer.toHexString(i1);
            String s1 = HexUtils.addHex("0004", s);
            initErrorDetail(s1);
        }
    }

    /**
     * 此界面的popwindow点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // Every popup button closes the menu first, including the ones that then return early.
        mPopWindow.dismiss();
        switch (v.getId()) {
            case R.id.btn_error_analysis:
                // 详情
                if (!isNotEmptyError()) {
                    return;
                }
                Intent errorInfoAnalysis = new Intent(getActivity(), ActErrorInfoAnalysis.class);
                String errorcode = "";
                if (errorInfoDetail != null) {
                    // Builds the display code from the first four hex characters of the record
                    // code: the first byte in decimal, a dot, then the second byte plus one,
                    // padded to two characters. For example, 0A05 gives Er10. followed by 6
                    // padded. The code stays empty when there is no record.
                    errorcode = "Er" + Integer.parseInt(errorInfoDetail.getCode().substring(0, 2), 16)
                            + "." + HexUtils.padLeft(2,
                            (Integer.parseInt(errorInfoDetail.getCode().substring(2, 4), 16) + 1) + "");
                }
                errorInfoAnalysis.putExtra("errorcode", errorcode);
                startActivity(errorInfoAnalysis);

                break;
            case R.id.btn_error_nearest:
                // 最近
                if (!isNotEmptyError()) {
                    return;
                }
                // When already on the newest slot, this shows a toast instead of re-reading.
                if (errorCount > 0) {
                    if (currentIndex == firstErrorIndex) {
                        ToastUtils2.showToastText("当前已是最近故障");
                        return;
                    }
                    currentIndex = firstErrorIndex;
                    initErrorDetail(firstErrorIndexAdds);
                }
                break;

            case R.id.btn_error_previous:
                // 前一个
                if (!isNotEmptyError()) {
                    return;
                }
                // Above 100 faults the slots act as a ring of 100: the earliest slot is errorCount
                // % 100, and stepping back from 0 wraps to 99. With 130 faults, slot 30 is the
                // earliest, so from 30 the toast shows, and from 0 the next read is slot 99.
                if (errorCount > 100) {
                    int num = errorCount % 100;
                    if (currentIndex == num) {
                        ToastUtils2.showToastText("当前已经是最早故障了");
                        return;
                    }
                    currentIndex--;
                    if (currentIndex < 0) {
                        currentIndex = currentIndex + 100;
                    }
                    int i1 = currentIndex * Integer.parseInt("56");
                    String s2 = Integer.toHexString(i1);
                    String s = HexUtils.addHex("0004", s2);
                    Log.e(TAG, "前一个故障 index:" + currentIndex + " adds:" + s);
                    initErrorDetail(s);
                } else {
                    // Up to 100 faults, slots run from 0 upward with no wrap, so slot 0 is the
                    // earliest.
                    if (errorCount <= 0) {
                        return;
                    }
                    if (currentIndex < 0) {
                        return;
                    }
                    if (currentIndex == 0) {
                        ToastUtils2.showToastText("当前已经是最早故障了");
                        return;
                    }
                    currentIndex--;
                    int i1 = currentIndex * Integer.parseInt("56");
                    String s2 = Integer.toHexString(i1);
                    String s = HexUtils.addHex("0004", s2);
                    Log.e(TAG, "前一个故障 index:" + currentIndex + " adds:" + s);
                    initErrorDetail(s);
                }
                break;
            case R.id.btn_error_latter:
                // 后一个
                if (!isNotEmptyError()) {
                    return;
                }
                // In the ring case the newest slot is the one before errorCount % 100, that is
                // (num + 99) % 100. With 130 faults that is slot 29, and stepping forward from 99
                // wraps to 0.
                if (errorCount > 100) {
                    int num = errorCount % 100;
                    if (currentIndex == (num + 100 - 1) % 100) {
                        ToastUtils2.showToastText("当前已是最近故障");
                        return;
                    }
                    currentIndex++;
                    if (currentIndex > (100 - 1)) {
                        currentIndex = currentIndex - 100;
                    }
                    int i1 = currentIndex * Integer.parseInt("56");
                    String s2 = Integer.toHexString(i1);
                    String s = HexUtils.addHex("0004", s2);
                    Log.d(TAG, "后一个故障 index:" + currentIndex + " adds:" + s);
                    initErrorDetail(s);
                } else {
                    // Without the wrap, the newest slot is firstErrorIndex, which came from the
                    // 3001 reply.
                    if (currentIndex == firstErrorIndex) {
                        ToastUtils2.showToastText("当前已是最近故障");
                        return;
                    }
                    currentIndex++;
                    int i1 = currentIndex * Integer.parseInt("56");
                    String s2 = Integer.toHexString(i1);
                    String s = HexUtils.addHex("0004", s2);
                    Log.d(TAG, "后一个故障 index:" + currentIndex + " adds:" + s);
                    initErrorDetail(s);
                }

                break;
            case R.id.btn_error_earliest:
                // 最早
                if (!isNotEmptyError()) {
                    return;
                }
                // Earliest is always slot 0 at base address 0004, whatever the count.
                if (currentIndex == 0) {
                    ToastUtils2.showToastText("当前已是最早故障");
                    return;
                }
                currentIndex = 0;
                initErrorDetail("0004");
                break;
            case R.id.btn_error_search:
                // 选择
                if (!isNotEmptyError()) {
                    return;
                }
                // Passes the newest slot, its address and the count. The type extra, 0 here and 1
                // in the save case, is the only difference between the two launches, and a picked
                // slot returns through onActivityResult.
                Intent intent = new Intent(getContext(), ErrorQueryActivity.class);
                // 将第一个故障索引值传递进去
                intent.putExtra("FIRST_ERROR_INDEX", firstErrorIndex);
                intent.putExtra("FIRST_ERROR_ADDS", firstErrorIndexAdds);
                intent.putExtra("ERROR_COUNT", errorCount);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_error_clearall:
                // 全部清除
                if (!isNotEmptyError()) {
                    return;
                }
                // Only after confirmation does this write data 00000088 to register 2000A03C as
                // action 3004; that reply resets the count and the shown record.
                DialogCommon.createDialog(getContext(), "清除所有故障", "确定清除所有故障？").setConfirmListener(input -> clearErrorDetail("2000A03C", 3004));

                break;
            case R.id.btn_error_save:
                // 另存为
                if (!isNotEmptyError()) {
                    return;
                }
                // Save opens the same query screen with type 1, but only once storage permission
                // is granted; a refusal shows the missing-permission message.
                PermissionHelper.getInstance().requestStoragePermissions(getContext(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGrand() {
                        Intent intent = new Intent(getContext(), ErrorQueryActivity.class);
                        intent.putExtra("FIRST_ERROR_INDEX", firstErrorIndex);
                        intent.putExtra("FIRST_ERROR_ADDS", firstErrorIndexAdds);
                        intent.putExtra("ERROR_COUNT", errorCount);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onRefuse() {

                        DialogHelper.getInstance().showMessage(getActivity(), R.string.dialog_permission_miss_prompt, false);
                    }
                });
                break;
            case R.id.btn_error_file:
                // 文件管理
                intent = new Intent(getContext(), ErrorFileManagerActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 发送清除故障信息的指令
     *
     * @param counter 清除指令地址
     * @param action  action
     */
    private void clearErrorDetail(String counter, int action) {
        // Takes over the shared queue like the other chains do; the reply reaches ErrorCallBack
        // under the given action, which is 3004 from the clear-all button.
        queue = CommandQueue.getInstance();
        queue.clear();
        BleRequest request = new BleRequest();
        request.setAction(action);
        request.setCallBack(new ErrorCallBack());
        // cmd拼装，数据为00000088
        String cmd = CommandBuilder.buildDataFrame(counter, 1, "00000088");
        Log.e(TAG, "clearErrorDetail: >>>>>>>>>>>>>>" + cmd);
        request.setCommand(cmd);
        queue.add(cmd, request);
        queue.start();
    }

    /**
     * 蓝牙已连接且存在故障时返回true
     * 否则弹吐司
     */
    private boolean isNotEmptyError() {
        // 关闭加载框
        closeProgressBar();
        // Because of the close above, starting any guarded menu action dismisses a load still in
        // progress. The connection is checked before the count.
        if (BaseApplication.getInstance().isConnected()) {
            if (errorCount > 0) {
                return true;
            } else {
                ToastUtils2.showToastText("当前无故障");
            }
        } else {
            ToastUtils2.showToastText("当前蓝牙已断开");
        }
        return false;
    }

    /**
     * 故障信息指令的回调
     */
    class ErrorCallBack extends BleCallBack {

        /**
         * Failures are ignored: no toast appears, and the progress dialog stays until the 10 s
         * timeout, if a detail read scheduled one.
         */
        @Override
        public void onFailure(BleError error) {
        }

        @Override
        public void onSuccess(BleResult result) {
            Log.d("FragmentErrorInfo", "onSuccess:" + result);
            // Switches on the action that onBackground copied into this callback; 3000, then 3001,
            // then repeated 3002 form the load chain.
            switch (result.getAction()) {
                case 3000:
                    // 先截取字符串，再转化为十进制int
                    String substring = result.getResult().substring(16, 20);
                    errorCount = Integer.parseInt(substring, 16);
                    Log.d(TAG, result.getResult() + "---error info counts:" + errorCount);
                    if (errorCount > 0) {
                        // 读取第一个故障的索引
                        initErrorFirst();
                    } else {
                        ToastUtils2.showToastText("当前没有故障信息");
                    }
                    break;
                // The same 16-bit field holds the newest slot. It sets currentIndex,
                // firstErrorIndex and the base address (slot 5 gives 280 = 0x118, added in hex to
                // 0004), then starts the detail reads.
                case 3001:
                    // 返回第一个错误的索引值
                    String result1 = result.getResult().substring(16, 20);
                    // 故障存储地址的偏移量
                    int i = Integer.parseInt(result1, 16) * Integer.parseInt("56");
                    // 第一个故障信息的存储索引编号
                    currentIndex = Integer.parseInt(result1, 16);
                    // 最近故障的索引编号
                    firstErrorIndex = Integer.parseInt(result1, 16);
                    // 最近故障存储的地址
                    firstErrorIndexAdds = HexUtils.addHex("0004", Integer.toHexString(i));
                    Log.d(TAG, "result: " + result1 + " first error info index:" + firstErrorIndexAdds + " index：" + currentIndex + " PianYI:" + i);
                    // 将第一个故障的存储地址，传入
                    initErrorDetail(firstErrorIndexAdds);
                    break;
                // Each detail reply is parsed, the timeout is removed, and the next entry is read.
                // The chain ends when readErrorDetail finds cmdSendIndex past the last entry, and
                // the record's id is the current slot.
                case 3002:
                    // 获取最近故障详情
                    parserResult(result.getResult());
                    Log.e("sssssss", result.getResult());
                    // 已收到返回，取消超时任务
                    handler.removeCallbacks(runnable);
                    // 故障id
                    errorInfoDetail.setId(currentIndex);
                    cmdSendIndex++;
                    readErrorDetail();
                    break;
                // After a successful clear, errorCount 0 makes isNotEmptyError block menu
                // navigation and makes onResume re-read the count.
                case 3004:
                    ToastUtils2.showToastText("故障已全部清除");
                    errorCount = 0;
                    errorInfoDetail = null;
                    blockErrorInfoRealData.upData(null);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onBackground(BleRequest request) {

            // Copies the action and command into the request's own callback so onSuccess can
            // switch on the action, then sends the command through the BLE service with that
            // callback.
            if (request == null) return;
            // 请求的标识
            request.getCallBack().setAction(request.getAction());
            // 请求的核心命令
            request.getCallBack().setAdds(request.getCommand());
            Log.d("FragmentErrorInfo", request.getCallBack().getAction() + " " + request.getCommand());
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());
        }
    }


    /**
     * 发送获取第一个故障索引的指令
     */
    private void initErrorFirst() {
        // Second step of the chain: reads register 38000002 as action 3001, keyed by the register
        // just as initErrorCount is.
        queue = CommandQueue.getInstance();

        queue.clear();
        BleRequest request = new BleRequest();
        request.setAction(3001);
        request.setCallBack(new ErrorCallBack());
        /**
         * 1.创建Tag标签	{{为什么？让queue对象知道自己将执行的是什么动作}}
         * 2.创建Callback对象{{为什么?如果app需要知道是否成功了,我们就得设定被监听对象，使其在回调时做出反馈}}
         */
        String cmd = CommandBuilder.buildRecordFrame("38000002", 0x02);
        request.setCommand(cmd);
        queue.add("38000002", request);
        queue.start();
    }

    private void readErrorDetail() {
        // Stops once every entry of error has been read; by then parserResult has reached the last
        // entry and closed the dialog.
        if (cmdSendIndex >= error.size()) {
            return;
        }
        BleRequest request = new BleRequest();
        request.setAction(3002);
        request.setCallBack(new ErrorCallBack());
        /**
         * 1.创建Tag标签	{{为什么？让queue对象知道自己将执行的是什么动作}}
         * 2.创建Callback对象{{为什么?如果app需要知道是否成功了,我们就得设定被监听对象，使其在回调时做出反馈}}
         */
        String cmd = CommandBuilder.buildRecordFrame(error.get(cmdSendIndex).getAdds(), error.get(cmdSendIndex).getLength());
        request.setCommand(cmd);
        queue.add(cmd, request);
        // Each send schedules closeProgressBar after 10 s. The reply removes it, so only a read
        // that gets no reply lets the dialog close by timeout.
        queue.start();
        // 超时后关闭加载框
        handler.postDelayed(runnable, 10000);
    }

    /**
     * @param action 返回的数据
     * @描述 解析数据
     */
    private void parserResult(String action) {
        // 故障信息解析，通过地址匹配，截取信息并解析
        Log.e(TAG, "value：" + action);
        // The loop position doubles as progress: a match at entry i shows (i+1)/size, and reaching
        // the last entry, matched or not, closes the dialog.
        for (int i = 0; i < error.size(); i++) {//循环指令
            if (i >= (error.size() - 1)) {
                closeProgressBar();
            } else if (mProgressDialog != null) {
                mProgressDialog.setMessage("正在加载..." + "(" + (i + 1) + "/" + error.size() + ")");
            }
            // Characters 4–12 of the reply are the echoed address. Only the agreement with that
            // address, compared without case, is filled.
            if (error.get(i).getAdds().equalsIgnoreCase(action.substring(4, 12))) {
                // Characters 12–20 are four data bytes. Each field's index is a 1-based byte
                // position and its length a byte count, so index 2 with length 1 takes characters
                // 2–4 of data.
                String data = action.substring(12, 20);
                List<ErrorDataBean> errorData = error.get(i).getErrorData();
                for (int j = 0; j < errorData.size(); j++) {
                    ErrorDataBean errorCodeBean = errorData.get(j);
                    String data1 = data.substring((errorCodeBean.getIndex() - 1) * 2, ((errorCodeBean.getIndex() - 1) * 2) + (errorCodeBean.getLength() * 2));
                    errorCodeBean.setData(data1);
                    Log.e(TAG, "value：" + action + "  parserResult: " + error.get(i).getAdds() + "--data：" + data1 + "--name：" + errorCodeBean.getName());
                }
                // Merges this entry's fields into the record and redraws the header with the whole
                // record so far.
                errorInfoDetail.update(errorData, i);
                blockErrorInfoRealData.upData(errorInfoDetail);
                errorInfoDetails.add(errorInfoDetail);
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将所有故障信息指令，放入ErrorAgreementsBean对象中
        error = ErrorInfoRegistry.getInstance().createAgreements();
        // Timeout action for readErrorDetail, created once so that removeCallbacks finds every
        // pending post of it.
        runnable = () -> closeProgressBar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept; later calls reuse it together with its bound fields and
        // the record already shown.
        if (null == rootView) {
            //初始化界面
            rootView = inflater.inflate(R.layout.act_errorinfo, container, false);
            ButterKnife.bind(this, rootView);
            mContext = getContext();
            initTitlebar();
            // 初始化实时故障信息view
            View realTimeTroubleHeadView = rootView.findViewById(R.id.layout_real_time_trouble_head);
            blockErrorInfoRealData = new BlockErrorInfoRealData(getContext(), realTimeTroubleHeadView);
            errorInfoDetail = new ErrorInfoBean();
        }

        // A kept view may still be attached to a previous container, so it must be detached before
        // it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // Starts the load chain on every view creation while connected, whatever errorCount holds.
        if (BaseApplication.getInstance().isConnected()) {
            initErrorCount();
        }
        return rootView;
    }

    /**
     * Joins the record's byte groups for the chosen input, output or call set, highest group first
     * and separated by hyphens. It sends them with a group number from 0 to 6 to
     * ErrorTerminalActivity, and the value is empty when there is no record.
     */
    @OnClick({R.id.btn_board_input, R.id.btn_board_output, R.id.btn_jp_input, R.id.btn_jp_output,
            R.id.btn_inside_call, R.id.btn_outside_up_call, R.id.btn_outside_down_call, R.id.btn_other,})
    public void onViewClicked(View view) {
        // 首先取出数据
        StringBuilder stringBuilder = new StringBuilder();
        Intent intent = new Intent(mContext, ErrorTerminalActivity.class);
        int group = 0;
        switch (view.getId()) {
            case R.id.btn_board_input:
                if (errorInfoDetail != null) {
                    stringBuilder
                            .append(errorInfoDetail.getInX25_X30())
                            .append("-")
                            .append(errorInfoDetail.getInX17_X24())
                            .append("-")
                            .append(errorInfoDetail.getInX9_X16())
                            .append("-")
                            .append(errorInfoDetail.getInX1_X8());
                }
                group = 0;
                break;
            case R.id.btn_board_output:
                // Board output ends with a trailing hyphen after its last group.
                if (errorInfoDetail != null) {
                    stringBuilder
                            .append(errorInfoDetail.getOutY9_Y10())
                            .append("-")
                            .append(errorInfoDetail.getOutY1_Y8())
                            .append("-");
                }
                group = 1;
                break;
            case R.id.btn_jp_input:
                if (errorInfoDetail != null) {
                    stringBuilder
                            .append(errorInfoDetail.getJpInGroup3())
                            .append("-")
                            .append(errorInfoDetail.getJpInGroup2())
                            .append("-")
                            .append(errorInfoDetail.getJpInGroup1());
                }
                group = 2;
                break;
            case R.id.btn_jp_output:
                if (errorInfoDetail != null) {
                    stringBuilder
                            .append(errorInfoDetail.getJpOutGroup2())
                            .append("-")
                            .append(errorInfoDetail.getJpOutGroup1());
                }
                group = 3;
                break;
            case R.id.btn_inside_call:
                if (errorInfoDetail != null) {
                    stringBuilder
                            .append(errorInfoDetail.getLiftInnerCall41_48())
                            .append("-")
                            .append(errorInfoDetail.getLiftInnerCall33_40())
                            .append("-")
                            .append(errorInfoDetail.getLiftInnerCall25_32())
                            .append("-")
                            .append(errorInfoDetail.getLiftInnerCall17_24())
                            .append("-")
                            .append(errorInfoDetail.getLiftInnerCall9_16())
                            .append("-")
                            .append(errorInfoDetail.getLiftInnerCall1_8());
                }
                group = 4;
                break;
            case R.id.btn_outside_up_call:
                if (errorInfoDetail != null) {
                    stringBuilder
                            .append(errorInfoDetail.getLiftUpCall41_48())
                            .append("-")
                            .append(errorInfoDetail.getLiftUpCall33_40())
                            .append("-")
                            .append(errorInfoDetail.getLiftUpCall25_32())
                            .append("-")
                            .append(errorInfoDetail.getLiftUpCall17_24())
                            .append("-")
                            .append(errorInfoDetail.getLiftUpCall9_16())
                            .append("-")
                            .append(errorInfoDetail.getLiftUpCall1_8());
                }
                group = 5;
                break;
            case R.id.btn_outside_down_call:
                if (errorInfoDetail != null) {
                    stringBuilder
                            .append(errorInfoDetail.getLiftDownCall41_48())
                            .append("-")
                            .append(errorInfoDetail.getLiftDownCall33_40())
                            .append("-")
                            .append(errorInfoDetail.getLiftDownCall25_32())
                            .append("-")
                            .append(errorInfoDetail.getLiftDownCall17_24())
                            .append("-")
                            .append(errorInfoDetail.getLiftDownCall9_16())
                            .append("-")
                            .append(errorInfoDetail.getLiftDownCall1_8());
                }
                group = 6;
                break;
            case R.id.btn_other:
                // Other opens a different screen with three status values and returns before the
                // group extras are added.
                Intent intentOther = new Intent(mContext, ErrorTerminalOtherActivity.class);
                if (errorInfoDetail != null) {
                    intentOther.putExtra("statusEO", errorInfoDetail.getFreqInstraction());
                    intentOther.putExtra("statusFS", errorInfoDetail.getFreqSpeedStatus());
                    intentOther.putExtra("statusDR", errorInfoDetail.getStatusRecord());
                }
                startActivity(intentOther);
                return;
        }
        intent.putExtra("group", group);
        intent.putExtra("value", stringBuilder.toString());
        startActivity(intent);
    }


    /**
     * <p>描述：点击右侧按钮弹出故障操作窗口</p>
     */
    private void showPopwindow() {

        // 利用layoutInflater获得View
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.pop_errorinfo, null);

        // A new popup is built on every open, full-screen and anchored under the title bar;
        // tapping its background dismisses it.
        mPopWindow = new CustomPopWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Boolean.TRUE);

        // 显示PopupWindow
        mPopWindow.showAsDropDown(rootView.findViewById(R.id.title_bar_view));
        contentView.setOnClickListener(v -> mPopWindow.dismiss());
        // ViewHolder binds the nine buttons, and this fragment's onClick handles all of them.
        ViewHolder viewHolder = new ViewHolder(contentView);
        /**
         * 设置监听器
         */
        viewHolder.btnErrorAnalysis.setOnClickListener(this);
        viewHolder.btnErrorClearall.setOnClickListener(this);
        viewHolder.btnErrorEarliest.setOnClickListener(this);
        viewHolder.btnErrorLatter.setOnClickListener(this);
        viewHolder.btnErrorNearest.setOnClickListener(this);
        viewHolder.btnErrorPrevious.setOnClickListener(this);
        viewHolder.btnErrorSearch.setOnClickListener(this);
        viewHolder.btnErrorSave.setOnClickListener(this);
        viewHolder.btn_error_file.setOnClickListener(this);
    }

    /**
     * Holds the popup's buttons; ButterKnife.bind fills them through
     * FragmentErrorInfo$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.btn_error_analysis)
        TextView btnErrorAnalysis;
        @BindView(R.id.btn_error_nearest)
        TextView btnErrorNearest;
        @BindView(R.id.btn_error_previous)
        TextView btnErrorPrevious;
        @BindView(R.id.btn_error_latter)
        TextView btnErrorLatter;
        @BindView(R.id.btn_error_earliest)
        TextView btnErrorEarliest;
        @BindView(R.id.btn_error_search)
        TextView btnErrorSearch;
        @BindView(R.id.btn_error_clearall)
        TextView btnErrorClearall;
        @BindView(R.id.btn_error_save)
        TextView btnErrorSave;
        @BindView(R.id.btn_error_file)
        TextView btn_error_file;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
