/*
 * Holds the views of one feedback list row, found by id once in the constructor so a RecyclerView
 * adapter can fill the title, content, time and point image without searching the row again.
 */
package com.zenvilin.uppercomputer.modle.more.feedback.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public View item_feedback;
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_time;
    public ImageView iv_point;
    public FeedbackViewHolder(View itemView) {
        super(itemView);
         // The row's root view itself, kept so the whole row can be reached directly.
         item_feedback = itemView;
         tv_title = itemView.findViewById(R.id.tv_title);
         tv_time = itemView.findViewById(R.id.tv_time);
         tv_content = itemView.findViewById(R.id.tv_content);
         iv_point = itemView.findViewById(R.id.iv_point);
    }
}
