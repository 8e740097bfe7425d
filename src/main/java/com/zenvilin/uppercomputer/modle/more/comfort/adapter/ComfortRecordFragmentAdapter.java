/*
 * Shows detection records in a RecyclerView and binds each ElevatorDetectionVO into a row of four
 * text views. The row layout depends on the type given at construction, and tapping a row opens
 * ComfortRecordDetailActivity with that record and the type. The list is kept as the reference
 * passed in, so its owner adds or clears items and then calls a notify method. Once setEmptyView
 * has been called, an empty list shows one placeholder row from EmptyViewHolder instead of
 * nothing. getItemCount, getItemViewType and onCreateViewHolder must agree so that the placeholder
 * only ever sits at position 0.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.views.EmptyViewHolder;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.comfort.ComfortRecordDetailActivity;
import com.zenvilin.uppercomputer.modle.more.comfort.vo.ElevatorDetectionVO;
import com.zenvilin.uppercomputer.utils.DateUtils;

import java.util.ArrayList;

public class ComfortRecordFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; the owner changes it and then notifies the adapter.
     */
    private ArrayList<ElevatorDetectionVO> fileList;
    private Context context;
    /**
     * Selects the row layout: 1 shows a rating, a fixed label, the internal number and the time,
     * while any other value shows only the time and the number on the bottom line.
     */
    private int type;

    public ComfortRecordFragmentAdapter(Context context, ArrayList<ElevatorDetectionVO> fileList, int type) {
        this.fileList = fileList;
        this.context = context;
        this.type = type;
    }
    /**
     * 是否展示空缺省
     */
    private boolean isShowEmpty = false;
    /**
     * 空缺省展示的图片
     */
    private int resourceId = 0;
    /**
     * 空缺省提示语
     */
    private String message;
    /**
     * A null list gives no rows. An empty list gives one placeholder row only after setEmptyView;
     * otherwise it gives zero rows. For example, size 0 with isShowEmpty true returns 1.
     */
    @Override
    public int getItemCount() {
        if (fileList == null) {
            return 0;
        }
        if(isShowEmpty && fileList.size() == 0){
            return 1;
        }
        return fileList.size();
    }

    /**
     * Only position 0 of an empty list uses the placeholder type, and every real record uses view
     * type 0; this matches getItemCount, which adds that row only for an empty list.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            if(fileList != null && fileList.size() == 0){
                return EmptyViewHolder.TYPE_EMPTY;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if(holder instanceof EmptyViewHolder){
            ((EmptyViewHolder)holder).bind(resourceId,message);
       }else if(holder instanceof ComfortRecordFragmentFragMentHolder){
            // These guards stop get() from throwing when the list was nulled or shrank after
            // layout but before binding.
            if(fileList == null){
                return;
            }
            if(fileList.size() <= i){
                return;
            }
            ComfortRecordFragmentFragMentHolder holder1 = (ComfortRecordFragmentFragMentHolder)holder;
            ElevatorDetectionVO fileBean = fileList.get(i);
            if(fileBean == null){
                return;
            }

            // Conclusion 0 maps to a poor rating, 1 to excellent, and any other non-null value to
            // good; 0 and the fallback share one colour. A null conclusion leaves the top-left
            // text unchanged.
            if(type==1){
               //舒适感
                if(fileBean.getConclusion()!=null){
                    if(fileBean.getConclusion().equals(0)){
                        holder1.tv_left_top.setText("差");
                        holder1.tv_left_top.setTextColor(  Color.parseColor("#ecb974"));

                    }else  if(fileBean.getConclusion().equals(1)){
                        holder1.tv_left_top.setText("优秀");
                        holder1.tv_left_top.setTextColor(  Color.parseColor("#b9cf8d"));

                    }else{
                        holder1.tv_left_top.setText("良好");
                        holder1.tv_left_top.setTextColor(  Color.parseColor("#ecb974"));

                    }
                }
                holder1.tv_left_bottom.setVisibility(View.VISIBLE);
                holder1.tv_left_bottom.setText("舒适感");
                holder1.tv_left_bottom.setTextColor(  Color.parseColor("#b0b0b0"));
                if(fileBean.getInternalNumber()!=null){
                    holder1.tv_right_top.setText(fileBean.getInternalNumber());
                }
                holder1.tv_right_top.setTextColor(  Color.parseColor("#707070"));

                holder1.tv_right_bottom.setVisibility(View.VISIBLE);
                holder1.tv_right_bottom.setText(DateUtils.formatMillisStringMinute(fileBean.getCreateAt()+""));
                holder1.tv_right_bottom.setTextColor(  Color.parseColor("#707070"));

            }else{
                // Because type is fixed for each adapter, these top views stay hidden for every
                // row, so each row collapses to the time and the number.
                holder1.tv_left_bottom.setText(DateUtils.formatMillisStringMinute(fileBean.getCreateAt()+""));
                holder1.tv_left_bottom.setTextColor(  Color.parseColor("#707070"));
                holder1.tv_right_bottom.setText(fileBean.getInternalNumber());
                holder1.tv_right_bottom.setTextColor(  Color.parseColor("#707070"));
                holder1.tv_left_top.setVisibility(View.GONE);
                holder1.tv_right_top.setVisibility(View.GONE);
            }
            // The listener is set again on each bind, so a recycled holder opens the record it
            // shows now.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, ComfortRecordDetailActivity.class).putExtra("ElevatorDetectionVO",fileBean).putExtra("type",type));
                }
            });
        }

    }

    @Override
    public  RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup viewGroup, int type) {
        if(type == EmptyViewHolder.TYPE_EMPTY){
            return EmptyViewHolder.create(viewGroup);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comfort_record, viewGroup, false);
        return new ComfortRecordFragmentFragMentHolder(view);
    }


    public class ComfortRecordFragmentFragMentHolder extends RecyclerView.ViewHolder{
        TextView tv_left_top;
        TextView tv_left_bottom;
        TextView tv_right_top;
        TextView tv_right_bottom;

        public View itemView;
        ComfortRecordFragmentFragMentHolder (View itemView) {
            super(itemView);
            tv_left_top = (TextView) itemView.findViewById(R.id.tv_left_top);
            tv_left_bottom = (TextView) itemView.findViewById(R.id.tv_left_bottom);
            tv_right_top = (TextView) itemView.findViewById(R.id.tv_right_top);
            tv_right_bottom = (TextView) itemView.findViewById(R.id.tv_right_bottom);
            this.itemView = itemView;

        }
    }
    /**
     * 设置缺省图，如果有需要，请在notifyDataSetChanged()前调用
     */
    public void setEmptyView(int resourceId, String message){
        // Nothing resets this flag, so once it is set the placeholder appears whenever the list
        // becomes empty, using the latest image and message.
        isShowEmpty = true;
        this.resourceId = resourceId;
        this.message = message;
    }
}
