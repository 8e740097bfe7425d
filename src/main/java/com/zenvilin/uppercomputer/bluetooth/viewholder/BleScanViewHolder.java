/*
 * Holds one RecyclerView row and looks up its device-name and MAC text views by id once, when the
 * row is created, for later binding.
 */
package com.zenvilin.uppercomputer.bluetooth.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;

public class BleScanViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shadows the superclass's own itemView field; the constructor sets both to the same row view.
     */
    public View itemView;
    public TextView tv_divice;
    public TextView tv_mac;

    public BleScanViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        tv_divice = itemView.findViewById(R.id.tv_ble_divname);
        tv_mac = itemView.findViewById(R.id.tv_ble_divmac);
    }

}
