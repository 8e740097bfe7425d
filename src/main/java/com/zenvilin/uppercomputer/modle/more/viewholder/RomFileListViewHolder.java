/*
 * Caches a file-list row's id label, type label and item container so an adapter can fill the row
 * and attach handlers without repeated lookups.
 */
package com.zenvilin.uppercomputer.modle.more.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class RomFileListViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_ele_id;
    public TextView tv_ele_type;
    /**
     * Declared as a plain View, so the layout can use any container type under this id.
     */
    public View ll_item;

    public RomFileListViewHolder(View itemView) {
        super(itemView);
        tv_ele_id = itemView.findViewById(R.id.tv_ele_id);
        tv_ele_type = itemView.findViewById(R.id.tv_ele_type);
        ll_item = itemView.findViewById(R.id.ll_item);

    }
}
