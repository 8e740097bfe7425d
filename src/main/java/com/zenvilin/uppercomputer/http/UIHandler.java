/*
 * Relays download progress to a listener on the looper it is built with: a message whose what is
 * UPDATA_PROGRESS and whose obj is a ProgressBean is unpacked into onProgress.
 */
package com.zenvilin.uppercomputer.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenvilin.uppercomputer.http.callback.ProgressLoadListener;

import java.lang.ref.WeakReference;

/**
 * 类实现描述：Handle
 */
public class UIHandler extends Handler {
    /**
     * Held weakly so a pending message does not keep the listener alive; once the listener is
     * collected, progress messages are dropped.
     */
    private WeakReference<ProgressLoadListener> uiWRProgressListener;
    public static final int UPDATA_PROGRESS = 1;

    public UIHandler(Looper mainLooper, ProgressLoadListener uiProgressListener) {
        super(mainLooper);
        uiWRProgressListener = new WeakReference<>(uiProgressListener);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATA_PROGRESS:
                ProgressLoadListener progressLoadListener = uiWRProgressListener.get();
                if (progressLoadListener != null) {
                    ProgressBean progressBean = (ProgressBean) msg.obj;
                    progressLoadListener.onProgress(progressBean.getCurrentBytes(), progressBean.getContentLength(), progressBean.isDone());
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
