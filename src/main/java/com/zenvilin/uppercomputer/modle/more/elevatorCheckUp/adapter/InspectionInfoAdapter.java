/*
 * Shows one inspection summary line per ModelListBean, with the item name on the left and a value
 * on the right. The key selects the layout: "-1" shows the raw conclusion text with a "more"
 * arrow, and "-2" shows a colored pass/fail verdict. Any other key shows either the total score or
 * a gray pass/fail text, depending on reportType.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter;

import android.content.Context;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.ModelListBean;

import java.util.List;

/**
 * 检验信息
*/
public class InspectionInfoAdapter extends CommonAdapter<ModelListBean> {

    private int reportType;//1：显示总分，其他：显示结论

    public InspectionInfoAdapter(Context context, int layoutId, List<ModelListBean> datas, int reportType) {
        super(context, layoutId, datas);
        this.reportType = reportType;
    }

    @Override
    public void convert(ViewHolder holder, ModelListBean s, int position) {
        holder.setText(R.id.tv_name, s.getValue());
        // The arrow is hidden first, so a recycled row that had been a "-1" row does not keep it.
        // Only the "-1" branch shows it again.
        holder.setVisible(R.id.iv_more, false);
        String key = s.getKey();
        if ("-1".equals(key)){ //检验结论
            holder.setText(R.id.tv_value, s.getConclusion());
            holder.setTextColorRes(R.id.tv_value, R.color.gray_66);
            holder.setVisible(R.id.iv_more, true);
        } else if("-2".equals(key)){ //检验结论
            // Only the exact string "0" means pass. A null or any other conclusion shows 不合格.
            if ("0".equals(s.getConclusion())){
                holder.setText(R.id.tv_value, "合格");
                holder.setTextColorRes(R.id.tv_value, R.color.cyan_01);
            } else {
                holder.setText(R.id.tv_value, "不合格");
                holder.setTextColorRes(R.id.tv_value, R.color.red_fd);
            }
        } else {
            holder.setTextColorRes(R.id.tv_value, R.color.gray_66);
            // With reportType 1 a score of 92 shows as "92分". Any other reportType shows 合格 or 不合格
            // based on the conclusion.
            if (reportType == 1) {
                holder.setText(R.id.tv_value, s.getTotalScore() + "分");
            } else {
                if ("0".equals(s.getConclusion())) {
                    holder.setText(R.id.tv_value, "合格");
                } else {
                    holder.setText(R.id.tv_value, "不合格");
                }
            }
        }


    }
}
