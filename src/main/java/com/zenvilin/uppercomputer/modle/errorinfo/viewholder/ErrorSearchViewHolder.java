/*
 * Holds a search row's number and code text views, plus a reference to the row view that
 * ErrorSearchAdapter uses for tap handling.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class ErrorSearchViewHolder extends RecyclerView.ViewHolder {
    /**
     * This public field hides the inherited itemView; the constructor assigns it the same view, so
     * both refer to one row view.
     */
    public View itemView;
    public TextView tv_error_number;
    public TextView tv_error_code;



    public ErrorSearchViewHolder(View itemView) {
        super(itemView);
        tv_error_number = itemView.findViewById(R.id.tv_error_number);
        tv_error_code = itemView.findViewById(R.id.tv_error_code);
        this.itemView=itemView;
    }
}
