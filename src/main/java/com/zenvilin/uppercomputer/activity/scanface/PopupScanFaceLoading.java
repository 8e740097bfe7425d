/*
 * Centered popup that shows face-scan progress in one of four states. States 0 and 3 show a
 * spinner with text, and states 1 and 2 show a success or failure icon with text. The state is
 * fixed at construction and drawn in onCreate, once the layout exists; setState redraws it later.
 */
package com.zenvilin.uppercomputer.activity.scanface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.lxj.xpopup.core.CenterPopupView;

@SuppressLint("ViewConstructor")
public class PopupScanFaceLoading extends CenterPopupView {

    /**
     * Read by updateView. A value outside 0 to 3 leaves every view as the layout defines it,
     * because updateView returns before setting any text.
     */
    private int state;

    /**
     * @param state 0 扫描中，1 扫描成功，2 扫描失败，3 上传中
     */
    public PopupScanFaceLoading(Context context, int state) {
        super(context);
        this.state = state;
    }
    @Override
    protected int getImplLayoutId() {
        return  R.layout.popup_scan_face_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        updateView();
    }

    /**
     * Looks up all three views on each call, so it works only after the layout is inflated. Each
     * state sets the visibility of both the spinner and the icon, so a later state fully replaces
     * an earlier one.
     */
    private void updateView() {
        ProgressBar pbLoading = findViewById(R.id.pb_loading);
        ImageView ivLoadingImage = findViewById(R.id.iv_loading_image);
        TextView tvLoadingText = findViewById(R.id.tv_loading_text);
        String text = "";
        if (state == 0) {
            pbLoading.setVisibility(VISIBLE);
            ivLoadingImage.setVisibility(GONE);
            text = "识别中...";
        }
        else if (state == 1) {
            pbLoading.setVisibility(GONE);
            ivLoadingImage.setVisibility(VISIBLE);
            ivLoadingImage.setImageResource(R.drawable.icon_scan_face_success);
            text = "识别成功";
        }
        else if (state == 2) {
            pbLoading.setVisibility(GONE);
            ivLoadingImage.setVisibility(VISIBLE);
            ivLoadingImage.setImageResource(R.drawable.icon_scan_face_fail);
            text = "识别失败";
        }
        else if (state == 3) {
            pbLoading.setVisibility(VISIBLE);
            ivLoadingImage.setVisibility(GONE);
            text = "上传中...";
        }
        else {
            return;
        }
        tvLoadingText.setText(text);
    }

    /**
     * Views are updated at once, so this needs the popup's layout in place. ScanFaceActivity calls
     * it only after loadingPopup.isShow() returns true.
     */
    public void setState(int state) {
        this.state = state;
        updateView();
    }
}
