/*
 * Caches one row of the parameter table: the code, name, real-time value and compare value, plus
 * an arrow icon. setText puts a placeholder in any cell whose value is absent.
 */
package com.zenvilin.uppercomputer.modle.parameter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class ParamerFormViewHolder extends RecyclerView.ViewHolder{

    public TextView tvCode;
    public TextView tvName;
    public TextView tvRealTimeData;
    public TextView tvContrastData;
    public ImageView ivNext;
    public View itemView;

    public ParamerFormViewHolder(View itemView) {
        super(itemView);
        tvCode = itemView.findViewById(R.id.tv_param_code);
        tvName = itemView.findViewById(R.id.tv_param_name);
        tvRealTimeData = itemView.findViewById(R.id.tv_real_time_data);
        tvContrastData = itemView.findViewById(R.id.tv_contrast_param);
        ivNext = itemView.findViewById(R.id.iv_next);
        this.itemView = itemView;
    }

    /**
     * Shows "-" when text is null or empty, so a value that has not been read yet still leaves a
     * visible mark in the cell.
     */
    public void setText(String text,TextView tv){
        tv.setText(text == null || TextUtils.isEmpty(text) ?"-":text);
    }
}
