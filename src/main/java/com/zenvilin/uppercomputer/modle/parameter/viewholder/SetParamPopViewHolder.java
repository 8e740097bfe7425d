/*
 * Caches the label and check icon for one row of a pop-up option list used when setting
 * parameters. Both are looked up once in the constructor and reused on every bind.
 */
package com.zenvilin.uppercomputer.modle.parameter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class SetParamPopViewHolder extends RecyclerView.ViewHolder{

    public TextView tv_spinner_setparam;
    public ImageView iv_check;
    public View itemView;

    public SetParamPopViewHolder(View itemView) {
        super(itemView);
        tv_spinner_setparam = itemView.findViewById(R.id.tv_spinner_setparam);
        iv_check = itemView.findViewById(R.id.iv_check);
        this.itemView = itemView;
    }
}
