/*
 * Styles elevator rows for BuildingAdapter, and the constructor passes every argument to it
 * unchanged. setCustomView always sets the row's gray-lined background. It then handles three
 * device blocks the same way: accelerator (speed), sensor (elevator) and terminal (SIM card). A
 * block is shown only when its exists flag is 0, and hidden otherwise. A shown block uses the
 * theme icon and text colour when its identifier (accelerator MAC, sensor MAC or ICCID) is
 * non-empty, and the grey icon with gray_66 text when it is null or empty.
 */
package com.zenvilin.uppercomputer.modle.more.community.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingBuildBean;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter.BuildingAdapter;

import java.util.List;

public class ElevatorAdapter extends BuildingAdapter {
    public ElevatorAdapter(Context context, int layoutId, List<BundlingBuildBean> dats,
                           String title, CallBack callBack) {
        super(context, layoutId, dats, title, callBack);
    }

    @Override
    public void setCustomView(boolean isSelect, BundlingBuildBean item, ViewHolder holder) {
        // The background is applied whatever the selection state.
        holder.setBackgroundRes(R.id.ll_layout, R.drawable.horn_gray_line5_5dp);
        // For example, existsAccelerator 0 with an empty accelerator MAC shows the speed block
        // with speed_gray and gray_66, and existsAccelerator 1 hides the block.
        if (item.getExistsAccelerator() == 0) {
            holder.setVisible(R.id.rl_speed, true);
            if (!TextUtils.isEmpty(item.getAcceleratorMacAddress())) {
                holder.setImageResource(R.id.iv_speed, R.mipmap.speed_theme);
                holder.setTextColorRes(R.id.tv_speed, R.color.theme);
            } else {
                holder.setImageResource(R.id.iv_speed, R.mipmap.speed_gray);
                holder.setTextColorRes(R.id.tv_speed, R.color.gray_66);
            }
        } else {
            holder.setVisible(R.id.rl_speed, false);
        }
        // Same rule for the sensor block, keyed on existsSensor and the MAC address.
        if (item.getExistsSensor() == 0) {
            holder.setVisible(R.id.rl_elevator, true);
            if (!TextUtils.isEmpty(item.getMacAddress())) {
                holder.setImageResource(R.id.iv_elevator, R.mipmap.elevator_theme);
                holder.setTextColorRes(R.id.tv_elevator, R.color.theme);
            } else {
                holder.setImageResource(R.id.iv_elevator, R.mipmap.elevator_gary);
                holder.setTextColorRes(R.id.tv_elevator, R.color.gray_66);
            }
        } else {
            holder.setVisible(R.id.rl_elevator, false);
        }

        // Same rule for the SIM card block, keyed on existsTerminal and the ICCID.
        if (item.getExistsTerminal() == 0) {
            holder.setVisible(R.id.rl_sim_card, true);
            if (!TextUtils.isEmpty(item.getIccId())) {
                holder.setImageResource(R.id.iv_sim_card, R.mipmap.sim_card_theme);
                holder.setTextColorRes(R.id.tv_sim_card, R.color.theme);
            } else {
                holder.setImageResource(R.id.iv_sim_card, R.mipmap.sim_card_gray);
                holder.setTextColorRes(R.id.tv_sim_card, R.color.gray_66);
            }
        } else {
            holder.setVisible(R.id.rl_sim_card, false);
        }
    }
}
