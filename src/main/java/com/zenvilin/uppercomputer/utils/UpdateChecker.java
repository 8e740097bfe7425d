/*
 * Requests the latest version with setShowProgress(false) and compares the reply with "v" plus the
 * installed versionName. When they differ, it shows an update dialog, and on confirm it passes the
 * returned URL to the caller's UrlOpener, so opening the link stays with the caller.
 */
package com.zenvilin.uppercomputer.utils;

import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.bean.UpdateBean;
import com.zenvilin.uppercomputer.config.ConfigHttp;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;

import app.ui.helper.DialogHelper;

/**
 * 检查新版本：服务器版本与本机 "v" + versionName 不同时弹出更新对话框，确定后交给调用方打开下载地址
 */
public class UpdateChecker {
    private static final UpdateChecker INSTANCE = new UpdateChecker();

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(BaseActivity activity, UrlOpener opener) {
        BaseMap params = new BaseMap();
        params.setShowProgress(false);
        new BaseNetUtils(activity).get(ConfigHttp.DETECTION, params, new DateCallBack<UpdateBean>() {
            @Override
            public void onSuccess(int type, UpdateBean bean) {
                // Quits silently on a non-success type, a missing body or version, or an activity
                // that is already finishing.
                if (type != TYPE_SUCCESS || bean == null || bean.getVersion() == null || activity.isFinishing()) {
                    return;
                }
                String current = "v" + DeviceUtils.getAppVersionName(activity);
                // Any difference counts, not only a newer one: server "v1.2.0" against local
                // "v1.3.0" still shows the dialog. updateType 2 becomes the boolean argument of
                // showUpdateDialog.
                if (!bean.getVersion().equals(current)) {
                    DialogHelper.showUpdateDialog(activity, "发现新版本 " + bean.getVersion(), bean.getUpdateType() == 2,
                            () -> opener.open(bean.getUrl()));
                }
            }
        });
    }

    public interface UrlOpener {
        void open(String url);
    }
}
