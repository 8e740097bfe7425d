/*
 * Handler base that holds its Activity only weakly, so queued messages don't keep that Activity
 * reachable.
 */
package com.zenvilin.uppercomputer.base;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class BaseHandler extends Handler {
    public WeakReference<Activity> act;

    public BaseHandler(Activity activity) {
        act = new WeakReference<>(activity);
    }
}
