/*
 * Shows one RecyclerView row per BLE device from a list the adapter owns. setDate replaces that
 * list and redraws every row, onBindViewHolder fills each row's name and address, and a click
 * passes the row's current position to the listener set with setOnItemClickListener.
 */
package com.zenvilin.uppercomputer.modle.more.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

import java.util.ArrayList;
import java.util.List;

import ble.BleDevice;

/**
 * 扫描到的蓝牙设备列表 (名称 + MAC)，点击一行回调位置
 */
public class BtAdapter extends RecyclerView.Adapter<BtAdapter.Holder> {

    /**
     * Callers' lists are copied into this one, so changing them later does not alter what is
     * shown.
     */
    private final List<BleDevice> devices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /** 行点击回调 */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** 换成新的设备列表 (复制一份) */
    public void setDate(List<BleDevice> list) {
        devices.clear();
        // A null list just leaves the adapter empty.
        if (list != null) {
            devices.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bt_device, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BleDevice device = devices.get(position);
        holder.tvName.setText(device.getName());
        holder.tvMac.setText(device.getAddress());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so a row that
            // moved after binding reports where it is now; a NO_POSITION result, as while the row
            // is being removed, or a missing listener makes the click do nothing.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvMac;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_bt_name);
            tvMac = itemView.findViewById(R.id.tv_bt_mac);
        }
    }
}
