/*
 * RecyclerView row holder that finds the tv_floor_inner CheckBox once at construction, so each
 * later bind can set or read it without another lookup.
 */
package com.zenvilin.uppercomputer.modle.systemstate.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class InnerCallViewHolder  extends RecyclerView.ViewHolder{

    public CheckBox tv_floor_inner;

    public InnerCallViewHolder(View itemView) {
        super(itemView);
        tv_floor_inner = itemView.findViewById(R.id.tv_floor_inner);
    }

}
