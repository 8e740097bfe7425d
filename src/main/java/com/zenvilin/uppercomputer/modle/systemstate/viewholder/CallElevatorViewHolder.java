/*
 * RecyclerView row holder that finds the item_floor TextView once at construction, so each later
 * bind can set it without another lookup.
 */
package com.zenvilin.uppercomputer.modle.systemstate.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class CallElevatorViewHolder extends RecyclerView.ViewHolder {

    public TextView itemFloor;

    public CallElevatorViewHolder(View itemView) {
        super(itemView);
        itemFloor = itemView.findViewById(R.id.item_floor);
    }

}
