/*
 * Caches the group-name label and check icon for one selectable row. It looks up the same view ids
 * as the group-management row holder, so both can use one row layout.
 */
package com.zenvilin.uppercomputer.modle.parameter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class SaveRealParamViewHolder extends RecyclerView.ViewHolder{

    public TextView tvGroupCode;
    public ImageView ivCheck;
    public View itemView;
    public SaveRealParamViewHolder(View itemView) {
        super(itemView);
        tvGroupCode = itemView.findViewById(R.id.tv_param_group_name);
        ivCheck = itemView.findViewById(R.id.iv_check);
        this.itemView = itemView;
    }
}
