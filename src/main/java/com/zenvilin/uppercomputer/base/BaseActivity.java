/*
 * Activity base that runs a fixed setup order in onCreate and leaves the layout id and init to
 * subclasses. It also offers optional hooks for orientation, receiver creation and reading the
 * Intent.
 */
package com.zenvilin.uppercomputer.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.utils.ActivityStack;

/**
 * 页面基类：设置布局、绑定控件、处理启动参数，然后调用 init
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity mActivity;
    protected Context mContext;
    /**
     * 由 setReceiver 创建，子类自行注册与注销
     */
    protected BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // The page is added to ActivityStack before any other setup, so it is listed even if a
        // later step throws.
        ActivityStack.add(this);
        setOrientation();
        setContentView(getLayoutResourceId());
        // This must follow setContentView, so that the annotated views exist to bind.
        ButterKnife.bind(this);
        // This runs before handleIntent and init, so init can register the receiver it creates.
        setReceiver();
        handleIntent(getIntent());
        init();
    }

    protected abstract int getLayoutResourceId();

    protected abstract void init();

    /**
     * 读取启动本页面的 Intent 参数，在 init 之前调用
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * 在设置布局之前调用，需要固定屏幕方向的页面重写
     */
    protected void setOrientation() {
    }

    /**
     * 需要监听广播的页面在此创建 receiver
     */
    protected void setReceiver() {
    }
}
