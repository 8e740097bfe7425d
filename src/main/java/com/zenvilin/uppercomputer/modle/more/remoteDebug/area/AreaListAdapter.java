/*
 * Spinner adapter that shows provinces and cities by name: the inherited data list may hold
 * ProvinceModel or CityModel items, and each bound row's text view gets that item's name.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.area;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter.BaseSpinnerAdapter;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder.RemoteSpinnerViewHolder;

public class AreaListAdapter extends BaseSpinnerAdapter {
    public AreaListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RemoteSpinnerViewHolder holder, int position) {
        // The base bind runs first, so the name set below is the last write to tv_spinner in this
        // call.
        super.onBindViewHolder(holder, position);
        TextView tvSpinner;
        String name;
        if (datas.get(position) instanceof ProvinceModel) {
            tvSpinner = holder.tv_spinner;
            name = ((ProvinceModel) datas.get(position)).getName();
        }else if (datas.get(position) instanceof CityModel) {
            tvSpinner = holder.tv_spinner;
            name = ((CityModel) datas.get(position)).getName();
        }else {
            // Items of any other type keep whatever the base bind left, since the text is not
            // touched.
            return;
        }
        tvSpinner.setText(name);
    }
}
