/*
 * Lists inspection templates, showing each template's name and whether it is finished. The item
 * list of each template is passed to CheckCompleteUtils.isMouldItemComplete. When it reports
 * complete, the row shows 完成 in the theme color; otherwise it shows 未完成 in gray.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter;

import android.content.Context;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.ModelListBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckCompleteUtils;

import java.util.List;

public class MouldAdapter extends CommonAdapter<ModelListBean> {

    public MouldAdapter(Context context, int layoutId, List<ModelListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ModelListBean s, int position) {
        holder.setText(R.id.tv_mould_name, s.getValue());
        // The completion state is recalculated from the item list on every bind, so the row
        // updates after notifyDataSetChanged without any stored flag.
        boolean complete = CheckCompleteUtils.isMouldItemComplete(s.getItems());
        if (complete) {
            holder.setText(R.id.tv_status, "完成");
            holder.setTextColorRes(R.id.tv_status, R.color.theme);
        } else {
            holder.setText(R.id.tv_status, "未完成");
            holder.setTextColorRes(R.id.tv_status, R.color.gray_99);
        }
    }
}
