/*
 * Splash screen that goes on to LoginActivity. When opened with an ACTION_VIEW intent, it first
 * offers to import the viewed file into app storage. On the first launch the agreement dialog is
 * shown, and accepting it goes to login without reading the intent. Later launches set privacy
 * from a stored flag and then handle the intent. An import runs in order: storage permission, then
 * a confirmation dialog, then importFile. importFile sorts the file into a backup folder by its
 * JSON fields, or into the fault folder by its file name.
 */
package com.zenvilin.uppercomputer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import com.zenvilin.uppercomputer.listener.CancelCallback;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import app.ui.helper.DialogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;

import app.erroranalysis.DataSourceLoader;

/**
 * 启动页（闪屏页）
 */
public class StartActivity extends BaseActivity {

    @BindView(R.id.iv_page_start)
    ImageView ivPageStart;

    /**
     * 导入文件
     *
     * @param contentUri 文件Uri
     */
    private void importFile(Uri contentUri, String filePathName, String content) {
        // FileNotFoundException from opening the URI shows the not-found toast. Any other
        // exception shows the cannot-parse toast, for example a missing JSON field, since
        // JsonObject.get returns null. Each handled outcome schedules the move to login.
        try {
            BufferedReader reader;
            try {
                // A SecurityException here, when the URI cannot be read, gets its own message and
                // ends the import early.
                reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(contentUri)));
            } catch (SecurityException e) {
                gotoLoginDelayed(2000);
                e.printStackTrace();
                ToastUtils2.showToastText("文件读取权限受限，暂无法使用导入功能！");
                return;
            }
            // topath is only the label shown in the success toast: a protocol version, or the
            // fault label.
            String topath = "";
            String path = null;
            try {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
                // save_version 为 v1.0 时使用当前保存的版本，否则读取 save_protocolVersion
                // 判断save_type
                // paramType 参数类型（-1：一体化参数，0：自定义参数，1：逻辑参数，2：变频参数）
                if (jsonObject.get("save_version").getAsString().equalsIgnoreCase("v1.0")) {
                    topath = DataSourceLoader.getInstance().getSavedVersion();
                } else {
                    topath = jsonObject.get("save_protocolVersion").getAsString();
                }
                String versionFolder = DataSourceLoader.getInstance().resolveVersion(topath);
                // A save_type other than -1, 0, 1 or 2 leaves path null, so the file is rejected
                // below.
                if (jsonObject.get("save_type").getAsInt() == -1) {
                    path = StorageUtils.getRootPath() + "/参数备份/" + versionFolder + "/一体化参数/";
                } else if (jsonObject.get("save_type").getAsInt() == 0) {
                    path = StorageUtils.getRootPath() + "/参数备份/" + versionFolder + "/自定义参数/";
                } else if (jsonObject.get("save_type").getAsInt() == 1) {
                    path = StorageUtils.getRootPath() + "/参数备份/" + versionFolder + "/逻辑参数/";
                } else if (jsonObject.get("save_type").getAsInt() == 2) {
                    path = StorageUtils.getRootPath() + "/参数备份/" + versionFolder + "/变频参数/";
                }
            } catch (JsonSyntaxException e) {// 如果捕获到语法异常，则判定是否为故障文件，如果是，则存放到故障信息目录
                // Only non-JSON files named like "故障数据….txt" are accepted. Any other non-JSON file
                // leaves path null.
                if (filePathName.startsWith("故障数据") && filePathName.endsWith(".txt")) {
                    path = StorageUtils.getRootPath() + "/故障信息/";
                    topath = "故障文件管理";
                }
            } finally {
                // Closing the reader in finally frees the first stream, even when parsing fails.
                reader.close();
            }
            if (path == null) {
                ToastUtils2.showToastText("文件无法解析，无法识别导出文件！");
                gotoLoginDelayed(2000);
                return;
            }
            String writePath;
            // A name that already exists gets a seconds timestamp and a .txt ending. For example,
            // "a.json" becomes "a_<seconds>.txt".
            if (new File(path + filePathName).exists()) {
                writePath = path + filePathName.substring(0, filePathName.lastIndexOf(".")) + "_" + System.currentTimeMillis() / 1000 + ".txt";
            } else {
                File file = new File(path);
                // The folder is created only on this branch. When a file with the same name
                // exists, the folder must already exist.
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        gotoLoginDelayed(2000);
                        ToastUtils2.showToastText("文件路径创建失败！");
                        return;
                    }
                }
                writePath = path + filePathName;
            }
            // The stream is opened again because the first one was consumed by parsing. The raw
            // bytes are copied unchanged, 10240 bytes at a time.
            try (InputStream in = getContentResolver().openInputStream(contentUri)) {
                // If the stream is null, no success toast is shown, but login is still scheduled.
                if (in != null) {
                    try (FileOutputStream fos = new FileOutputStream(new File(writePath), true)) {
                        int len;
                        byte[] buffer = new byte[10240];
                        while ((len = in.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                    ToastUtils2.showToastText("文件导入成功！存放位置：" + topath);
                }
                gotoLoginDelayed(2000);
            } catch (Exception e) {
                gotoLoginDelayed(2000);
                e.printStackTrace();
                ToastUtils2.showToastText("文件写入失败！");
            }

        } catch (FileNotFoundException e) {
            gotoLoginDelayed(2000);
            e.printStackTrace();
            ToastUtils2.showToastText("文件不存在！");
        } catch (Exception e) {
            gotoLoginDelayed(2000);
            e.printStackTrace();
            ToastUtils2.showToastText("文件无法解析，请尝试导入其他文件！");
        }
    }

    /**
     * 处理Intent
     */
    private void handleViewIntent() {
        String action = getIntent().getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            final Uri mUri = getIntent().getData();
            // Only the part after the last "/" of this decoded string is used, as the file name.
            String pathName = URLDecoder.decode(getIntent().getDataString());
            checkPermissionThenImport(pathName, mUri);
        } else {
            gotoLoginDelayed(2000);
        }
    }

    private void gotoLoginDelayed(long delayTime) {
        Handler handler = new Handler();
        // Each call creates its own Handler and posts one delayed gotoLogin.
        handler.postDelayed(this::gotoLogin, delayTime);
    }

    /**
     * 跳转登陆页面
     */
    private void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes the splash screen, so Back from login does not return to it.
        finish();
    }

    /**
     * 检查存储卡读取权限，通过则选择导入
     *
     * @param pathName   文件路径名称
     * @param contentUri 文件Uri地址
     */
    private void checkPermissionThenImport(String pathName, Uri contentUri) {
        // Import continues only when storage permission is granted. Refusal shows a toast and goes
        // to login.
        PermissionHelper.getInstance().requestStoragePermissions(StartActivity.this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGrand() {
                confirmImport(pathName, contentUri);
            }

            @Override
            public void onRefuse() {
                ToastUtils2.showToastText("未同意文件权限，暂无法使用导入功能！");
                gotoLoginDelayed(2000);
            }
        });
    }

    /**
     * 确认导入文件
     *
     * @param pathName   文件名称
     * @param contentUri 内容路径
     */
    private void confirmImport(String pathName, Uri contentUri) {
        // Example: ".../Download/a.txt" gives lastIndex at the last "/", then "/a.txt", then
        // "a.txt".
        int lastIndex = pathName.lastIndexOf("/");
        String filePathName = pathName.substring(lastIndex).substring(1);
        DialogCommon.createDialog(StartActivity.this, "提示", "是否导入文件，" + filePathName).setCancelListener(new CancelCallback() {
            @Override
            public void onCancle() {
                // Cancelling the dialog goes to login sooner, after 500 ms.
                gotoLoginDelayed(500);
            }
        }).setBtnDialogComfire("确定").setConfirmListener((ConfirmCallback<String>) content -> importFile(contentUri, filePathName, content));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills ivPageStart through StartActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_start;
    }

    /**
     * 页面初始化
     */
    @Override
    protected void init() {
        // The key defaults to "true", so a missing key counts as the first launch.
        if (CacheDiskUtils.getInstance("first").getString("isFirst", "true").equals("true")) {
            // Accepting stores "false" so the dialog shows only once. Rejecting closes the app
            // screen.
            DialogHelper.showAgreementDialogWithListener(this, () -> {
                CacheDiskUtils.getInstance("first").put("isFirst", "false");
                BaseApplication.getInstance().updatePrivacy(false);
                gotoLoginDelayed(2000);
            }, v -> finish());
        } else {
            String isAgreenService = CacheDiskUtils.getInstance("WelcomeGuideActivity").getString("isAgreenService", "false");
            // Any stored value other than "false" enables privacy and starts the OSS image loader.
            if (isAgreenService.equals("false")) {
                BaseApplication.getInstance().updatePrivacy(false);
            } else {
                BaseApplication.getInstance().updatePrivacy(true);
                BaseApplication.getInstance().initOssImageLoader();
            }
            handleViewIntent();
        }
    }
}
