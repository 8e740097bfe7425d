/*
 * Holds one recycler row's type label and selection image, found once here so the adapter can
 * reuse them on every bind.
 */
package com.zenvilin.uppercomputer.modle.more.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class EleTypeViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_elevator_type;
    public ImageView iv_choose;

    public EleTypeViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null when the row layout lacks these ids, and that null would only
        // fail later, inside the adapter.
        tv_elevator_type = itemView.findViewById(R.id.tv_elevator_type);
        iv_choose = itemView.findViewById(R.id.iv_choose);
    }
}
