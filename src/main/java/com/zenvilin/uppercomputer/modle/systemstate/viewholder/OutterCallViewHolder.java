/*
 * RecyclerView row holder for a row with a floor label and separate up and down CheckBoxes. All
 * three views are found once at construction and exposed as public fields for the adapter to set.
 */
package com.zenvilin.uppercomputer.modle.systemstate.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class OutterCallViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_floor;
    public CheckBox iv_floor_up;
    public CheckBox iv_floor_down;

    public OutterCallViewHolder(View itemView) {
        super(itemView);
        tv_floor = itemView.findViewById(R.id.tv_floor);
        iv_floor_up = itemView.findViewById(R.id.iv_floor_up);
        iv_floor_down = itemView.findViewById(R.id.iv_floor_down);
    }

}
