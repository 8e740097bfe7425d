package com.zenvilin.uppercomputer.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈与一行说明文字
 */
public class LoadingDialog extends Dialog {
    private final TextView tvRemark;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        tvRemark = new TextView(context);
        tvRemark.setText("加载中...");
        layout.addView(tvRemark);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 修改说明文字
     */
    public void setRemark(String remark) {
        tvRemark.setText(remark);
    }
}
