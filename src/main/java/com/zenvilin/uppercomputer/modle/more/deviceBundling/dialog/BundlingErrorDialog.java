/*
 * Reports a failed device binding to the server and offers that report from a prompt. Both
 * reportError overloads build the same five-field map from the BundlingErrorBean and post it to
 * one fixed URL. The two-argument form handles the reply itself, and the three-argument form hands
 * the reply to the caller's callback. showDialogError shows the error reason and wires the report
 * to the dialog's cancel listener. After a handled success, the stored error entry with the bean's
 * error time gets status 1.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.dialog;

import android.app.Activity;

import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingErrorBean;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.utils.BundlingErrorListUtils;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

public class BundlingErrorDialog {

    /**
     * 上报错误提示
     */
    public static void reportError(Activity mActivity, BundlingErrorBean bundlingErrorBean) {
        BaseNetUtils mNetUtils = new BaseNetUtils(mActivity);
        BaseMap map = new BaseMap();
        map.put("buildingId", bundlingErrorBean.getBuildId());
        map.put("contractNumber", bundlingErrorBean.getContractNo());
        map.put("createTime", bundlingErrorBean.getErrorTime());
        map.put("deviceType", bundlingErrorBean.getDeviceType());
        map.put("reason", bundlingErrorBean.getErrorReason());
        mNetUtils.post("http://service.example/v1/bind-log/add", map, new DateCallBack<String>() {
            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, String errorBean) {
                super.onSuccess(code, errorBean);
                // Only code 2 updates the saved record and toasts success, and code 3 toasts the
                // error message. Any other code is ignored, so the record keeps its old status.
                switch (code) {
                    case 2:
                        // The record is matched by error time alone, so entries with any other
                        // time are left unchanged.
                        BundlingErrorListUtils.getInstance(mActivity).updateStatus(bundlingErrorBean.getErrorTime(), 1);
                        ToastUtils2.showToastText("上报成功");
                        break;
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }

    /**
     * Sends the same request body as the overload above but does no status update or toast here.
     * The caller's callback must do both if they are needed.
     */
    public static void reportError(Activity mActivity, BundlingErrorBean bundlingErrorBean, DateCallBack dateCallBack) {
        BaseNetUtils mNetUtils = new BaseNetUtils(mActivity);
        BaseMap map = new BaseMap();
        map.put("buildingId", bundlingErrorBean.getBuildId());
        map.put("contractNumber", bundlingErrorBean.getContractNo());
        map.put("createTime", bundlingErrorBean.getErrorTime());
        map.put("deviceType", bundlingErrorBean.getDeviceType());
        map.put("reason", bundlingErrorBean.getErrorReason());
        mNetUtils.post("http://service.example/v1/bind-log/add", map, dateCallBack);
    }

    public static void showDialogError(Activity mActivity, BundlingErrorBean bundlingErrorBean) {
        // The cancel listener is the only one set here, and it starts the report. The button
        // labelled to report now is the cancel button.
        DialogCommon.createDialog(mActivity, "绑定失败", bundlingErrorBean.getErrorReason()
        ).setBtnDialogCancel("立即上报").setBtnDialogComfire("暂不上报")
                .setCancelListener(() -> reportError(mActivity, bundlingErrorBean));
    }
}
