/*
 * Draws group names as a tab-like list in which row mCheckPos is shown checked, unclickable,
 * underlined and in the theme color. The other rows are unchecked and gray. Checking another row
 * reports its position to the ElevatorTypeSelectListener. The adapter does not move the highlight
 * itself; that happens when setCheckPos is called, which redraws only the old and new rows.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.SlidePopViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ElevatorTypeSelectListener;

public class SlidePopAdapter extends RecyclerView.Adapter<SlidePopViewHolder> {
    private List<String> groups;
    private Context context;
    private int mCheckPos=0;
    private ElevatorTypeSelectListener onCommonListener;
    public SlidePopAdapter(Context context, List<String> groups,ElevatorTypeSelectListener onCommonListener)
    {
        this.context = context;
        this.groups = groups;
        this.onCommonListener=onCommonListener;
    }

    @Override
    public int getItemCount() {
        return groups==null?0:groups.size();
    }

    @Override
    public SlidePopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_slidepop, parent, false);
        return new SlidePopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SlidePopViewHolder holder, final int position) {
        holder.tv_pamater_group.setText(groups.get(position));
        // Detaching the listener first keeps the setChecked calls below from firing a callback for
        // a recycled row.
        holder.tv_pamater_group.setOnCheckedChangeListener(null);
        if(position==mCheckPos)
        {
            holder.tv_pamater_group.setChecked(true);
            // Making the chosen row unclickable stops a second tap from unchecking it.
            holder.tv_pamater_group.setClickable(false);
            holder.tv_line.setVisibility(View.VISIBLE);
            holder.tv_pamater_group.setTextColor(context.getResources().getColor(R.color.theme));
        }
        else
        {
            holder.tv_pamater_group.setChecked(false);
            holder.tv_pamater_group.setClickable(true);
            holder.tv_line.setVisibility(View.GONE);
            holder.tv_pamater_group.setTextColor(context.getResources().getColor(R.color.gray_66));
        }
        holder.tv_pamater_group.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Unchecking is ignored, so only a change to checked reports the bound position.
                if(checked&&onCommonListener !=null)
                {onCommonListener.OnCallBack(position);}
            }
        });
    }
    public void setCheckPos(int pos)
    {
        // Selecting the current row does nothing. Otherwise the old row is redrawn unselected and
        // the new row selected; for example, moving from 0 to 3 refreshes only rows 0 and 3.
        if(pos==mCheckPos) return;
        int oldPos = this.mCheckPos;
        this.mCheckPos = pos;
        notifyItemChanged(oldPos);
        notifyItemChanged(mCheckPos);
    }
}
