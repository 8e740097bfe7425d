/*
 * Runs an in-app update as a started service: a version check against a remote endpoint, a user
 * prompt, an APK download with a progress dialog, and an install prompt that verifies the
 * signature first. onStartCommand starts checkVersion, whose accept path sets downloadUrl and
 * apkFileName before DownloadThread reads them, then assigns progressDialog, which the download
 * callbacks update. Every network request is tagged with the service, so cancelTag(this) in
 * exitAfterCancel and onDestroy stops both the check and the download. The saved
 * "DOWNLOAD_APK_PATH" value lets a later run skip the download when its file name matches.
 */
package com.zenvilin.uppercomputer.service;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zenvilin.uppercomputer.bean.UpdateBean;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import com.zenvilin.uppercomputer.http.callback.ApiCallback;
import com.zenvilin.uppercomputer.http.ApiResult;

import com.lzy.okgo.callback.FileCallback;

import com.lzy.okgo.OkGo;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import com.zenvilin.uppercomputer.utils.ActivityStack;

import java.io.File;
import java.util.Arrays;

public class ServiceUpdateDownloadApk extends Service {
    private DialogProgress progressDialog;
    private DownloadThread downloadThread;
    /**
     * Set to true only by handler's message 0, and only while a progress dialog exists.
     */
    private boolean downloadFinished = false;//下载完成
    private String downloadUrl;
    private String apkFileName;
    private boolean autoUpdate = false;

    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, which is the
     * main thread for a service field. Message 0 is sent one second after progress reaches 100 and
     * closes the dialog. Returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (progressDialog != null) {
                    downloadFinished = true;
                    progressDialog.dismiss();
                }

                ToastUtils2.showToastText("文件下载完成");
            }
            return false;
        }
    });

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            super.run();

            // The path from findApkFile becomes the target directory for FileCallback. If it or
            // downloadUrl is empty, nothing is downloaded and only a log line is written.
            String path = FileUtil.findApkFile(StorageUtils.getDownloadDir());
            if (!StringUtils2.isEmpty(path) && !StringUtils2.isEmpty(downloadUrl)) {
                try {
                    // OkGo's execute is asynchronous, so this thread ends once the request is
                    // queued. Results arrive through the FileCallback methods.
                    downloadApk(path, apkFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils2.log("ServiceDownloadApk", "文件路径为空");
            }

        }
    }

    /**
     * Cancels every request tagged with this service, deletes the partial file apkFileName from
     * the download directory, stops the service and finishes every activity in the stack.
     */
    private void exitAfterCancel(Object tag) {
        OkGo.getInstance().cancelTag(this);
        progressDialog.dismiss();

        FileUtil.deleteFile(StorageUtils.getDownloadDir() + File.separator + apkFileName);
        stopSelf();
        ActivityStack.finishAll();
    }

    /**
     * Reached when the progress dialog is cancelled, which is only possible when it was made
     * cancelable, meaning the update type is not 2.
     */
    private void showExitConfirm(DialogInterface dialog) {
        DialogCommon.createDialog(ActivityStack.currentActivity(), "软件更新", "软件更新中，确定要退出吗？")
                .setConfirmListener(this::exitAfterCancel);
    }

    /**
     * Posting to the main Looper ensures the install dialog is built on the UI thread whatever
     * thread calls this. An empty path shows nothing.
     */
    private void postInstallDialog(String apkPath) {
        if (StringUtils2.isEmpty(apkPath)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> showInstallDialog(apkPath));
    }

    /**
     * 进度框
     */
    private void showProgressDialog(boolean isCancelable) {
        // The dialog attaches to the current top activity; createDialog may return null, hence the
        // check before configuring it.
        progressDialog = DialogProgress.createDialog(ActivityStack.currentActivity(), "软件更新", null);
        if (progressDialog != null) {
            progressDialog.setCancelable(isCancelable);
            progressDialog.setOnCancelListener(this::showExitConfirm);
            progressDialog.setLoadingVisibility(View.VISIBLE);
        }
    }

    private void checkVersion() {
        Log.d("ServiceDownloadApk", "=====     Check version start       ====");

        OkGo.<ApiResult<UpdateBean>>get("http://203.0.113.10:38080/kt_iot/app/common/apk/android/detection")
                .tag(this)
                .execute(new ApiCallback<ApiResult<UpdateBean>>() {
                    @Override
                    public void onSuccess(Response<ApiResult<UpdateBean>> response) {
                        ApiResult<UpdateBean> result = response.body();

                        // The versions are compared by exact string equality against "v" +
                        // versionName, so any difference, older or newer, prompts. Example:
                        // "v1.2.0" vs "v1.2.0" gives the toast; "v1.1.9" vs "v1.2.0" shows the
                        // upgrade dialog.
                        String clientVersion = result.data.getVersion();
                        try {
                            String curVersion = getCurrentVersionName();
                            if (!clientVersion.equals(curVersion)) {
                                DialogCommon.createDialog(ActivityStack.currentActivity(), "版本升级", clientVersion)
                                        .setConfirmListener(tag -> onUpdateAccepted(response, tag))
                                        .setCancelListener(() -> onUpdateSkipped(response));
                            } else {
                                ToastUtils2.showToastText("当前已是最新版本");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<ApiResult<UpdateBean>> response) {
                        super.onError(response);
                        // A failed version check ends the service at once.
                        stopSelf();
                    }

                    private void onUpdateAccepted(Response<ApiResult<UpdateBean>> response, Object tag) {
                        // Both fields must be set before DownloadThread starts, because its run
                        // method reads them.
                        downloadUrl = "http://203.0.113.10:38080/kt_iot/app/common/apk/android/download";
                        apkFileName = response.body().data.getFileName();
                        // A saved path whose file name matches apkFileName goes straight to the
                        // install prompt without downloading.
                        if (!isApkDownloaded()) {
                            downloadThread = new DownloadThread();
                            downloadThread.start();
                        } else {
                            String savePath = StorageUtils.getShareValue(getBaseContext(), "DOWNLOAD_APK_PATH");
                            postInstallDialog(savePath);
                        }
                        // Update type 2 makes the progress dialog non-cancelable, so the user
                        // cannot back out. In the already-downloaded branch the install dialog is
                        // posted, so it runs after this call and dismisses the dialog just shown.
                        showProgressDialog(response.body().data.getUpdateType() != 2);
                    }

                    private void onUpdateSkipped(Response<ApiResult<UpdateBean>> response) {
                        // Declining a type-2 update closes all activities as well as stopping the
                        // service.
                        if (response.body().data.getUpdateType() == 2) {
                            ActivityStack.finishAll();
                        }
                        stopSelf();
                    }
                });
    }

    private void downloadApk(String path, String filename) {
        OkGo.<File>get("http://203.0.113.10:38080/kt_iot/app/common/apk/android/download")
                .tag(this)
                .execute(new FileCallback(path, filename) {

                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1 and is truncated to a percent. For example,
                        // 0.987 becomes 98. Only an exact 100 schedules the delayed completion
                        // message.
                        int p = (int) (progress.fraction * 100);
                        if (p != 100)
                            progressDialog.setProgress(p);
                        if (p == 100) {
                            progressDialog.setProgress(p);
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // On failure the dialog is closed, a toast is shown and the service stops,
                        // with no retry.
                        super.onError(response);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils2.showToastText("文件下载失败");
                        stopSelf();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // The full path is stored so isApkDownloaded can match its file name
                        // later. The "/" joiner here pairs with the lastIndexOf("/") there.
                        StorageUtils.setShareValue(getBaseContext(), "DOWNLOAD_APK_PATH", path + "/" + filename);
                        postInstallDialog(path + "/" + filename);
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        autoUpdate = intent.getBooleanExtra("AUTO_UPDATE", false);

        checkVersion();
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // repeat the check.
        return START_NOT_STICKY;
    }

    private String getCurrentVersionName() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);

        // The "v" prefix gives the form that checkVersion compares with the remote version string.
        return "v" + packageInfo.versionName;
    }

    /**
     * Returns true only when the archive parses, carries signatures, has this app's package name
     * and its signature array equals the installed one, element by element and in the same order.
     */
    private boolean hasSameSignature(String apkPath) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
    }

    private void installApk(String apkPath) {
        try {
            if (!hasSameSignature(apkPath)) {
                Log.d("ServiceDownloadApk", "install package signature mismatch");
                // On a mismatch nothing is installed and nothing is shown to the user, only a log
                // line.
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) { // 适配Android7.0
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri = FileProvider.getUriForFile(this, "com.zenvilin.uppercomputer.FileProvider", new File(apkPath));
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK,
            // which both branches set.
            getApplicationContext().startActivity(intent);

        } catch (Exception e) {
            Log.d("ServiceDownloadApk", "install Exception");
            e.printStackTrace();
        }
    }

    /**
     * Only the part after the last "/" is compared, ignoring case. For example, "/dl/App_v2.apk"
     * matches apkFileName "app_v2.APK".
     */
    private boolean isApkDownloaded() {
        String apkPath = StorageUtils.getShareValue(getBaseContext(), "DOWNLOAD_APK_PATH");

        if (!StringUtils2.isEmpty(apkPath) &&
                apkPath.substring(apkPath.lastIndexOf("/") + 1).equalsIgnoreCase(apkFileName)) {
            return true;
        }

        return false;
    }

    private void installAfterConfirm(String apkPath, Object tag) {
        installApk(apkPath);
    }

    private void onUpdateDeclined() {

    }

    /**
     * The progress dialog is closed first so only the install prompt remains.
     */
    private void showInstallDialog(String apkPath) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Declining leaves the file and the saved path in place, so a later accepted update with
        // the same file name skips the download.
        DialogCommon.createDialog(ActivityStack.currentActivity(), "软件更新", "新的版本已下载完成，现在更新？")
                .setConfirmListener(tag -> this.installAfterConfirm(apkPath, tag))
                .setCancelListener(this::onUpdateDeclined)
                .setBtnDialogCancel("暂不升级");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancels any in-flight check or download tagged with this service before the service goes
        // away.
        OkGo.getInstance().cancelTag(this);
        if (downloadThread != null && !downloadThread.isInterrupted()) {
            downloadThread.interrupt();
            downloadThread = null;
        }

        super.onDestroy();
    }
}
