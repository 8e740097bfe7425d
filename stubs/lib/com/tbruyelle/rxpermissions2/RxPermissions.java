/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions, not served): request(...)
 * gives an Observable (served RxJava 2) that emits once whether every permission asked for is
 * granted, then completes. The asking itself is handed on to the XXPermissions stand-in
 * (permission.PermissionManager), which checks with ContextCompat.checkSelfPermission and asks
 * through the Activity's runtime-permission API from a headless fragment.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

import java.util.List;

import io.reactivex.Observable;
import permission.PermissionListener;
import permission.PermissionManager;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is asked until the Observable is subscribed to; each subscription asks again (a
     * granted set is answered at once without a dialog).
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> PermissionManager.with(activity)
                .permissions(permissions)
                .request(new PermissionListener() {
                    @Override
                    public void onResult(List<String> granted, boolean hasAllPermission) {
                        emitter.onNext(hasAllPermission);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDenied(List<String> grantedPermissions, boolean hasAnyPermission) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }));
    }
}
