/*
 * Single-choice popup list whose row text comes from the item's type: a device's mobile, an
 * elevator type's name, a house's name, or a company's id. Selection marking and click callbacks
 * come from the base class.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter;

import android.content.Context;

import com.zenvilin.uppercomputer.modle.more.bean.ElevatorTypeBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.CompanyBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.DeviceBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.HouseBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder.RemoteSpinnerViewHolder;

public class RemoteSpinnerAdapter extends BaseSpinnerAdapter {
    public RemoteSpinnerAdapter(Context context) {
        super(context);
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RemoteSpinnerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Checked in order; an item of none of these types keeps whatever text the recycled row
        // showed before.
        if (datas.get(position) instanceof DeviceBean) {
            holder.tv_spinner.setText(((DeviceBean) datas.get(position)).getMobile());
        } else if (datas.get(position) instanceof ElevatorTypeBean) {
            holder.tv_spinner.setText(((ElevatorTypeBean) datas.get(position)).getElevatorTypeName());
        } else if (datas.get(position) instanceof HouseBean) {
            holder.tv_spinner.setText(((HouseBean) datas.get(position)).getName());
        } else if (datas.get(position) instanceof CompanyBean) {
            holder.tv_spinner.setText(((CompanyBean) datas.get(position)).getCompanyId());
        } else return;
    }
}
