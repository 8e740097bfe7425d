/*
 * Shows each real-time status item as its description, with a pressed background when its value is
 * "1" and a normal one otherwise.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.RealItemBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder.StatusViewHolder;

import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusViewHolder> {

    /**
     * While null the list is empty; setDatas keeps the caller's list and does not notify the
     * adapter.
     */
    private List<RealItemBean> datas;

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final StatusViewHolder holder, int position) {
        holder.tv_status.setText(datas.get(position).getDescription());
        // Only "1", ignoring case, counts as pressed; any other value, such as "0", gets the
        // normal background.
        boolean isPress = datas.get(position).getValue().equalsIgnoreCase("1");
        holder.tv_status.setBackgroundResource(isPress?R.drawable.bg_btn_pressed:R.drawable.bg_btn_normal2);

    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor_status, parent, false);
        final StatusViewHolder holder = new StatusViewHolder(view);

        return holder;
    }

    public void setDatas(List<RealItemBean> data) {
        this.datas = data;
    }

}
