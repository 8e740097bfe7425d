/*
 * Holds the views of one terminal list row, found by id once in the constructor so an adapter can
 * fill them on each bind without looking them up again.
 */
package com.zenvilin.uppercomputer.modle.terminal.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class TerminalViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTerminal;
    public TextView tvTerminalDes;
    /**
     * Despite the tv prefix, these three fields are ImageViews.
     */
    public ImageView tvTerminalValid;
    public ImageView tvTerminalLevel;
    public ImageView tvTerminalSwitch;

    public TerminalViewHolder(View itemView) {
        super(itemView);
        tvTerminal = itemView.findViewById(R.id.tv_terminal_name);
        tvTerminalDes = itemView.findViewById(R.id.tv_terminal_describe);
        tvTerminalValid = itemView.findViewById(R.id.tv_terminal_valid);
        tvTerminalLevel = itemView.findViewById(R.id.tv_terminal_level);
        tvTerminalSwitch = itemView.findViewById(R.id.tv_terminal_switch);
    }
}
