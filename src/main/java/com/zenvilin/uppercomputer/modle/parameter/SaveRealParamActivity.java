/*
 * Lets the user name and save either the current error records or a fresh reading of parameter
 * values to a text file. init reads the intent to pick the mode and group, shows the target
 * folder, proposes a time-stamped name and registers a receiver for Bluetooth disconnects. In
 * error mode, confirming writes ErrorInfoRegistry's list as JSON at once. Otherwise, after a
 * confirmation dialog, LoaderProvider reads the active groups and reports progress through a
 * Handler into a dialog; when it finishes, the file is saved and the backup list opens. loadingEnd
 * is set false when a reading starts and true when it finishes or is interrupted, and it gates the
 * dismiss and disconnect handlers.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;
import com.zenvilin.uppercomputer.modle.more.provider.LoaderProvider;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import com.zenvilin.uppercomputer.listener.OnDismissListener;
import com.zenvilin.uppercomputer.listener.ReadProgressListener;

import app.parameter.ParamGroupManager;
import app.erroranalysis.DataSourceLoader;
import app.erroranalysis.ErrorInfoRegistry;

import com.zenvilin.uppercomputer.utils.ActivityStack;

public class SaveRealParamActivity extends BaseActivity {
    private static final String TAG = "SaveRealParamActivity";
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.edt_filename)
    EditText edtFilename;
    @BindView(R.id.tv_file_path)
    TextView tvFilePath;
    private int groupId;
    private DialogProgress dialogLoading;
    /**
     * When true, the activity saves error records and ignores groupId.
     */
    private boolean error;
    private String groupName;
    /**
     * Starts true, so the dismiss and disconnect handlers do nothing until doUpLoad begins a
     * reading.
     */
    private boolean loadingEnd = true;

    /**
     * Loader progress is forwarded through progressHandler, which was created with the activity on
     * the main thread and updates the dialog there.
     */
    private ReadProgressListener readProgressListener = (flag, per, desc) -> {
        setProgressDialog(flag, per, desc);
    };

    private void getIntentData() {
        Intent intent = getIntent();
        error = intent.getBooleanExtra("error", false);
        if (error) {
            groupName = "故障数据";
        } else {
            // groupId defaults to 1 when the extra is missing. 1 names logic parameters, 0
            // frequency-converter parameters, and any other value custom ones; the same id later
            // picks the save folder.
            groupId = intent.getIntExtra("groupId", 1);
            if (groupId == 1) {
                groupName = "逻辑参数";
            } else if (groupId == 0) {
                groupName = "变频参数";
            } else {
                groupName = "自定义参数";
            }
        }
    }

    private void initView() {
        titleBarView.setTvTitleText("确认保存文件");
        titleBarView.setLeftOnClickListener(view -> {
            finish();
        });

        if (error) {
            tvFilePath.setText("内部存储/HostTool/故障信息/" + groupName);
        } else {
            // Parameter backups are shown under a folder named by the saved data-source version,
            // resolved through DataSourceLoader.
            String version = DataSourceLoader.getInstance().resolveVersion(DataSourceLoader.getInstance().getSavedVersion());
            tvFilePath.setText("内部存储/HostTool/参数备份/" + version + "/" + groupName);
        }
        Calendar c = Calendar.getInstance();

        // Calendar months start at 0, so 1 is added. Each field is zero-padded to two digits,
        // giving the group name followed by MMddHHmmss; month 3 and minute 7 appear as "03" and
        // "07".
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        String newTime = groupName + (month < 10 ? ("0" + month) : month) + (day < 10 ? ("0" + day) : day) +
                (hour < 10 ? ("0" + hour) : hour) + (minute < 10 ? ("0" + minute) : minute) +
                (second < 10 ? ("0" + second) : second);
        edtFilename.setText(newTime);
        // Places the cursor after the proposed name so the user can append to it.
        edtFilename.setSelection(edtFilename.getText().length());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_save_real_param;
    }

    @Override
    protected void init() {
        getIntentData();
        initView();
        // Registered here and unregistered in onDestroy. The receiver acts only while loadingEnd
        // is false.
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
    }

    @OnClick({R.id.btn_clear_text, R.id.btn_confirm})
    public void onViewClicked(View view) {
        String toastMessage = "";
        switch (view.getId()) {
            case R.id.btn_clear_text:
                edtFilename.setText("");
                break;
            case R.id.btn_confirm:
                // Checks run in order: a non-blank name, ready storage, then a live Bluetooth
                // connection. The first failure shows a toast and stops, in both modes.
                if (TextUtils.isEmpty(edtFilename.getText().toString().trim())) {
                    toastMessage = "请输入保存文件名";
                    ToastUtils2.showToastText(toastMessage);
                    return;
                }
                if (!StorageUtils.isStorageReady()) {
                    toastMessage = "请插入SD卡";
                    ToastUtils2.showToastText(toastMessage);
                    return;
                }
                if (!BaseApplication.getInstance().isConnected()) {
                    toastMessage = "蓝牙未连接，请先连接蓝牙";
                    ToastUtils2.showToastText(toastMessage);
                    return;
                }
                if (error) {
                    // Only plain files in the storage root are compared, by exact name with ".txt"
                    // appended, so an existing file of the same name blocks the save.
                    File rootFolder = new File(StorageUtils.getFolderPath(""));
                    File[] files = rootFolder.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            String fileName = null;

                            if (!file.isDirectory()) {
                                fileName = file.getName();
                                Log.e("name", fileName);
                            } else {
                                continue;
                            }
                            if ((edtFilename.getText().toString().trim() + ".txt").equals(fileName)) {
                                toastMessage = "已有同名文件存在";
                                ToastUtils2.showToastText(toastMessage);
                                return;
                            }
                        }
                    }
                    showProgressBar();
                    List<ErrorInfoBean> errorInfoList = ErrorInfoRegistry.getInstance().getErrorInfos();
                    saveErrorTOFile(errorInfoList);
                    // Hides the soft keyboard using the clicked button's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                } else {
                    DialogCommon.createDialog(mActivity, "保存实时参数", "保存参数需要读取实时数据，持续时间较长，确定保存？").setConfirmListener(s -> {
                        // Reading starts at 0 over the groups that ParamGroupManager reports as
                        // active.
                        doUpLoad(0, ParamGroupManager.getInstance().getActiveGroups());
                    });
                }

                break;

        }
    }

    private void doUpLoad(int addsStart, List<ParameterGroupBean> cloneGroups) {
        // The progress dialog is opened and loadingEnd cleared before loading starts, so
        // dismissing the dialog offers to interrupt the reading. The finish and progress listeners
        // are then attached to the shared LoaderProvider instance.
        dialogLoading = DialogProgress.createDialog(mActivity, "保存实时参数",dismissListener);
        loadingEnd = false;
        Log.e(TAG, "doUpLoad: "+cloneGroups);
        LoaderProvider.getInstance(mActivity).upLoaderParam(addsStart, cloneGroups);
        LoaderProvider.getInstance(mActivity).setOnFinishListener(loadingFinishListener);
        LoaderProvider.getInstance(mActivity).setReadProgressListener(readProgressListener);
    }

    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            // Asks for confirmation only while connected and reading. Confirming stops the loader
            // and marks loading ended; cancelling shows the progress dialog again.
            if (!BaseApplication.getInstance().isConnected()) {
                return;
            }
            if (loadingEnd) {
                return;
            }
            DialogCommon.createDialog(mActivity, "保存实时参数", "文件正在处理，你确定要中断吗？")
                    .setConfirmListener(value -> {
                        LoaderProvider.getInstance(mActivity).stopLoading(true, false);
                        loadingEnd = true;
                    })
                    .setCancelListener(() -> {
                        dialogLoading.show();
                    });
        }
    };
    private OnDismissListener loadingFinishListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            // On completion, the loader is stopped, loadingEnd is set and saveTOFile writes the
            // file. loadingEnd is set before the dialog is dismissed, so if the dismiss listener
            // runs it returns without prompting.
            LoaderProvider.getInstance(mActivity).stopLoading(true, true);
            loadingEnd = true;
            saveTOFile();
            if (dialogLoading != null) dialogLoading.dismiss();
        }
    };


    /**
     * Only the custom disconnect action string is matched.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GATT_DISCONNECTED");
        return intentFilter;
    }


    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if (action.equals("ACTION_GATT_DISCONNECTED")) {
                // Disconnects outside a reading are ignored. During one, the last read address and
                // the loader's serialized group JSON are stored in shared preferences under these
                // keys, and the loader is stopped. The user is then offered a reconnect through
                // BLEScanActivity with request code 102.
                if (loadingEnd) {
                    return;
                }
                String lastReadAdds = LoaderProvider.getInstance(mActivity).getLastReadAdds();
                StorageUtils.setShareValue(mActivity, "UP_LOAD_FILE_INTRAPTER_ADDS", lastReadAdds);
                String paramGourpJson = LoaderProvider.getInstance(mActivity).getParamGourpJson();
                StorageUtils.setShareValue("uploadFile", mActivity, "UNUPLOAD_DATA", paramGourpJson);


                LoaderProvider.getInstance(mActivity).stopLoading(true, false);
                DialogCommon.createDialog(context, "蓝牙", "蓝牙已断开，重新连接继续上传，请按确定\n" +
                        "放弃上传，请取消").setConfirmListener(new ConfirmCallback<String>() {
                    @Override
                    public void onComfire(String value) {
                        // 重新连接蓝牙
                        startActivityForResult(new Intent(mActivity, BLEScanActivity.class), 102);
                    }
                });

                // The dismiss listener is cleared first so that closing the progress dialog here
                // does not raise the interrupt prompt.
                if (dialogLoading != null && dialogLoading.isShowing()) {
                    dialogLoading.setDismissListener(null);
                    dialogLoading.dismiss();
                }

            }
        }
    };

    private void saveErrorTOFile(List<ErrorInfoBean> paramGroups) {
        String path = StorageUtils.getFolderPath("");
        // The error file goes to the storage root as the trimmed name plus ".txt". Success is
        // judged by whether that path exists as a file afterwards.
        String filePath = FileUtil.resolvePath(path + edtFilename.getText().toString().trim() + ".txt");
        boolean saved = false;
        if (StorageUtils.isStorageReady()) {
            if (!StringUtils2.isEmpty(filePath)) {
                FileUtil.writeFile(mActivity, filePath, JsonUtils.toJsonWithNulls(paramGroups));
                saved = new File(filePath).isFile();
            }
            if (!saved) {
                ToastUtils2.showToastText("故障信息保存失败");
            }
        } else {
            ToastUtils2.showToastText(StorageUtils.getNotReadyMessage());
        }
        // The progress bar closes on every path. Only a confirmed file shows the success toast,
        // finishes ErrorQueryActivity and closes this screen.
        closeProgressBar();
        if (!saved) {
            return;
        }
        ToastUtils2.showToastText("故障信息保存成功");

        ActivityStack.finishActivity("ErrorQueryActivity");
        finish();
    }

    private void saveTOFile() {
        // Parameter files go to the folder for groupId, where LoaderProvider writes its collected
        // values under the trimmed name plus ".txt".
        String path = StorageUtils.getGroupParamDir(groupId);
        String filePath = FileUtil.resolvePath(path + edtFilename.getText().toString().trim() + ".txt");
        LoaderProvider.getInstance(mActivity).saveTOFile(filePath, groupId, edtFilename.getText().toString().trim() + ".txt");
        ToastUtils2.showToastText("参数保存成功");

        // Closes the parameter screens still on the stack and replaces this one with the backup
        // list.
        ActivityStack.finishActivity("SelectRealParamActivity");
        ActivityStack.finishActivity("ParamMoreActivity");
        ActivityStack.finishActivity("CustomParamMoreActivity");
        ActivityStack.finishActivity("ParamActivity");
        startActivity(new Intent(mActivity, BackupParamActivity.class));
        finish();
    }

    Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String desc = (String) msg.obj;
            int per = msg.arg1;
            // Only what 201 is handled, and desc is the address being read. Non-logic addresses
            // are shown as 变频 plus characters 12 to 15, and all others as 逻辑 plus characters 4 to
            // 11; both pass flag 2 to the dialog.
            if (msg.what == 201) {
                if (ParamUtil.isLogicCodeFromAdds(desc) == 0) {
                    String info = "变频" + desc.substring(4 + 8, 4 + 12);
                    if (dialogLoading == null) return false;
                    dialogLoading.showReadProgress(2, per, info);
                } else {
                    String info = "逻辑" + desc.substring(4, 12);
                    if (dialogLoading == null) return false;
                    dialogLoading.showReadProgress(2, per, info);
                }
            }
            return false;
        }
    });

    private void setProgressDialog(int flag, double per, String desc) {

        Message message = progressHandler.obtainMessage();
        message.obj = desc;
        // per is multiplied by 100 and truncated, so 0.375 becomes 37.
        message.arg1 = (int) (per * 100);
        message.what = flag;
        message.sendToTarget();
    }

    private ProgressDialog mProgressDialog;

    private void showProgressBar() {
        // The dialog is built once and can be cancelled by touch or back. closeProgressBar nulls
        // it, so the next save builds a new one.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage("正在保存故障数据");
        mProgressDialog.show();
    }


    private void closeProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        unregisterReceiver(mGattUpdateReceiver);
    }
}
