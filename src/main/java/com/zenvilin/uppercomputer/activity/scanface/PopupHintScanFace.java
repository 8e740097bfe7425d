package com.zenvilin.uppercomputer.activity.scanface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.zenvilin.uppercomputer.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * A centered prompt whose button runs the listener, if one was given, and then calls dismiss().
 */
@SuppressLint("ViewConstructor")
public class PopupHintScanFace extends CenterPopupView {

    private final GoSettingListener listener;

    public PopupHintScanFace(Context context, GoSettingListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_hint_scan_face;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_button_go_setting).setOnClickListener(this::onGoSettingClick);
    }

    private void onGoSettingClick(View view) {
        // A null listener is allowed. The button still calls dismiss().
        if (listener != null) {
           listener.onConfirm();
        }
        dismiss();
    }

    public interface GoSettingListener {
        void onConfirm();
    }
}
