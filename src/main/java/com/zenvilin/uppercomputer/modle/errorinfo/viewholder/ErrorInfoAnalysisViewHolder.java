/*
 * Holds a row's two text views, the reason and the method, looked up once by id, which
 * ErrorInfoAnalysisAdapter fills on each bind.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class ErrorInfoAnalysisViewHolder extends RecyclerView.ViewHolder {
    public  TextView tv_error_reason;
    public TextView tv_error_way;
    public ErrorInfoAnalysisViewHolder(View itemView) {
        super(itemView);
        tv_error_reason = itemView.findViewById(R.id.tv_error_reason);
        tv_error_way = itemView.findViewById(R.id.tv_error_way);
    }
}
