/*
 * Handler that passes every message straight to the base Handler.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.os.Handler;
import android.os.Message;

public class JSDHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
