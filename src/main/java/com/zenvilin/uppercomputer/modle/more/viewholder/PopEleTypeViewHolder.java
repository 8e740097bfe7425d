/*
 * Holds the single text label of a popup list row, found once so rebinding the row needs no new
 * lookup.
 */
package com.zenvilin.uppercomputer.modle.more.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class PopEleTypeViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_ele_type;

    public PopEleTypeViewHolder(View itemView) {
        super(itemView);
        tv_ele_type = itemView.findViewById(R.id.tv_ele_type);
    }
}
