/*
 * Single-choice popup list that labels each row with its item's toString, with selection marking
 * from the base class.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter;

import android.content.Context;

import com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder.RemoteSpinnerViewHolder;

public class StringSpinnerAdapter extends  BaseSpinnerAdapter {
    public StringSpinnerAdapter(Context context) {
        super(context);
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder
     * @param position
     */

    @Override
    public void onBindViewHolder(final RemoteSpinnerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.tv_spinner.setText(datas.get(position).toString());
    }


}
