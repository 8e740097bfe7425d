/*
 * Binds terminal records to selectable rows, where each record's own select flag drives its
 * checkbox. It offers bulk and single toggling of that flag, with a count of the rows selected.
 */
package com.zenvilin.printtools.adapter;

import android.widget.CheckBox;

import com.zenvilin.printtools.bean.TerminalCheckListBean;
import com.zenvilin.uppercomputer.R;

import recyclerbase.BaseRecyclerAdapter;

/**
 * 多台终端批量质检列表：可多选，选中的终端一起判定合格/不合格
 */
public class CheckListAdapter extends BaseRecyclerAdapter<TerminalCheckListBean.RecordsDTO> {

    public CheckListAdapter() {
        super(R.layout.item_terminal_select);
    }

    @Override
    protected void convert(ViewHolder holder, TerminalCheckListBean.RecordsDTO item) {
        holder.setText(R.id.tv_terminal_number, item.getTerminalNumber());
        holder.setText(R.id.tv_device_name, item.getDeviceName());
        holder.setText(R.id.tv_batch, item.getBatch());
        CheckBox checkBox = holder.getView(R.id.cb_select);
        // The checkbox only mirrors the record, so a selection change must go through the record
        // followed by a refresh, as the methods below do.
        checkBox.setChecked(item.isSelect());
    }

    /** 全选 / 全不选 */
    public void selectAll(boolean select) {
        for (TerminalCheckListBean.RecordsDTO record : getData()) {
            record.setSelect(select);
        }
        notifyDataSetChanged();
    }

    /** 切换一行的选中状态，返回切换后选中的行数 */
    public int toggleSelect(int position) {
        TerminalCheckListBean.RecordsDTO record = getItem(position);
        record.setSelect(!record.isSelect());
        notifyItemChanged(position);
        int count = 0;
        // Every row is recounted; for example, with 3 rows and 1 selected, toggling an unselected
        // row returns 2.
        for (TerminalCheckListBean.RecordsDTO item : getData()) {
            if (item.isSelect()) {
                count++;
            }
        }
        return count;
    }
}
