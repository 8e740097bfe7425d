/*
 * Lists the check items of one template for one elevator. Each row shows small indicators for the
 * photo, the measured data and the score. When every indicator it checks is complete, the row
 * shows the entered score; otherwise it shows the operation prompt. Items flagged for
 * re-inspection are judged on their review result, and all other items on their initial result.
 * Tapping a row opens OperationActivity with the elevator id, the template key and the item. The
 * same list reference backs both the adapter and the click handler.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.MultiItemTypeAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.ItemsBean;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.OperationActivity;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckCompleteUtils;

import java.util.ArrayList;
import java.util.List;

public class MouldItemAdapter extends CommonAdapter<ItemsBean> {

    private String elevatorId;
    private String modelKey;
    /**
     * Holds the same list object passed to the constructor when it is non-null. Otherwise it stays
     * an empty list, and no click handler is registered.
     */
    private List<ItemsBean> list = new ArrayList<>();

    public MouldItemAdapter(Context context, int layoutId, List<ItemsBean> datas, String elevatorId, String modelKey) {
        super(context, layoutId, datas);
        this.elevatorId = elevatorId;
        this.modelKey = modelKey;
        if (datas != null) {
            list = datas;
            setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The index is checked against the list size before the item is read, so a
                    // click on a position beyond the current list does nothing.
                    if (position < list.size()) {
                        ItemsBean itemsBean = list.get(position);
                        Intent intent = new Intent(mContext, OperationActivity.class);
                        intent.putExtra("elevator_id", elevatorId);
                        intent.putExtra("mould_key", modelKey);
                        intent.putExtra("check_item", itemsBean);
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    public void convert(ViewHolder holder, ItemsBean s, int position) {
        holder.setText(R.id.tv_information, s.getSeqNum()+s.getItem());
        // The v_withe view is visible only on the last row of the list.
        if(list != null && list.size() -1 == position){
            holder.setVisible(R.id.v_withe, true);
        } else {
            holder.setVisible(R.id.v_withe, false);
        }
        boolean reinspection = s.getReinspection(); //是否为复检
        // Starts as true and is cleared by any required indicator that is incomplete. The score is
        // always required. The photo is required only when emphasis is 1, and measured data only
        // when method is 2.
        boolean complete = true;
        ResultBean resultBean = null;
        // The re-inspection flag decides which result object all later checks and the displayed
        // score read from.
        if (reinspection) {
            resultBean = s.getReviewResult();
        } else {
            resultBean = s.getInitialResult();
        }



        if (s.getEmphasis() == 1) { //是否为重点
            holder.setVisible(R.id.tv_picture, true);
            if (!CheckCompleteUtils.isPictureComplete(resultBean)) {
                setCompleteView((TextView) holder.getView(R.id.tv_picture), false);
                complete = false;
            } else {
                setCompleteView((TextView) holder.getView(R.id.tv_picture), true);
            }
        } else { //不是重点
            holder.setVisible(R.id.tv_picture, false);
        }
        if (s.getMethod() == 2) { //检测方法为测试
            holder.setVisible(R.id.tv_test_data, true);
            if (CheckCompleteUtils.isMeasuredDataComplete(resultBean)) {
                setCompleteView((TextView) holder.getView(R.id.tv_test_data), true);
            } else {
                setCompleteView((TextView) holder.getView(R.id.tv_test_data), false);
                complete = false;
            }
        } else {//检测方法为目测
            holder.setVisible(R.id.tv_test_data, false);
        }
        if (CheckCompleteUtils.isScoreComplete(resultBean)) {
            setCompleteView((TextView) holder.getView(R.id.tv_score), true);
        } else {
            setCompleteView((TextView) holder.getView(R.id.tv_score), false);
            complete = false;
        }
        TextView tvOperation = ((TextView) holder.getView(R.id.tv_operation));
        TextView tvOperationValue = ((TextView) holder.getView(R.id.tv_operation_value));
        //检验项完成
        if (complete){
            tvOperation.setVisibility(View.GONE);
            tvOperationValue.setVisibility(View.VISIBLE);
            tvOperationValue.setTextColor(Color.parseColor("#0081FF"));
            // A finished score below the standard score turns red. For example, a score "7.5" with
            // a standard "10" gives 7.5 < 10, so the text is #FF0000. A missing standard or a
            // missing score keeps it blue.
            if (s.getStandardScore() != null && resultBean.getScore() != null
                    && Float.parseFloat(resultBean.getScore()) < Float.parseFloat(s.getStandardScore())) {
                tvOperationValue.setTextColor(Color.parseColor("#FF0000"));
            }
            tvOperationValue.setText(resultBean.getScore());

        } else {
            tvOperation.setVisibility(View.VISIBLE);
            tvOperationValue.setVisibility(View.GONE);
        }
    }



    /**
     * 设置完成状态视图
     *
     * @param textView
     * @param complete
     */
    private void setCompleteView(TextView textView, boolean complete) {
        int drawableRes = R.drawable.horn_cyan_01_bg_2dp;
        if (complete) { //完成
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            drawableRes = R.drawable.horn_cyan_01_bg_2dp;
        } else { //未完成
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_99));
            drawableRes = R.drawable.horn_gray_e9_bg_2dp;
        }
        textView.setBackgroundResource(drawableRes);
    }
}
