/*
 * Holds a download-list row's version label, creation-time label and action view, so the adapter
 * sets their text and click handling without searching the layout again.
 */
package com.zenvilin.uppercomputer.modle.more.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class RomDownViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_ele_version;
    public TextView tv_ele_createtime;
    /**
     * Typed as TextView, so the layout may use either a TextView or a Button here, because Button
     * extends TextView.
     */
    public TextView btn_ele_down;

    public RomDownViewHolder(View itemView) {
        super(itemView);

        tv_ele_version = itemView.findViewById(R.id.tv_ele_version);
        tv_ele_createtime = itemView.findViewById(R.id.tv_ele_createtime);
        btn_ele_down = itemView.findViewById(R.id.btn_ele_down);
    }
}
