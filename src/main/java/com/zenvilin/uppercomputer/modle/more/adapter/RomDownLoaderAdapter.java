/*
 * Lists McpBean entries in a RecyclerView, each row showing its version and creation time with a
 * download button. The button checks that the entry has an id and a file name, showing a toast and
 * stopping if either is empty. Otherwise it starts DialogRomDown for a result with both values as
 * extras. setDatas supplies the list.
 */
package com.zenvilin.uppercomputer.modle.more.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.McpBean;
import com.zenvilin.uppercomputer.modle.more.dialog.DialogRomDown;
import com.zenvilin.uppercomputer.modle.more.viewholder.RomDownViewHolder;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.List;

public class RomDownLoaderAdapter extends RecyclerView.Adapter<RomDownViewHolder> {
    /**
     * Null until setDatas is called; getItemCount then reports 0.
     */
    private List<McpBean> mcpViersions;
    private Context context;
    public RomDownLoaderAdapter(Context context) {
        this.context=context;
    }

    /**
     * Stores the list without notifying the RecyclerView, so the caller must trigger a refresh.
     */
    public void setDatas(List<McpBean> mcpViersions) {
        this.mcpViersions = mcpViersions;
    }

    @Override
    public int getItemCount() {
        return mcpViersions == null ? 0 : mcpViersions.size();
    }


    @Override
    public void onBindViewHolder(final RomDownViewHolder holder, final int position) {
        holder.tv_ele_version.setText(mcpViersions.get(position).getVersion());
        holder.tv_ele_createtime.setText(mcpViersions.get(position).getCreateTime());

        // Each check returns early with a toast, so DialogRomDown is started only when both the id
        // and the file name are non-empty according to StringUtils2.isEmpty.
        holder.btn_ele_down.setOnClickListener(v ->{
            // 1: 验证条件

            if (StringUtils2.isEmpty(mcpViersions.get(position).getId())) {
                ToastUtils2.showToastText("主控程序的ID 为空");
                return;
            }

             if (StringUtils2.isEmpty(mcpViersions.get(position).getFileName())) {
                ToastUtils2.showToastText("下载目录的文件名为空");
                return;
            }

            // The context given to the constructor must be an Activity, because it is cast to
            // start DialogRomDown for a result with request code 200. The FILE_NAME and MCP_ID
            // keys must match what the dialog reads.
            Intent intent = new Intent(context, DialogRomDown.class);
            intent.putExtra("FILE_NAME", mcpViersions.get(position).getFileName());
            intent.putExtra("MCP_ID", mcpViersions.get(position).getId());
            ((Activity)context).startActivityForResult(intent, 200);
        });
    }

    @Override
    public RomDownViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rom_downloader, parent, false);
        return new RomDownViewHolder(itemView);
    }
}
