/*
 * Holds the one text view, looked up by id, in which ErrorTerminalAdapter shows an error name and
 * sets its background.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class ErrorInfoViewHolder extends RecyclerView.ViewHolder {
    public TextView tvData;

    public ErrorInfoViewHolder(View itemView) {
        super(itemView);
        tvData = itemView.findViewById(R.id.tv_real_time_trouble_data);
    }
}
