/*
 * Feeds a RecyclerView with FeedbackBean rows showing content, creation time and a read or unread
 * icon. setData stores the list, and bind reads from it directly. Clicks reach the
 * OnItemClickListener through a handler installed on each item view during bind.
 */
package com.zenvilin.uppercomputer.modle.more.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.feedback.response.FeedbackBean;
import com.zenvilin.uppercomputer.modle.more.feedback.viewholder.FeedbackViewHolder;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    private OnItemClickListener mOnItemClickListener;
    
    private Context context;
    /**
     * Null until setData is called; getItemCount reports 0 in that case.
     */
    private List<FeedbackBean> feedbackBeans;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public FeedbackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return feedbackBeans==null ? 0 : feedbackBeans.size();
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        holder.tv_content.setText(feedbackBeans.get(position).getContent());
        // substring(5) drops the first five characters and throws if the time string is shorter
        // than five characters.
        holder.tv_time.setText(feedbackBeans.get(position).getCreateTime().substring(5));
        // An getAppMsg value of 1 shows the unread icon; every other value shows the read icon.
        holder.iv_point.setImageResource(feedbackBeans.get(position).getAppMsg() == 1 ? R.mipmap.icon_unread : R.mipmap.icon_read);
        holder.itemView.setTag(position);
        // Rows bound before setOnItemClickListener get no click handler until they are bound
        // again.
        if(mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it follows the current
                    // layout rather than the position at bind time.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,layoutPosition);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false);
        FeedbackViewHolder holder = new FeedbackViewHolder(view);
        return holder;
    }

    /**
     * Stores the list by reference without notifying the RecyclerView, so any refresh is left to
     * the caller.
     */
    public void setData(List<FeedbackBean> feedbackBeans) {
        this.feedbackBeans = feedbackBeans;
    }
}
