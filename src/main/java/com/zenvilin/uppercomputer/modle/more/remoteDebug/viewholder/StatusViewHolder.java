/*
 * Row holder for the real-time status list; it only looks up the single tv_status text view and
 * leaves its text to whoever binds the row.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

/************************************************
 * function description: 实时状态页面
 **********************************************/
public class StatusViewHolder extends RecyclerView.ViewHolder {

    /**
     * 状态文字
     */
    public TextView tv_status;

    public StatusViewHolder(View view) {
        super(view);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
    }
}
