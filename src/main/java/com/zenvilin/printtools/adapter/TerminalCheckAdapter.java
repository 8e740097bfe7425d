/*
 * Binds terminal records to check-list rows whose content depends on the list kind given at
 * construction. Kind 1 shows the result and the update time; any other value shows the creation
 * time and hides the result.
 */
package com.zenvilin.printtools.adapter;

import com.zenvilin.printtools.bean.TerminalCheckListBean;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.DateUtils;

import recyclerbase.BaseRecyclerAdapter;

/**
 * 终端质检列表：type 0 待检 (显示创建时间)，type 1 已检 (显示检测结果和检测时间)
 */
public class TerminalCheckAdapter extends BaseRecyclerAdapter<TerminalCheckListBean.RecordsDTO> {

    private final int type;

    public TerminalCheckAdapter(int type) {
        super(R.layout.item_terminal_check);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, TerminalCheckListBean.RecordsDTO item) {
        holder.setText(R.id.tv_terminal_number, item.getTerminalNumber());
        holder.setText(R.id.tv_device_name, item.getDeviceName());
        if (type == 1) {
            holder.setText(R.id.tv_check_result, item.isResult() ? "合格" : "不合格");
            holder.setText(R.id.tv_check_time, DateUtils.formatDateSecond(item.getUpdateTime()));
            // Rows are recycled, so the result view must be shown again explicitly after a row of
            // the other kind has hidden it.
            holder.setGone(R.id.tv_check_result, false);
        } else {
            holder.setText(R.id.tv_check_time, DateUtils.formatDateSecond(item.getCreateTime()));
            holder.setGone(R.id.tv_check_result, true);
        }
    }
}
