/*
 * Checks the server for a newer elevator configuration file, asks the user to download it, stores
 * it and reloads the data source. onStartCommand queries VERSION_GET. A code 2 reply carries a
 * version, which is compared, ignoring case, with the value stored under JSON_DATA_VERSION. On a
 * mismatch a confirm dialog appears, and confirming opens the progress dialog and downloads into
 * <dataDir>/<version>/JsonData.txt. When progress reaches 100, a delayed handler message saves the
 * new version and reloads the data source on a worker thread. The fields version, progressDialog
 * and downloadFinished are shared by these steps and by the dismiss listener, which can cancel the
 * download and delete the partial file.
 */
package com.zenvilin.uppercomputer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.RemoteDebugBean;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.net.Url;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.FileUtil;

import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.IOException;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import com.zenvilin.uppercomputer.listener.OnDismissListener;

import app.erroranalysis.DataSourceLoader;

import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.OkGo;

import com.zenvilin.uppercomputer.utils.ActivityStack;

public class ServiceDownloadJsonFile extends Service {

    /**
     * Set from the server reply and reused as the download subdirectory, the deletion path and the
     * value saved in shared preferences.
     */
    private String version;
    /**
     * Becomes true only in the worker thread started by the handler, just before the progress
     * dialog is dismissed. Until then every dismissal asks whether to interrupt.
     */
    private boolean downloadFinished = false;
    private DialogProgress progressDialog;
    /**
     * The activity on top of ActivityStack when the service was created. Every dialog here is
     * built on it.
     */
    private Context context;
    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            if (downloadFinished) {
                return;
            }
            // Confirming cancels the request and deletes the file. Cancelling shows the same
            // progress dialog again, so the download carries on visibly.
            DialogCommon.createDialog(context, "配置文件下载",
                    "文件正在下载，你确定要中断吗？")
                    .setConfirmListener(dialog -> deleteJsonData(dialog))
                    .setCancelListener(() -> showProgressDialog());
        }

        private void deleteJsonData(Object dialog) {
            // Matches the tag(this) set on the request in downloadJsonFile, since both refer to
            // the service instance.
            OkGo.getInstance().cancelTag(ServiceDownloadJsonFile.this);
            // The file is deleted only when version/JsonData.txt resolves inside the data
            // directory. A version such as "../x" resolves outside it, so nothing is deleted.
            if (!isInsideDir(StorageUtils.getDataDir(), version + File.separator + "JsonData.txt")) {
                return;
            }
            FileUtil.deleteFile(StorageUtils.getDataDir() + File.separator + version + File.separator + "JsonData.txt");
        }

        private void showProgressDialog() {
            progressDialog.show();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = ActivityStack.currentActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command runs a new version check. START_NOT_STICKY keeps the system from
        // restarting the service after it is killed.
        checkJsonVersion();
        return START_NOT_STICKY;
    }

    private void checkJsonVersion() {
        BaseNetUtils androidNetUtils = new BaseNetUtils(context);
        BaseMap baseMap = new BaseMap();
        baseMap.setShowProgress(false);
        androidNetUtils.get(Url.VERSION_GET, baseMap, new DateCallBack<RemoteDebugBean>() {
            @Override
            public void onSuccess(int respCode, RemoteDebugBean bean) {
                super.onSuccess(respCode, bean);
                // A code 2 reply carries a version to compare. Code 3 just stops the service.
                switch (respCode) {
                    case 2:

                        version = bean.getVersion();
                        // A null stored value means no file was ever saved. The upper-case
                        // comparison treats "V1.2" and "v1.2" as equal, so in that case the
                        // service stops without downloading.
                        String versionSp = StorageUtils.getShareValue(BaseApplication.getInstance().getApplicationContext(), "JSON_DATA_VERSION");
                        //判断是否已经下载
                        if (versionSp == null || !version.toUpperCase().equals(versionSp.toUpperCase())) {
                            if (StorageUtils.isStorageReady()) {
                                DialogCommon.createDialog(context, "配置文件更新", "检测到新版本的电梯配置文件，为了确保调试过程中的数据正确，请务必更新电梯配置文件")
                                        .setConfirmListener(dialog -> startDownload(dialog));
                            }
                        } else {
                            stopSelf();
                        }
                        break;
                    case 3:
                        stopSelf();
                        break;
                }
            }

            @Override
            public void onFailure(int respCode, ServiceException e) {
                super.onFailure(respCode, e);
                stopSelf();
            }

            private void startDownload(Object dialog) {
                // The dismiss listener is attached here, so closing this dialog leads to the
                // interrupt prompt.
                progressDialog = DialogProgress.createDialog(context, "配置文件下载", dismissListener);
                if (progressDialog != null) {
                    progressDialog.setTvMessage("正在下载配置文件，请保持网络通畅！");
                }
                downloadJsonFile(StorageUtils.getDataDir(), version);
            }
        });
    }

    private void downloadJsonFile(String parentPath, String version) {
        String filePath = StorageUtils.getDataDir();
        String fileName = version;
        // Both checks use the data directory, because startDownload passes it as parentPath. A
        // null version, or one escaping the directory, stops the service and closes the dialog
        // before any request is made.
        if (version == null || !isInsideDir(filePath, version + File.separator + "JsonData.txt")
                || !isInsideDir(parentPath, version + File.separator + "JsonData.txt")) {
            stopSelf();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        File file = new File(filePath + File.separator + fileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        ((Request) OkGo.get(Url.DOWNLOAD_FILE).tag(this))
                .execute(new FileCallback(parentPath, version + File.separator + "JsonData.txt") {
                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1 and the cast truncates, so 0.456 gives 45. The
                        // value 100 appears only when fraction reaches 1.
                        int downloadProgress = (int) (progress.fraction * 100.0F);
                        if (downloadProgress != 100 && progressDialog != null) {
                            progressDialog.setProgress(downloadProgress);
                        }
                        if (downloadProgress == 100) {
                            if (progressDialog != null) {
                                progressDialog.setProgress(downloadProgress);
                            }
                            // A non-null loadDataSource result stops the service at once. The
                            // message queued next still runs and saves the version.
                            stopIfConfigLoaded();
                            handler.sendEmptyMessageDelayed(0, 1000L);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // On failure the saved version stays unchanged, so the next start offers
                        // the same download again.
                        stopSelf();
                        ToastUtils2.showToastText("下载失败：" + response.getException());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // Success only stops the service. Saving the version and reloading are
                        // left to the handler message.
                        stopSelf();
                    }
                });
    }

    /**
     * Canonical paths resolve ".." and links before the comparison. The added separator stops a
     * sibling such as /d2 from matching base /d, and a child equal to the base gives false.
     * Example: base /d with v1/JsonData.txt gives /d/v1/JsonData.txt, which is inside, while
     * "../x" gives /x, which is not. An IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String child) {
        try {
            File base = new File(baseDir).getCanonicalFile();
            File target = new File(base, child).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void stopIfConfigLoaded() {
        DataSourceLoader dataSourceLoader = DataSourceLoader.getInstance();
        if (dataSourceLoader.loadDataSource() != null) {
            stopSelf();
        }
    }

    /**
     * Built without a Looper argument, so it uses the thread constructing the service, which is
     * the main thread. Message 0 therefore runs there one second after progress hits 100.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // The version is saved only here. A download interrupted before this point leaves
                // the old value, so the update is offered again on the next start.
                StorageUtils.setShareValue(BaseApplication.getInstance().getApplicationContext(), "JSON_DATA_VERSION", version);
                progressDialog.setTvMessage("初始化配置文件...");

                // The reload runs off the main thread. downloadFinished is set before dismiss, so
                // the dismiss listener returns without asking to interrupt.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DataSourceLoader.getInstance().loadDataSource();
                        if (progressDialog != null) {
                            downloadFinished = true;
                            progressDialog.dismiss();
                            ToastUtils2.showToastText("文件下载完成");
                        }
                    }
                }).start();
            }
            return false;
        }
    });
}
