/*
 * Preparation guide shown before a comfort measurement starts, which either walks the phone user
 * through setup steps or goes straight to the start panel. handleIntent stores the mode
 * (from_type), the direction and speed strings and, for instrument mode 0, the Bluetooth MAC. init
 * reads these values, so it relies on handleIntent having run first. step selects the page that
 * showCourse renders, and the title-bar back arrow, the next button and the back key change it.
 * Pressing start passes the same extras on to SensorChartActivity and closes this screen.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.views.TitleBarView;

/**
 * <p>
 * 舒适度检测准备测试
 */

public class ComfortTestActivity extends BaseActivity {

    private TextView tv_course;
    private TextView tv_tip;
    private TextView tv_next;
    private ImageView iv_course;
    private RelativeLayout rl_start;

    private String blueMac;
    private String diretion;
    private String speed;
    private int type;

    /**
     * Guide page index: 0 is remove cover, 1 is place phone and 2 is ready to start. showCourse
     * ignores any other value.
     */
    private int step = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_comfort_test;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        type = intent.getIntExtra("from_type", 0);
        if (type == 0) {
            blueMac = intent.getStringExtra("blueMac");
        }
        diretion = intent.getStringExtra("Comfort-direction");
        speed = intent.getStringExtra("Comfort-speed");
    }

    @Override
    protected void init() {
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.titlebarview);
        tv_course = (TextView) findViewById(R.id.tv_course);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_course = (ImageView) findViewById(R.id.iv_course);
        rl_start = (RelativeLayout) findViewById(R.id.rl_start);
        Button btn = (Button) findViewById(R.id.btn_start);
        titleBarView.setTvTitleText("舒适度检测");

        if (type == 1) {
            //手机检测
            step = 0;
            // Phone mode begins at the first page. The back arrow post-decrements step and checks
            // the old value: from step 2 it leaves step at 1 and shows the phone-placement page,
            // while at step 0 the activity finishes.
            titleBarView.setLeftOnClickListener(view -> {
                //已在第一步时退出，否则退回上一步
                if (step-- == 0) {
                    finish();
                }
                showCourse();
            });
            tv_next.setOnClickListener((View v) -> {
                step++;
                showCourse();
            });
        } else {
            //舒适度检测仪
            step = 2;
            // Instrument mode starts at step 2, skipping the phone setup pages, and its back arrow
            // simply closes the screen.
            titleBarView.setLeftOnClickListener(view -> finish());
        }

        btn.setOnClickListener(view -> {
            Intent intent = new Intent(ComfortTestActivity.this, SensorChartActivity.class);
            intent.putExtra("from_type", type);
            intent.putExtra("Comfort-direction", diretion);
            intent.putExtra("Comfort-speed", speed);
            // The MAC is passed on only in instrument mode, matching how handleIntent read it.
            if (type == 0) {
                intent.putExtra("blueMac", blueMac);
            }
            startActivity(intent);
            // Finishing here keeps the guide off the back stack once measurement begins.
            finish();
        });
        showCourse();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            /*
             * KEYCODE_BACK处理逻辑：
             * 手机检测时，若不在第一步则退回上一步；
             * 其他情况交给系统处理（finish）
             * */
            case KeyEvent.KEYCODE_BACK:
                // Only a key-down in phone mode past the first step is consumed, moving back one
                // page. Everything else, including instrument mode and phone mode at step 0, goes
                // to the default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && type == 1 && step-- > 0) {
                    showCourse();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showCourse() {
        switch (step) {

            case 0:
                tv_course.setText("移除覆盖物");
                iv_course.setVisibility(View.VISIBLE);
                iv_course.setImageResource(R.mipmap.course_one);
                tv_tip.setText(getResources().getText(R.string.course_tip_one));
                tv_next.setVisibility(View.VISIBLE);
                rl_start.setVisibility(View.GONE);
                break;

            case 1:
                tv_course.setText("放置手机");
                iv_course.setVisibility(View.VISIBLE);
                iv_course.setImageResource(R.mipmap.course_two);
                tv_tip.setText(getResources().getText(R.string.course_tip_two));
                tv_next.setVisibility(View.VISIBLE);
                rl_start.setVisibility(View.GONE);
                break;

            case 2:
                tv_course.setText("准备检测");
                tv_tip.setText(getResources().getText(R.string.course_tip_three));
                // On the last page the next button is hidden, so forward navigation cannot go past
                // step 2.
                tv_next.setVisibility(View.GONE);
                iv_course.setVisibility(View.GONE);
                rl_start.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
