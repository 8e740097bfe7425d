/*
 * Shows one comfort record handed over in the starting Intent. handleIntent keeps the record in
 * comfortListBean, and init later copies its number, creation time, creator, running direction,
 * limited speed and curve image into the bound views. When no record was stored, init leaves the
 * views as the layout has them. Both the title bar's left button and the return text close the
 * page.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.ComfortListBean;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.utils.ImageLoader;
import com.zenvilin.uppercomputer.utils.NumberUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

/**
 * 舒适度记录2
 */
public class ComfortRecordActivity extends BaseActivity {
    /*舒适度记录bean*/
    private ComfortListBean comfortListBean;
    /*标题栏*/
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    /*编号控件*/
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /*日期控件*/
    @BindView(R.id.tv_date)
    TextView tvDate;
    /*姓名控件*/
    @BindView(R.id.tv_name)
    TextView tvName;
    /*运行方向控件*/
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    /*限速控件*/
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    /*舒适度曲线图片展示*/
    @BindView(R.id.iv_curve)
    ImageView ivCurve;

    @OnClick({R.id.tv_return})
    public void onViewClicked() {
        finish();
    }

    //获取数据item项的数据
    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra gives null, which init treats as nothing to show; an extra of another
        // type makes this cast throw.
        comfortListBean = (ComfortListBean) intent.getSerializableExtra("comfort_record_item_bean");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_comfort_record2;
    }

    @Override
    protected void init() {
        //设置头部
        titleBarView.setTvTitleText("舒适度记录");
        titleBarView.setLeftOnClickListener(view -> finish());
        //设置数据显示
        if (comfortListBean != null) {
            tvNumber.setText(comfortListBean.getInternalNumber());
            tvDate.setText(DateUtils.formatDate(comfortListBean.getCreateAt(), "yyyy-MM-dd HH:mm"));
            tvName.setText(comfortListBean.getCreatorName());
            // Only direction 1 shows as up; every other value, 0 included, shows as down.
            if (comfortListBean.getDirection() == 1) {
                tvDirection.setText("上行");
            } else {
                tvDirection.setText("下行");
            }
            // The stored speed is divided by 1000.0 with 2 as the last argument, so a stored 1750
            // would read 1.75m/s.
            String speed = NumberUtils.divide(comfortListBean.getLimitedSpeed(), 1000.0, 2) + "m/s";
            tvSpeed.setText(speed);
            //设置舒适度图片
            ImageLoader.loadImage(mActivity, comfortListBean.getFilePath(), ivCurve);
        }
    }
}
