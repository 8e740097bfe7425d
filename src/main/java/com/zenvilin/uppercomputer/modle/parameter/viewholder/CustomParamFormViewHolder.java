/*
 * Caches one row of a selectable parameter list: the parameter code and name labels and a check
 * icon. They are looked up once when the row view is created, so binding only updates these views.
 */
package com.zenvilin.uppercomputer.modle.parameter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class CustomParamFormViewHolder extends RecyclerView.ViewHolder{

    public TextView tvCode;
    public TextView tvName;
    public ImageView ivCheck;
    public View itemView;

    public CustomParamFormViewHolder(View itemView) {
        super(itemView);
        tvCode = itemView.findViewById(R.id.tv_param_code);
        tvName = itemView.findViewById(R.id.tv_param_name);
        ivCheck = itemView.findViewById(R.id.iv_check);
        this.itemView = itemView;
    }
}
