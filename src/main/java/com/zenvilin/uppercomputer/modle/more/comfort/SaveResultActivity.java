/*
 * Shows the outcome of saving a report. The success extra chooses between a saved state and a
 * cancelled state for the title, icon and status text. Both the back arrow and the continue button
 * just close the screen.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SaveResultActivity extends BaseActivity {
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_save_result;
    }

    @Override
    protected void init() {

        TitleBarView titleBarView = findViewById(R.id.titlebarview);
        ImageView iv_result = findViewById(R.id.iv_result);
        TextView tv_continue = findViewById(R.id.tv_continue);
        TextView tv_status = findViewById(R.id.tv_status);

        // A missing extra counts as success.
        boolean isSuccess = getIntent().getBooleanExtra("success" , true);

        titleBarView.setTvTitleText(isSuccess ? "保存成功" : "已取消");
        iv_result.setImageResource(isSuccess ? R.mipmap.ic_cg : R.mipmap.ic_qx);
        tv_status.setText(isSuccess ? "报告保存成功！" : "已取消");
        titleBarView.setLeftOnClickListener(view -> finish());
        tv_continue.setOnClickListener(view -> finish());
    }
}
