/*
 * Lists ValueRangeBean entries as single-choice rows, each labelled with its code, a separator
 * character and its description, with a check icon marking the selection. setParameterData loads a
 * non-empty list and selects the first row. A tap on another row, or a call to setSelectedIndex,
 * moves the mark by clearing the old slot and setting the new one. A tap also reports the position
 * to the ItemClickListener2. getSelectedIndex gives the current choice.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.SetParamPopViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener2;

public class SetParamPopAdapter extends RecyclerView.Adapter<SetParamPopViewHolder> {
    private ItemClickListener2 listener;
    private List<ValueRangeBean> valueRanges;

    private int selectedIndex;
    private boolean[] selectionList;
    public SetParamPopAdapter(){}
    public void setOnItemClickListner(ItemClickListener2 listner){
        this.listener = listner;
    }

    public void setParameterData(List<ValueRangeBean> valueRanges)
    {
        // A null or empty list is ignored, keeping the earlier list and selection, so the rows and
        // selectionList stay the same length.
        if(valueRanges!=null&&valueRanges.size()>0){
            this.valueRanges = valueRanges;
            selectedIndex = 0;
            selectionList = new boolean[valueRanges.size()];
            for(int i=0;i<valueRanges.size();i++)
            {
                selectionList[i]=  i==0;
            }
        }

    }
    @Override
    public int getItemCount() {
        return valueRanges==null?0:valueRanges.size();
    }

    @Override
    public SetParamPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner_setparam,parent,false);
        return new SetParamPopViewHolder(v);
    }
    /**
     * Needs setParameterData to have run and an index inside the list. Unlike a tap, it does not
     * notify the listener. For example, with 0 selected, setSelectedIndex(2) clears slot 0, sets
     * slot 2 and redraws.
     */
    public void setSelectedIndex(int selectedIndex) {
        selectionList[this.selectedIndex] = false;
        this.selectedIndex = selectedIndex;
        selectionList[this.selectedIndex] = true;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(SetParamPopViewHolder holder, int position) {
        holder.tv_spinner_setparam.setText(valueRanges.get(position).getCode() + "\uff1a"+valueRanges.get(position).getDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the selected row reports nothing. Otherwise the state is updated before
                // the listener call, so the listener sees the new selectedIndex.
                if(position==selectedIndex)
                    return;
                selectionList[selectedIndex] = false;
                selectedIndex = position;
                selectionList[selectedIndex] = true;
                notifyDataSetChanged();
                listener.onItemClick(position);
            }
        });
        // The check state is drawn as the background of iv_check, after the click handler is
        // attached.
        holder.iv_check.setBackgroundResource(selectionList[position]? R.mipmap.icon_checked:R.mipmap.icon_unchecked);
    }
}
