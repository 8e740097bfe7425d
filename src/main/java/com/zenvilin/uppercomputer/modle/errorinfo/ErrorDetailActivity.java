/*
 * Shows a single fault record received from the screen that started it. init titles the page,
 * makes the back control finish the activity and fills the embedded header layout through
 * BlockErrorInfoRealData.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ErrorDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_error_detail;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("故障详情");
        titleBarView.setLeftOnClickListener(view -> finish());
        View headView = findViewById(R.id.layout_real_time_trouble_head);
        BlockErrorInfoRealData blockErrorInfoRealData = new BlockErrorInfoRealData(this,headView);

        Intent intent = getIntent();
        // The record arrives as a Serializable extra under "error", the same key
        // ErrorQueryActivity uses when it opens this screen.
        ErrorInfoBean error = (ErrorInfoBean) intent.getSerializableExtra("error");
        blockErrorInfoRealData.upData(error);
    }
}
