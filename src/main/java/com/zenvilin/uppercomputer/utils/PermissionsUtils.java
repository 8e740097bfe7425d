/*
 * A lazily created singleton wrapping RxPermissions. One method requests any permissions and
 * ignores the outcome. The other requires Bluetooth to be on before requesting the location
 * permissions and passing the result to the caller's consumer. Otherwise it shows a dialog that
 * leads to the Bluetooth settings.
 */
package com.zenvilin.uppercomputer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionsUtils {
    private static PermissionsUtils instance;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            synchronized (PermissionsUtils.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from building another instance.
                if (instance == null)
                    instance = new PermissionsUtils();
            }
        }
        return instance;
    }

    /**
     * 请求申请权限
     *
     * @param context
     * @param permissions
     */
    public void requestPermissions(Activity context, String... permissions) {
        try {
            // Destroyed or finishing activities are skipped. The grant result is discarded, and
            // any exception is only printed, so callers cannot learn the outcome.
            if (context != null && !context.isDestroyed() && !context.isFinishing()) {
                RxPermissions rxPermissions = new RxPermissions(context);
                rxPermissions.request(permissions).subscribe(granted -> {

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 检测蓝牙是否开启,并申请定位权限
     *
     * @param fragment
     * @param consumer
     */
    public void checkCanScanBlueTooth(Activity fragment, Consumer<Boolean> consumer) {
        if (BaseApplication.getInstance().isBluetoothEnabled()) {
            RxPermissions rxPermissions = new RxPermissions(fragment);
            // RxPermissions emits true to the consumer only when both location permissions are
            // granted.
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(consumer);
        } else {
            // While Bluetooth is off, the consumer is never called. Confirming only opens the
            // system Bluetooth settings, so the caller must call this again afterwards.
            DialogCommon.createDialog(fragment, "BLE Scan", "蓝牙未启用，你想要打开蓝牙继续使用吗？").setConfirmListener((ConfirmCallback<String>) value -> {
                fragment.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            });
        }
    }
}
