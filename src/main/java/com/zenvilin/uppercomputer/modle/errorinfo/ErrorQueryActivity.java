/*
 * Reads fault-history records from the connected device over Bluetooth, or from a saved JSON file,
 * and lists them. For a device read, initErrorList turns the ring position of the newest fault and
 * a fault count into three read commands per record. readErrorDetail then sends these one at a
 * time through CommandQueue. Each success response goes to updateView, which fills one field group
 * of a bean before the next command is sent. A 5-second timer, restarted on each send, closes the
 * progress dialog with a timeout message if no answer comes. The type extra picks the title, the
 * save button and the row-click action.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.modle.errorinfo.adapter.ErrorSearchAdapter;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;
import com.zenvilin.uppercomputer.modle.parameter.SaveRealParamActivity;
import com.zenvilin.uppercomputer.utils.CommandUtils;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import com.zenvilin.uppercomputer.listener.ItemClickListener;

import protocol.CommandBuilder;

import app.erroranalysis.ErrorInfoRegistry;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

public class ErrorQueryActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ErrorQueryActivity";
    @BindView(R.id.rv_error_query)
    RecyclerView rvErrorQuery;

    @BindView(R.id.btn_confirm_save)
    Button btn_confirm_save;

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    private ProgressDialog mProgressDialog;
    /**
     * The timeout action; kept as one instance so readErrorDetail and updateView can remove it
     * from handler before re-posting or at the end.
     */
    private Runnable runnable;
    private ArrayList<ErrorInfoBean> errors;
    private ErrorSearchAdapter mAdapter;

    private CommandQueue queue;

    /**
     * Read commands in send order: record k uses entries 3k, 3k+1 and 3k+2, and updateView relies
     * on that layout through i % 3 and i / 3.
     */
    private List<String> cmdList;

    private int firstErrorIndex; // 第一条故障所在的位置

    private int type;  // 0 查询故障历史   1 导入到故障管理  2故障详情

    /**
     * The record being assembled: the first of its three responses creates it and the next two
     * complete it, so responses must arrive in cmdList order.
     */
    ErrorInfoBean errorInfo;

    /**
     * Position in cmdList of the command awaiting its answer; advanced only in onSuccess.
     */
    private int cmdSendIndex = 0;


    private long updateTime = 0, refreshTime = 0;  // 监测故障列表的更新频率

    private Handler handler= new Handler();

    /**
     * Timeout path: it only acts while the dialog is still showing, so it stays silent once
     * loading has already closed it.
     */
    private void closeProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
            ToastUtils2.showToastText("数据获取超时。。。");
        }
    }

    private void closeProgressBarSuccess() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }


    private void initErrorList() {
        runnable = this::closeProgressBar;

        Intent intent = getIntent();
        firstErrorIndex = intent.getIntExtra("FIRST_ERROR_INDEX", 0); // 第一条故障的位置  0~99
        int errorCount = intent.getIntExtra("ERROR_COUNT", 0);

        cmdList = new ArrayList<>();
        // At most 100 records are read, matching the 0 to 99 ring of positions. A count of 0 or
        // less leaves cmdList empty, and readErrorDetail then just closes the progress dialog.
        if (errorCount > 100) {
            errorCount = 100;
        }
        for (int i = 0; i < errorCount; i++) {
            String addrAddrInmod, cmd;
            int addr;
            // Walks backwards from the newest record, wrapping below 0: first index 2 with count 4
            // gives positions 2, 1, 0, 99.
            if (firstErrorIndex - i < 0) {
                addr = firstErrorIndex - i + 100; // 以第一条故障的位置为基准  向下读取 如果到底 则从100开始
                // The position is scaled by 56 and written in hex, so 2 * 56 = 112 becomes "70"
                // before being combined with "0004". The three commands append "00", "04" and "08"
                // to that address.
                addrAddrInmod = CommandUtils.combineHex("0004", Integer.toHexString(addr * Integer.parseInt("56")));
                cmd = "3800" + CommandUtils.combineHex(addrAddrInmod, "00");
                cmdList.add(cmd);
                String tempData = "3800" + CommandUtils.combineHex(addrAddrInmod, "04");
                cmdList.add(tempData);
                cmdList.add("3800" + CommandUtils.combineHex(addrAddrInmod, "08"));
            } else {
                addr = firstErrorIndex - i;
                addrAddrInmod = CommandUtils.combineHex("0004", Integer.toHexString(addr * Integer.parseInt("56")));
                cmd = "3800" + CommandUtils.combineHex(addrAddrInmod, "00");
                cmdList.add(cmd);
                String tempData = "3800" + CommandUtils.combineHex(addrAddrInmod, "04");
                cmdList.add(tempData);
                cmdList.add("3800" + CommandUtils.combineHex(addrAddrInmod, "08"));
            }
        }
        // Starts the send chain at cmdSendIndex 0; each later command is sent from
        // ErrorCallBack.onSuccess.
        readErrorDetail();
    }

    private void initRecyclerView() {
        rvErrorQuery.addItemDecoration(new ListDividerDecoration(mActivity, -1));
        rvErrorQuery.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rvErrorQuery.setLayoutManager(manager);
        mAdapter = new ErrorSearchAdapter();
        errors = new ArrayList<>();
        mAdapter.setData(errors);
        mAdapter.setOnItemClickListner(new ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                super.onItemClickListener(position);
                // Types 1 and 2 open the detail screen with the tapped record. Type 0 returns the
                // record's ring id under ERROR_INDEX with result code 1001 and closes this screen.
                if (type == 2 || type == 1) {
                    //进入故障详情页面
                    Intent intent = new Intent(ErrorQueryActivity.this,ErrorDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("error",errors.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (type == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("ERROR_INDEX", errors.get(position).getId());
                    setResult(1001, intent);
                    finish();
                }
            }
        });
        rvErrorQuery.setAdapter(mAdapter);
    }

    private void initTitleBar() {
        type = getIntent().getIntExtra("type", 0); // 0 查询故障历史   1 导入到故障管理  2故障详情
        if (type == 0) {
            titleBarView.setTvTitleText("故障查询");
        } else if (type == 1) {
            titleBarView.setTvTitleText("故障导出");
            // Only type 1 makes the save button visible here.
            btn_confirm_save.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            titleBarView.setTvTitleText("故障详情");
        }
        titleBarView.setLeftOnClickListener(view -> finish());
        btn_confirm_save.setOnClickListener(this);
    }


    private void readErrorDetail() {
        // End of the chain: every command has been answered, so the dialog is closed and nothing
        // more is sent.
        if (cmdSendIndex >= cmdList.size()) {
            closeProgressBarSuccess();
            return;
        }
        BleRequest request = new BleRequest();
        request.setAction(3002);
        request.setCallBack(new ErrorCallBack());
        // The framed string is used both as the queue key and as the request's command.
        String command = CommandBuilder.buildRecordFrame(cmdList.get(cmdSendIndex), 4);

        Log.e(TAG, "readErrorDetail: "+command+" - "+cmdSendIndex+" - "+cmdList.size());

        request.setCommand(command);
        if (queue == null) {
            queue = CommandQueue.getInstance();
        }
        queue.add(command, request);
        queue.start();
        // Restarts the 5-second timeout for this command; removing the old post first means only
        // the latest send can trigger it.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,5000);
    }


    private void showProgressBar() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage("正在加载");
        mProgressDialog.show();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_error_query;
    }

    @Override
    protected void init() {
        // The progress dialog goes up first. initTitleBar must precede the loading branch because
        // it sets type. initRecyclerView must also precede it because it creates errors and
        // mAdapter, which both paths fill.
        showProgressBar();
        initTitleBar();
        initRecyclerView();
        if (type == 2) {
            // File mode: reading and JSON parsing run off the main thread, and only the list
            // update and dialog close are posted back to it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String text = FileUtil.readFile(ErrorQueryActivity.this, getIntent().getStringExtra("FILE"));
                    List<ErrorInfoBean> loaded = new ArrayList<>();
                    // Records parsed before a JSON error are kept, so a partly broken file still
                    // shows its leading entries; text that is not a JSON array yields an empty
                    // list.
                    try {
                        JSONArray jsonArray = new JSONArray(text);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ErrorInfoBean errorInfoBean = (ErrorInfoBean) JsonUtils.fromJson(jsonArray.getJSONObject(i).toString(), ErrorInfoBean.class);
                            loaded.add(errorInfoBean);
                        }
                    } catch (JSONException e) {
                        ToastUtils2.showToastText("存储文件不能解析！");
                    }

                    runOnUiThread(new Runnable() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void run() {
                            errors.addAll(loaded);
                            mAdapter.notifyDataSetChanged();
                            closeProgressBarSuccess();
                        }
                    });
                }
            }).start();

        } else {
            initErrorList();
        }


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm_save) {
            // The list travels through the ErrorInfoRegistry singleton, not the intent; only the
            // flag error=true is put in the intent.
            ErrorInfoRegistry.getInstance().setErrorInfos(errors);
            Intent intent = new Intent(mActivity, SaveRealParamActivity.class);
            intent.putExtra("error", true);
            startActivity(intent);
        }
    }

    /**
     * readErrorDetail attaches a new instance to each request.
     */
    private class ErrorCallBack extends BleCallBack {

        @Override
        public void onBackground(BleRequest request) {
            if (request == null) {
                return;
            }
            // Copies the request's command and action onto its callback, then sends the command
            // through the application's BLE service with that callback.
            request.getCallBack().setAdds(request.getCommand());
            request.getCallBack().setAction(request.getAction());
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());
        }

        @Override
        public void onFailure(BleError bleError) {
            // Only logs. This class sends the next command only from onSuccess, so after a failure
            // the chain stops here and the 5-second timer closes the progress dialog.
            Log.e(TAG, "onFailure: " + bleError.getMessage());
        }

        @Override
        public void onSuccess(BleResult bleResult) {
            Log.e(TAG, "onSuccess: " + bleResult.getResult());
            // updateView runs before the increment, so it still sees the index of the command just
            // answered. The <= test holds up to the end, and readErrorDetail's own check ends the
            // chain.
            updateView(bleResult.getResult());
            cmdSendIndex++;
            if (cmdSendIndex <= cmdList.size()) {
                readErrorDetail();
            }
        }

    }

    /**
     * Matches a response to its command by text. Characters 4 to 12 of result are compared,
     * ignoring case, with each cmdList entry, and characters 12 to 20 carry eight hex digits of
     * data.
     */
    private void updateView(String result) {
        int i = 0;
        // The cmdSendIndex test stops parsing once the chain is past its end; an unmatched
        // response scans the whole list and adds nothing.
        while (i < cmdList.size() && cmdSendIndex < cmdList.size()) {
            String s = cmdList.get(i);
            String substring = result.substring(4, 12);
            if (s.equalsIgnoreCase(substring)) {
                updateTime = System.currentTimeMillis();
                String data = result.substring(12, 20);
                int indexSkip = i % 3;
                // The entry's place within its group of three picks the field set; the first entry
                // creates a new bean and appends it.
                if (indexSkip == 0) {
                    errorInfo = new ErrorInfoBean();
                    errors.add(errorInfo);

                    // 故障索引值计算
                    int index_run = i / 3;
                    // Same wraparound as in initErrorList: with first index 2, entry 9 is record 3
                    // and gets id 2 - 3 + 100 = 99.
                    if (firstErrorIndex - index_run >= 0) {
                        errorInfo.setId(firstErrorIndex - index_run);  // 索引值  0~99  循环
                    } else {
                        errorInfo.setId(firstErrorIndex - index_run + 100);
                    }
                    errorInfo.setCode(data.substring(0, 4));
                    errorInfo.setTimeYear(data.substring(4, 6));
                    errorInfo.setTimeMonth(data.substring(6, 8));
                } else if (indexSkip == 1) {
                    errorInfo.setTimeDay(data.substring(0, 2));
                    errorInfo.setTimeTimes(data.substring(2, 4));
                    errorInfo.setTimeMinute(data.substring(4, 6));
                    errorInfo.setTimeSecond(data.substring(6, 8));
                } else if (indexSkip == 2) {
                    errorInfo.setFreqInstraction(data.substring(2, 4));
                    errorInfo.setElevatorStatusCode(data.substring(0, 2));
                    errorInfo.setElevatorLeadLayer(data.substring(6, 8));
                    errorInfo.setElevatorCurrentLayer(data.substring(4, 6));
                }
            } else {
                i++;
                continue;
            }

            // Intermediate redraws are throttled. They happen only while fewer than 30 records
            // exist, and only if more than 1500 ms have passed since the last one; records after
            // that appear at the final redraw.
            if (errors.size() < 30) {
                if (updateTime - refreshTime > 1500) {
                    refreshTime = System.currentTimeMillis();
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Stops at the first match, since each response belongs to one command.
            break;
        }

        // This is true while handling the last command's answer, because cmdSendIndex is still
        // size - 1 before onSuccess increments it. That is when the final redraw and timer removal
        // happen. Otherwise the message shows progress, for example "(3/30)" for the third of 30
        // commands.
        if (cmdSendIndex >= cmdList.size() - 1) {
            mAdapter.notifyDataSetChanged();
            handler.removeCallbacks(runnable);
            closeProgressBarSuccess();
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.setMessage("正在加载..." + "(" + (cmdSendIndex + 1) + "/" + cmdList.size() + ")");
            }
        }
    }
}
