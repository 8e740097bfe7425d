/*
 * Entry screen for comfort detection, which sets up the title bar and sends the user on to the
 * guide or to the record list. The right title action opens ComfortRecordActivity. Both buttons
 * open CourseActivity and differ only in the from_type extra: 0 for the detector instrument and 1
 * for phone detection. Button clicks reach onViewClicked through
 * ComfortBegainActivity_ViewBinding, which attaches the listeners.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.views.TitleBarView;

/**
 * 舒适度检测开始界面
 *
 */

public class ComfortBegainActivity extends BaseActivity {

    private ImageAlertDialog saveDialog;
    private ImageView iv_test;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_comfort_begain;
    }

    @Override
    protected void init() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_bar_view);
        titleBarView.setTvTitleText("舒适度检测");
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setRightText("记录");
        titleBarView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ComfortBegainActivity.this, ComfortRecordActivity.class).putExtra("from_type", 0));
            }
        });


    }

    /**
     * Both bound buttons share this handler. The view id picks the from_type value that
     * CourseActivity receives, and any other id does nothing.
     */
    @OnClick({R.id.btn_sensor_jsd, R.id.btn_sensor_jsd_phone})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_sensor_jsd:// 舒适度检测仪
                intent = new Intent(ComfortBegainActivity.this, CourseActivity.class);
                intent.putExtra("from_type", 0);
                startActivity(intent);
                break;
            case R.id.btn_sensor_jsd_phone://手机检测
                intent = new Intent(ComfortBegainActivity.this, CourseActivity.class);
                intent.putExtra("from_type", 1);
                startActivity(intent);
                break;
        }
    }

}
