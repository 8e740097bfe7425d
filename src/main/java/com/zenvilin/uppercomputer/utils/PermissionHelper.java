/*
 * Requests Android runtime permission groups through a single shared instance, picking permission
 * sets by SDK level and reporting the outcome through callbacks. The storage and camera requests
 * first resolve the context to a live Activity, skip the prompt when every permission is already
 * held, and otherwise map the request result onto onGrand or onRefuse. The BLE request first
 * checks that Bluetooth is enabled; if it is not, it shows a dialog offering to open the system
 * Bluetooth settings instead of requesting anything.
 */
package com.zenvilin.uppercomputer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;

import com.zenvilin.uppercomputer.listener.ConfirmCallback;


import permission.PermissionListener;
import permission.PermissionManager;

import com.zenvilin.uppercomputer.listener.PermissionResultCallback;

import java.util.List;

/*
 * 应用权限申请
 */
public class PermissionHelper {
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * From Android 11 (R) on, this single permission replaces the read/write pair for storage
     * requests.
     */
    public static final String[] manageStoragePermissions = {Manifest.permission.MANAGE_EXTERNAL_STORAGE};
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] blePermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};
    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] cameraManageStoragePermissions = {Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE};

    /**
     * The holder class is loaded on the first getInstance call, and class initialization
     * guarantees one instance even when several threads call first.
     */
    private static final class SingletonHolder {
        static final PermissionHelper INSTANCE = new PermissionHelper();
    }

    public static PermissionHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * When Bluetooth is off, no permission is requested and the callback is never invoked; only
     * the settings dialog appears.
     */
    public void requestBlePermissions(Activity context, PermissionResultCallback<Boolean> permissionResultCallback) {
        if (BaseApplication.getInstance().isBluetoothEnabled()) {
            PermissionRequest permissionRequest = new PermissionRequest(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From S up, the Bluetooth scan, admin, advertise and connect permissions are
                // requested along with location. Below S only the two location permissions are
                // requested.
                permissionRequest.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
                        .subscribe(permissionResultCallback);
            } else {
                permissionRequest.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(permissionResultCallback);
            }
        } else {
            // 弹窗提示当前蓝牙未打开
            DialogCommon.createDialog(context, "BLE Scan", "蓝牙未启用，你想要打开蓝牙继续使用吗？")
                    .setConfirmListener(new ConfirmCallback<String>() {
                        @Override
                        public void onComfire(String tag) {
                            openBluetoothSettings(context, tag);
                        }
                    });
        }
    }

    /**
     * 申请存储权限
     */
    public void requestStoragePermissions(Context context, PermissionHelper.PermissionCallback callback) {
        // A null context, or one that does not lead to a live Activity, returns with no callback
        // at all.
        if (!isActivityAlive(context)) {
            return;
        }

        // Example: SDK 29 requests the read/write pair; SDK 30 and above request
        // MANAGE_EXTERNAL_STORAGE.
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? storagePermissions : manageStoragePermissions;

        // If all permissions are already held, onGrand fires at once with no prompt.
        if (PermissionManager.hasPermissions(context, permissions)) {
            if (callback != null) {
                callback.onGrand();
            }
        } else {
            PermissionManager.with(context)
                    .permissions(permissions)
                    .request(new PermissionListener() {
                        @Override
                        public void onResult(List<String> permissions, boolean hasAllPermission) {
                            if (callback != null) {
                                if (hasAllPermission) {
                                    callback.onGrand();
                                } else {
                                    callback.onRefuse();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> grantedPermissions, boolean hasAnyPermission) {
                            if (callback != null) {
                                callback.onRefuse();
                            }
                        }
                    });
        }
    }

    /**
     * 申请相机拍照权限
     */
    public void requestCameraPermissions(Context context, PermissionHelper.PermissionCallback callback) {
        if (!isActivityAlive(context)) {
            return;
        }

        // The same SDK split as storage applies, with CAMERA added to each set.
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? cameraStoragePermissions : cameraManageStoragePermissions;
        if (PermissionManager.hasPermissions(context, permissions)) {
            if (callback != null) {
                callback.onGrand();
            }
        } else {
            PermissionManager.with(context)
                    .permissions(permissions)
                    .request(new PermissionListener() {
                        @Override
                        public void onResult(List<String> permissions, boolean hasAllPermission) {
                            if (callback != null) {
                                if (hasAllPermission) {
                                    callback.onGrand();
                                } else {
                                    callback.onRefuse();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> grantedPermissions, boolean hasAnyPermission) {
                            if (callback != null) {
                                callback.onRefuse();
                            }
                        }
                    });
        }
    }

    /**
     * Opens the system Bluetooth settings screen from the given activity.
     */
    private static void openBluetoothSettings(Activity context, String tag) {
        context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /**
     * Walks the wrapper chain recursively. For example, a ContextThemeWrapper around an Activity
     * returns that Activity; a chain whose last base is neither an Activity nor a wrapper returns
     * null.
     */
    private Activity findActivity(ContextWrapper context) {
        Context baseContext = context.getBaseContext();
        if (baseContext instanceof Activity) {
            return (Activity) baseContext;
        }
        if (baseContext instanceof ContextWrapper) {
            return findActivity((ContextWrapper) baseContext);
        }
        return null;
    }

    /**
     * Returns false for null, for a context with no Activity behind it, and for an Activity that
     * is finishing or destroyed.
     */
    private boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }

        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            activity = findActivity((ContextWrapper) context);
        }

        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 申请权限回调
     */
    public interface PermissionCallback {

        /**
         * Called when every requested permission is already held or has just been granted.
         */
        void onGrand();

        /**
         * Called when the request ends without all permissions granted, including partial grants.
         */
        void onRefuse();
    }
}
