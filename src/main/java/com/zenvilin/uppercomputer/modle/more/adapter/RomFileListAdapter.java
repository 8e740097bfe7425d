/*
 * Shows a list of McpBean records as rows with the elevator number and type name, and opens
 * ActRomDownLoader for a tapped row, passing that record in the MCP_DATA extra. The list arrives
 * through setDatas, which only replaces the reference and does not notify the adapter, so the
 * caller must trigger a refresh after it.
 */
package com.zenvilin.uppercomputer.modle.more.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.ActRomDownLoader;
import com.zenvilin.uppercomputer.modle.more.bean.McpBean;
import com.zenvilin.uppercomputer.modle.more.viewholder.RomFileListViewHolder;

import java.io.Serializable;
import java.util.List;

public class RomFileListAdapter extends RecyclerView.Adapter<RomFileListViewHolder> {
    private List<McpBean> datas;
    private Activity activity;

    public RomFileListAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been set, so onBindViewHolder is never asked to read
        // from a null list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(RomFileListViewHolder holder, int position) {
        holder.tv_ele_id.setText(datas.get(position).getElevatorNumber());
        holder.tv_ele_type.setText(datas.get(position).getElevatorTypeName());

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is cast to Serializable for putExtra; that cast throws
                // ClassCastException at tap time if the McpBean instance does not implement it.
                activity.startActivity(new Intent(activity, ActRomDownLoader.class).putExtra("MCP_DATA",(Serializable)datas.get(position)));
            }
        });
    }

    @Override
    public RomFileListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rom_filelist,parent,false);
        RomFileListViewHolder holder = new RomFileListViewHolder(v);
        return holder;
    }

    public void setDatas(List<McpBean> datas) {
        this.datas = datas;
    }
}
