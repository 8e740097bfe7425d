/*
 * Caches one row of a pop-up list: a CheckBox found by tv_pamater_group and a TextView found by
 * tv_line. The first is a CheckBox despite its prefix, so it holds checked state itself.
 */
package com.zenvilin.uppercomputer.modle.parameter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class SlidePopViewHolder extends RecyclerView.ViewHolder{

    public CheckBox tv_pamater_group;
    public TextView tv_line;

    public SlidePopViewHolder(View itemView) {
        super(itemView);
        tv_pamater_group = itemView.findViewById(R.id.tv_pamater_group);
        tv_line = itemView.findViewById(R.id.tv_line);
    }
}
