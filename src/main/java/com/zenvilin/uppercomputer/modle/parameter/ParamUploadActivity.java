/*
 * Lets the user name a backup file, uploads the integrated parameters from the connected Bluetooth
 * device, and saves them locally. A click on upload first checks that a name was entered and that
 * the device is connected, then asks for confirmation. doUpLoad then opens a progress dialog,
 * starts LoaderProvider, and registers a progress listener and a finish listener. Progress goes
 * through setProgressDialog into progressHandler, and completion leads to saveTOFile, which writes
 * the file and moves on to BackupParamActivity. The flag loadingEnd is false only while an upload
 * runs, and the dismiss listener, the finish listener and the disconnect receiver all consult or
 * reset it.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.modle.more.provider.LoaderProvider;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import app.erroranalysis.DataSourceLoader;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import com.zenvilin.uppercomputer.listener.OnDismissListener;
import com.zenvilin.uppercomputer.listener.ReadProgressListener;

import java.util.Calendar;
import java.util.List;

public class ParamUploadActivity extends BaseActivity {
    private static final String TAG = "ParamUploadActivity";

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.edt_filename)
    EditText edtFilename;
    @BindView(R.id.tv_file_path)
    TextView tvFilePath;
    private DialogProgress dialogLoading;
    /**
     * Starts as true, so dismissing the dialog or losing the connection before any upload has
     * started triggers nothing.
     */
    private boolean loadingEnd = true;
    /**
     * Forwards the loader's (what, fraction, tips) unchanged to setProgressDialog.
     */
    private ReadProgressListener readProgressListener = (what, percentOfPro, getTips) -> setProgressDialog(what, percentOfPro, getTips);

    Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String getTips = (String) msg.obj;
            int percent = msg.arg1;

            // Only messages whose what is 201 update the dialog. The tips string must be at least
            // 16 characters long on the first branch, or 12 on the second, or substring throws.
            if (msg.what == 201) {

                String showMsg = "";
                if (ParamUtil.isLogicCodeFromAdds(getTips) == 0) {
                    showMsg = "变频"+getTips.substring(12, 16);
                    if (dialogLoading != null)
                        dialogLoading.showReadProgress(2, percent, showMsg);
                } else {
                    showMsg = "逻辑"+getTips.substring(4, 12);
                    if (dialogLoading != null)
                        dialogLoading.showReadProgress(2, percent, showMsg);
                }
            }


            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            // If the device is no longer connected, closing the dialog ends without any prompt.
            if (!BaseApplication.getInstance().isConnected()) {
                return;
            }

            // Once an upload has finished or been interrupted, the dialog can close without asking
            // for confirmation.
            if (loadingEnd) return;
            DialogCommon
                    .createDialog(mActivity, "一体化",
                            "文件正在处理，你确定要中断吗？")
                    .setConfirmListener(value -> {
                        //中断操作
                        LoaderProvider.getInstance(mActivity).stopLoading(true,false);
                        // Marks the upload as no longer running, so later dismissals and
                        // disconnects are ignored.
                        loadingEnd = true;
                    })
                    .setCancelListener(() -> {
                        //取消关闭弹框，弹框重新打开
                        dialogLoading.show();
                    });
        }
    };

    private OnDismissListener loadingFinishListener = new OnDismissListener() {
        @Override
        public void onDismiss() {

            // This passes true,true, while the interrupt paths pass true,false. That second flag
            // is the only difference between the finishing call and the aborting calls.
            LoaderProvider.getInstance(mActivity).stopLoading(true,true);
            // Set before dismiss below, so if dismissing reaches dismissListener it returns early
            // and the interrupt prompt never appears.
            loadingEnd = true;
            saveTOFile();
            if (dialogLoading != null)
                dialogLoading.dismiss();
        }
    };


    /**
     * Both arguments go straight to upLoaderParam, and the only caller passes 0 and null.
     */
    private void doUpLoad(int type, List<ParameterGroupBean> dataList) {
        dialogLoading = DialogProgress
                .createDialog(mActivity, "一体化上传", dismissListener);
        // Set before the loader starts, so a dismissal during the upload shows the interrupt
        // prompt.
        loadingEnd = false;
        LoaderProvider.getInstance(mActivity).upLoaderParam(type,dataList);

        LoaderProvider.getInstance(mActivity).setOnFinishListener(loadingFinishListener);
        LoaderProvider.getInstance(mActivity).setReadProgressListener(readProgressListener);
    }


    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();

            if (!TextUtils.isEmpty(action)) {
                switch (action) {

                    case "ACTION_GATT_DISCONNECTED":
                        // A disconnect that happens while no upload is running is ignored.
                        if (loadingEnd) return;

                        // Stores the last address read and the parameter-group JSON in shared
                        // storage, so the state of the interrupted upload outlives this screen.
                        StorageUtils.setShareValue(mActivity, "UP_LOAD_FILE_INTRAPTER_ADDS",
                                LoaderProvider.getInstance(mActivity).getLastReadAdds());

                        StorageUtils.setShareValue("uploadFile", mActivity, "UNUPLOAD_DATA",
                                LoaderProvider.getInstance(mActivity).getParamGourpJson());

                        LoaderProvider.getInstance(mActivity).stopLoading(true,false);
                        loadingEnd = true;

                        DialogCommon.createDialog(context,
                                "蓝牙",
                                "蓝牙已断开，重新连接继续上传，请按确定\n放弃上传，请取消")
                                .setConfirmListener(new ConfirmCallback<String>() {
                                    @Override
                                    public void onComfire(String value) {

                                        Intent gattServiceIntent = new Intent(mActivity, BLEScanActivity.class);
                                        // Opens the Bluetooth scan screen with request code 102 so
                                        // the user can reconnect.
                                        startActivityForResult(gattServiceIntent, 102);
                                    }
                                });

                        if (dialogLoading != null && dialogLoading.isShowing()) {
                            // The listener is removed first, so dismissing this dialog does not
                            // run the interrupt prompt for an upload that has already been
                            // stopped.
                            dialogLoading.setDismissListener(null);
                            dialogLoading.dismiss();
                        }

                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * The filter matches only the disconnect action, which is the single case onReceive acts on.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GATT_DISCONNECTED");
        return intentFilter;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_param_upload;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("参数上传");
        titleBarView.setLeftOnClickListener(v -> finish());

        String version = DataSourceLoader.getInstance().getSavedVersion();
        String versionFormat = DataSourceLoader.getInstance().resolveVersion(version);
        // The displayed path is built from the storage root, a backup folder, and the resolved
        // form of the saved version.
        String backUpDir = StorageUtils.getRootPath() +"/参数备份/" + versionFormat + "/一体化参数/";

        tvFilePath.setText(backUpDir);

        //以月日时分秒作为文件名部分
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added. For example, 5 March at 09:07:03 pads
        // each part to two digits and gives 0305090703.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String secondTxt = "";
        secondTxt = secondTxt + (month < 10 ? "0" + month : month);
        secondTxt = secondTxt + (day < 10 ? "0" + day : day);
        secondTxt = secondTxt + (hour < 10 ? "0" + hour : hour);
        secondTxt = secondTxt + (minute < 10 ? "0" + minute : minute);
        secondTxt = secondTxt + (second < 10 ? "0" + second : second);

        edtFilename.setText("一体化参数" + secondTxt);
        // Places the cursor after the suggested name so the user can append to it.
        edtFilename.setSelection(edtFilename.getText().length());

        // Registered here and unregistered in onDestroy, so the two calls stay paired for the
        // activity's lifetime.
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());

    }


    @OnClick({
            R.id.btn_clear_text,
            R.id.btn_param_upload
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_clear_text:
                edtFilename.setText("");
                break;
            case R.id.btn_param_upload:
                // The name is trimmed before the check, so a name made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(edtFilename.getText().toString().trim())) {
                    ToastUtils2.showToastText("请输入保存文件名");
                } else {
                    if (BaseApplication.getInstance().isConnected()) {

                        DialogCommon
                                .createDialog(mActivity, "一体化上传",
                                        "一体化上传持续时间较长，确定等待上传？")
                                .setConfirmListener(new ConfirmCallback<String>() {
                                    @Override
                                    public void onComfire(String value) {
                                        // Type 0 with no data list starts the integrated upload.
                                        doUpLoad(0, null);
                                    }
                                });

                    } else {
                        ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
                    }
                }
                break;
        }
    }


    //保存本地文件
    private void saveTOFile() {
        // The trimmed name plus ".txt" is placed in group directory 3. The full path and the bare
        // file name are both passed on to the loader.
        String backUpDir = FileUtil.resolvePath(StorageUtils.getGroupParamDir(3) + edtFilename.getText().toString().trim() + ".txt");
        LoaderProvider.getInstance(mActivity).saveTOFile(backUpDir,3,edtFilename.getText().toString().trim() + ".txt");

        ToastUtils2.showToastText("一体化上传完成");
        Intent starIntent = new Intent(mActivity, BackupParamActivity.class);
        startActivity(starIntent);
        // Finishing after starting BackupParamActivity means Back does not return to this
        // completed upload screen.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init, so no disconnect broadcast reaches a destroyed
        // activity.
        unregisterReceiver(mGattUpdateReceiver);
    }

    private void setProgressDialog(int size, double total, String tips) {
        Message msg = progressHandler.obtainMessage();
        msg.obj = tips;
        // The fraction is turned into a whole percent by truncation: 0.425 becomes 42. The size
        // argument becomes what, so the dialog moves only when the loader reports 201.
        msg.arg1 = (int) (total * 100);
        msg.what = size;
        msg.sendToTarget();

    }
}
