/*
 * Shows error names as rows and gives a row the error background when its flag in the status array
 * is set, otherwise the normal background. setDatas replaces the names and flags together, so they
 * stay paired. The group value fixed at construction chooses which row layout is inflated.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorTerminalBean;
import com.zenvilin.uppercomputer.modle.errorinfo.viewholder.ErrorInfoViewHolder;

import java.util.List;

/**
 * 故障实时显示界面的适配器
 */
public class ErrorTerminalAdapter extends RecyclerView.Adapter<ErrorInfoViewHolder> {
    private List<ErrorTerminalBean> datas;
    private Context context;
    /**
     * A value of 1 selects the item_errorinfo_item_other layout; any other value selects
     * item_errorinfo_item.
     */
    private int group;

    //故障码空间
    private boolean[] status;


    public ErrorTerminalAdapter(Context context, int group) {
        this.context = context;
        this.group = group;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(ErrorInfoViewHolder holder, int i) {
        // Flags are read from the end of the array. With 8 flags, row 0 uses status[7] and row 7
        // uses status[0]. A row with no matching flag, or a null array, gets the normal
        // background.
        holder.tvData.setText(datas.get(i).getName());

        //判断是否需要高亮显示
        if (status != null && status.length - i - 1 >= 0 && status[status.length - i - 1]) {
            holder.tvData.setBackgroundResource(R.drawable.bg_error_terminal_item_error);
        } else {
            holder.tvData.setBackgroundResource(R.drawable.bg_error_terminal_item_normal);
        }
    }

    @Override
    public ErrorInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (group == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_errorinfo_item_other, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_errorinfo_item, parent, false);
        }

        return new ErrorInfoViewHolder(view);
    }

    /**
     * Both references are stored as given without copying; the caller must notify the adapter to
     * redraw.
     */
    public void setDatas(List<ErrorTerminalBean> datas, boolean[] status) {
        this.status = status;
        this.datas = datas;
    }
}
