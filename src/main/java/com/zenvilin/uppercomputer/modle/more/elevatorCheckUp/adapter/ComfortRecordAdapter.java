/*
 * Binds each comfort record to a list row: the internal number, the creation time formatted as
 * "yyyy-MM-dd HH:mm", and a travel-direction label. Direction 1 shows 上行 in blue; every other
 * value, including 0, shows 下行 in cyan.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter;

import android.content.Context;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.ComfortListBean;
import com.zenvilin.uppercomputer.utils.DateUtils;

import java.util.List;

public class ComfortRecordAdapter extends CommonAdapter<ComfortListBean> {
    public ComfortRecordAdapter(Context context, int layoutId, List<ComfortListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ComfortListBean bean, int position) {
        holder.setText(R.id.tv_name,bean.getInternalNumber());
        holder.setText(R.id.tv_date, DateUtils.formatDate(bean.getCreateAt(),"yyyy-MM-dd HH:mm"));
        // Only the value 1 counts as upward, so an unexpected direction code falls into the
        // downward branch rather than leaving the label blank.
        if (bean.getDirection()== 1){
            holder.setText(R.id.tv_status,"上行");
            holder.setTextColorRes(R.id.tv_status,R.color.blue_00);
        }else {
            holder.setText(R.id.tv_status,"下行");
            holder.setTextColorRes(R.id.tv_status,R.color.cyan_01);
        }
    }
}
