/*
 * Lists selectable inspection templates, each with a checked or unchecked icon. The constructor
 * marks as selected the row whose id equals the given templateId. setSelectPosition then moves the
 * mark and redraws every row. A selectPosition of -1 means no row is selected.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorCheckUpMouldListBean;

import java.util.List;

public class SelectMouldAdapter extends CommonAdapter<ElevatorCheckUpMouldListBean.RecordsBean> {

    private int selectPosition = -1;
    public SelectMouldAdapter(Context context, int layoutId, List<ElevatorCheckUpMouldListBean.RecordsBean> datas, String templateId) {
        super(context, layoutId, datas);
        checkSelectPosition(datas, templateId);
    }

    /**
     * 检测选择的标记
     * @param datas
     * @param templateId
     */
    private void checkSelectPosition(List<ElevatorCheckUpMouldListBean.RecordsBean> datas, String templateId) {
        // An empty templateId or an empty list leaves the selection at -1.
        if (!TextUtils.isEmpty(templateId) && datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                // The loop does not stop at the first match. If two records share the id, the
                // later index wins.
                if (templateId.equals(datas.get(i).getId())) {
                    selectPosition = i;
                }
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, ElevatorCheckUpMouldListBean.RecordsBean s, int position) {
        holder.setText(R.id.tv_mould_name, s.getName());
        // Only the row whose index equals selectPosition shows the checked icon.
        holder.setImageResource(R.id.iv_select_mould, position == selectPosition? R.mipmap.icon_checked:R.mipmap.icon_check_gray);
    }

    /**
     * Any index is accepted, including -1 to clear the selection. notifyDataSetChanged rebinds
     * every row, which clears the old check mark and draws the new one.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }
}
