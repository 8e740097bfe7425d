/*
 * Runs runtime permission requests for one Activity and answers each once through
 * PermissionCallback. requestPermissions filters out granted permissions and stores the callback
 * and full list as the single pending request. It may show a rationale dialog, then adds a
 * RequestFragment that prompts for the missing ones. The fragment hands the system result to
 * onRequestPermissionsResult, which clears the pending state and merges that result with the live
 * state of the rest. The same method is called directly to answer without a system prompt.
 */
package com.zenvilin.uppercomputer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定某个 Activity 的运行时权限申请：已全部授予时直接回调 doAfterGrand；
 * 用户曾拒绝过时先弹出说明文字，确定后再弹系统授权框，取消则回调 doAfterDenied。
 * 申请经由一个无界面的 Fragment 发出并接收结果，宿主 Activity 不必转发 onRequestPermissionsResult。
 */
public class PermissionRequester {
    /**
     * Tags both the fragment's request and the results this class accepts; results with any other
     * code are ignored.
     */
    private static final int REQUEST_CODE = 0x5053;
    private static final String FRAGMENT_TAG = "PermissionRequester";

    private final Activity activity;
    /**
     * Holds the one pending request; both fields are set together and cleared together when it is
     * answered.
     */
    private PermissionCallback pendingCallback;
    private String[] pendingPermissions;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param rationale   用户曾拒绝过这些权限时，弹系统授权框前先给出的说明
     * @param callback    结果回调，每次申请只回调一次
     * @param permissions 要申请的权限
     */
    public void requestPermissions(String rationale, PermissionCallback callback, String... permissions) {
        // With nothing missing, the callback fires at once and no pending state is stored.
        List<String> missing = missingOf(permissions);
        if (missing.isEmpty()) {
            callback.doAfterGrand(permissions);
            return;
        }
        // 一次只跟踪一个申请：新的申请替换尚未作答的那个
        pendingCallback = callback;
        pendingPermissions = permissions;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.isFinishing() || activity.isDestroyed()) {
            // 6.0 以下无法在运行时申请，页面正在关闭时也弹不出授权框：以当前授权状态作答
            onRequestPermissionsResult(REQUEST_CODE, permissions, grantResultsOf(permissions));
            return;
        }
        boolean explain = false;
        // A single missing permission that warrants a rationale is enough to show the dialog for
        // the whole request.
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                explain = true;
                break;
            }
        }
        if (explain) {
            // The dialog cannot be cancelled by back or an outside tap, so its buttons settle the
            // request. Cancel answers with the live state, which reports the missing permissions
            // as denied.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(missing))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) ->
                            onRequestPermissionsResult(REQUEST_CODE, permissions, grantResultsOf(permissions)))
                    .show();
        } else {
            ask(missing);
        }
    }

    /**
     * 处理本工具发出的申请（请求码 REQUEST_CODE）的结果：全部授予回调 doAfterGrand（参数为申请的全部权限），
     * 否则回调 doAfterDenied（参数为被拒绝的权限）。其他请求码的结果不处理。
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null pending callback means the request was already answered, which keeps each request
        // to one callback.
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return;
        }
        PermissionCallback callback = pendingCallback;
        String[] asked = pendingPermissions;
        // State is cleared before the callback runs, so a callback that starts a new request keeps
        // its new pending state.
        pendingCallback = null;
        pendingPermissions = null;

        // 结果只含实际弹框申请的那部分权限，其余的按当前授权状态计
        List<String> denied = new ArrayList<>();
        // Example: CAMERA and RECORD_AUDIO are asked, but CAMERA is already granted, so the
        // fragment prompted only for RECORD_AUDIO and got DENIED. CAMERA is absent from the result
        // and checked live as granted, so doAfterDenied receives only RECORD_AUDIO. An empty
        // grantResults, as after an interrupted prompt, also falls back to the live state.
        for (String permission : asked) {
            int index = indexOf(permissions, permission);
            boolean granted = index >= 0 && index < grantResults.length
                    ? grantResults[index] == PackageManager.PERMISSION_GRANTED
                    : ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.doAfterGrand(asked);
        } else {
            callback.doAfterDenied(denied.toArray(new String[0]));
        }
    }

    private void ask(List<String> missing) {
        // The fields are set before the fragment is added, so they are in place when its onCreate
        // runs.
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.permissions = missing.toArray(new String[0]);
        // The fragment is added without a view under FRAGMENT_TAG. commitAllowingStateLoss avoids
        // an exception when the activity has already saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private List<String> missingOf(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private int[] grantResultsOf(String[] permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, the same codes
            // a system result carries, so synthetic results are evaluated the same way.
            results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
        }
        return results;
    }

    /**
     * Returns -1 for a null array or no match; permission itself must not be null.
     */
    private static int indexOf(String[] permissions, String permission) {
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (permission.equals(permissions[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 无界面的 Fragment：弹出系统授权框，把结果交回 PermissionRequester 后移除自己
     */
    public static final class RequestFragment extends Fragment {
        /**
         * Set directly by ask and not kept in arguments, so an instance the system recreates sees
         * null here.
         */
        PermissionRequester owner;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null || permissions == null) {
                // 系统重建出的实例：等结果的调用方已不在
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // owner is cleared and the fragment removed before forwarding, so a repeated delivery
            // to this instance forwards nothing.
            PermissionRequester requester = owner;
            owner = null;
            remove();
            if (requester != null) {
                requester.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        private void remove() {
            // getFragmentManager returns null once the fragment is detached, and then nothing is
            // removed.
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 申请结果回调
     */
    public interface PermissionCallback {

        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }
}
