/*
 * Shows recorded binding errors (BundlingErrorBean) with status, contract number highlighted
 * against the search text, device type, time and reason. Tapping the status of a row with status 0
 * uploads it through BundlingErrorDialog.reportError while a spinner turns. On success, status 1
 * is saved through BundlingErrorListUtils, keyed by error time, and the bean is updated so the row
 * turns gray. mReporting keeps one upload per bean at a time. setData replaces the rows and the
 * highlight text together.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingErrorBean;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.dialog.BundlingErrorDialog;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.utils.BundlingErrorListUtils;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.utils.StringUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.utils.HighlightUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ErrorReportAdapter extends CommonAdapter<BundlingErrorBean> {

    /**
     * Search text from the last setData call, used for highlighting; null until setData is first
     * called.
     */
    private String editString;

    /**
     * Beans with an upload in flight; membership follows BundlingErrorBean's equals and hashCode,
     * and each callback path removes the bean so a failed row can be retried.
     */
    private final Set<BundlingErrorBean> mReporting = new HashSet<>();

    public ErrorReportAdapter(Context mContext, int layoutId, List<BundlingErrorBean> bundlingErrorBeans) {
        super(mContext, layoutId, bundlingErrorBeans);
    }

    @Override
    public void convert(ViewHolder holder, BundlingErrorBean bundlingErrorBean, int position) {
        holder.setText(R.id.tv_status, StringUtils.getErrorStatus(bundlingErrorBean.getStatus()));
        holder.setText(R.id.tv_contract_num, HighlightUtils.highlightMatches(mContext, bundlingErrorBean.getContractNo(), editString, R.color.theme));
        holder.setText(R.id.tv_device_type, StringUtils.getDeviceType(bundlingErrorBean.getDeviceType()));

        holder.setText(R.id.tv_error_time, DateUtils.formatDateSecond(bundlingErrorBean.getErrorTime()));
        holder.setText(R.id.tv_error_reason, bundlingErrorBean.getErrorReason());

        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        ImageView iv_loading = (ImageView) holder.getView(R.id.iv_loading);
        LinearLayout ll_status = (LinearLayout) holder.getView(R.id.ll_status);
        ll_status.setOnClickListener(view -> {
            // Only status 0 rows with no report pending react to taps; any other status ignores them.
            if (bundlingErrorBean.getStatus() == 0 && mReporting.add(bundlingErrorBean)) {
                tv_status.setText("上报中");
                startAnimation(iv_loading);
                // The cast requires this adapter to be built with an Activity as its context.
                BundlingErrorDialog.reportError((Activity) mContext, bundlingErrorBean, new DateCallBack<String>(){
                    @Override
                    public void onSuccess(int what, String result) {
                        super.onSuccess(what, result);
                        // Removed before the switch so any result frees the bean for another tap.
                        mReporting.remove(bundlingErrorBean);
                        switch (what){
                            case 3:
                                ToastUtils2.showToastText(getErrorMsg());
                                tv_status.setText("上报异常");
                                clearAnimation(iv_loading);
                                break;
                            case 2:
                                // Saved first and then updated in memory, so the rebind shows the
                                // gray style and later taps are ignored.
                                BundlingErrorListUtils.getInstance(mContext).updateStatus(bundlingErrorBean.getErrorTime(),1);//更改上报状态
                                bundlingErrorBean.setStatus(1);

                                ToastUtils2.showToastText("上报成功");
                                tv_status.setText("已上报");
                                clearAnimation(iv_loading);
                                // Rebinds all rows so setStatusView applies the gray background to
                                // this one.
                                notifyDataSetChanged();
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int what, ServiceException e) {
                        super.onFailure(what, e);
                        mReporting.remove(bundlingErrorBean);
                        tv_status.setText("上报异常");
                        clearAnimation(iv_loading);
                    }
                });
            }
        });

        // Status 0 gets the theme background that marks it as tappable; any other status is gray.
        setStatusView(bundlingErrorBean.getStatus(), ll_status);

    }

    //清除动画
    private void clearAnimation(View iv_loading) {
        // Hides the spinner as well as stopping it, since startAnimation made it visible.
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    // 设置状态样式
    private void setStatusView(int status, LinearLayout linearLayout) {
        if (status == 0) {
            linearLayout.setBackgroundResource(R.drawable.horn_theme_bg_15dp);
        } else {
            linearLayout.setBackgroundResource(R.drawable.horn_gray_cc_bg_15dp);
        }
    }

    /**
     * 开启旋转动画
     */
    private void startAnimation(View mView) {
        mView.setVisibility(View.VISIBLE);
        // The linear interpolator keeps the rotation at a constant speed.
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotate.setInterpolator(linearInterpolator);
        mView.startAnimation(rotate);
    }

    /**
     * 刷新数据
     */
    public void setData(List<BundlingErrorBean> newList , String editString) {
        this.editString = editString;
        // Refills the existing list instead of swapping the reference; if mDatas is null only the
        // search text is updated and nothing is redrawn.
        if (this.mDatas != null) {
            this.mDatas.clear();
            this.mDatas.addAll(newList);
            notifyDataSetChanged();
        }
    }

}
