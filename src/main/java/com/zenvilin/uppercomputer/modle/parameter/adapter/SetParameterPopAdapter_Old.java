/*
 * Lists ValueRangeBean entries as rows, each labelled with its code, a separator character and its
 * description, and reports the tapped row's position to an ItemClickListener2. Unlike
 * SetParamPopAdapter, it keeps no selection state and accepts the list as given, including null.
 * Only the text view reacts to taps, not the whole row.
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

public class SetParameterPopAdapter_Old extends RecyclerView.Adapter<SetParamPopViewHolder> {
    private ItemClickListener2 listner;
    private List<ValueRangeBean> valueRanges;
    public SetParameterPopAdapter_Old(){}
    public void setOnItemClickListner(ItemClickListener2 listner){
        this.listner = listner;
    }

    public void setParameterData(List<ValueRangeBean> valueRanges)
    {
        // Stores the reference without copying or notifying. A null list gives zero rows through
        // getItemCount.
        this.valueRanges = valueRanges;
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

    @Override
    public void onBindViewHolder(SetParamPopViewHolder holder, int position) {
        holder.tv_spinner_setparam.setText(valueRanges.get(position).getCode() + "\uff1a"+valueRanges.get(position).getDesc());
        holder.tv_spinner_setparam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap. The position is the one captured
                // when the row was bound.
                listner.onItemClick(position);
            }
        });
    }
}
