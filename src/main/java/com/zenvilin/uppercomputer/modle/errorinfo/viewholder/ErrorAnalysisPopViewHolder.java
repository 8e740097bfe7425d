/*
 * Holds the single text view of a popup row, looked up by the id tv_error_search, which
 * ErrorAnalysisPopAdapter fills, colors and makes clickable.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class ErrorAnalysisPopViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_error;

    public ErrorAnalysisPopViewHolder(View itemView) {
        super(itemView);
        tv_error = itemView.findViewById(R.id.tv_error_search);
    }
}
