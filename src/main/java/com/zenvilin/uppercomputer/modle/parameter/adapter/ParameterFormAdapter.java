/*
 * Shows the parameters of one group as rows of code, name and formatted value, using one of three
 * layouts chosen by type. Type 2 uses the contrast layout and fills in both the live value and the
 * compare value. Type 1 uses the history layout, any other type uses the plain layout, and both of
 * these fill in only the live value. Values are formatted by ParamUtil.getShowUITextFromRealData
 * and followed by a unit suffix from getUnit. A row tap passes the position to the item listener,
 * and each row view is tagged with its position.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.parameter.ParamUtil;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.ParamerFormViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener2;

public class ParameterFormAdapter extends RecyclerView.Adapter<ParamerFormViewHolder> {

    private final String TAG = "ParameterFormAdapter";
    private List<ParameterBean> parameters;
    /**
     * Defaults to 0, which means the plain layout. Set it with setType before the RecyclerView
     * creates view holders, because onCreateViewHolder reads it at that point.
     */
    private int type;
    private Context context;

    public ParameterFormAdapter(Context context, ParameterGroupBean parameterGroupBean) {
        this.context = context;
        // Keeps the list returned by getParam. Each bind reads the current values from its beans,
        // so changes show up after a refresh.
        this.parameters = parameterGroupBean.getParam();
    }

    @Override
    public ParamerFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (type == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paramemer_form_history, parent, false);
        } else if (type == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paramemer_form_contrast, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paramemer_form, parent, false);
        }
        return new ParamerFormViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ParamerFormViewHolder holder, int position) {
        if (type == 2) {
            bindCompareView(holder, position);
        } else {
            // Type 1 also comes here, so the history layout is filled with the live value only.
            bindRealTimeView(holder, position);
        }

        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        });
        // The tag lets any code that holds the row view get back its adapter position.
        holder.itemView.setTag(position);
    }

    @SuppressLint("SetTextI18n")
    private void bindRealTimeView(ParamerFormViewHolder holder, int position) {
        ParameterBean parameterBean = parameters.get(position);
        holder.tvCode.setText(parameterBean.getCode());
        holder.tvName.setText(parameterBean.getName());
        // A null or empty live value shows a blank cell, and the formatter is not called.
        if (!TextUtils.isEmpty(parameterBean.getRealData())) {
            Log.e(TAG, "bindRealTimeView: " + parameterBean.getRealData());
            holder.tvRealTimeData.setText(ParamUtil.getShowUITextFromRealData(context, parameterBean, false) + getUnit(parameterBean));//实时数据
        } else {
            holder.tvRealTimeData.setText("");
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindCompareView(ParamerFormViewHolder holder, int position) {
        ParameterBean parameterBean = parameters.get(position);
        holder.tvCode.setText(parameterBean.getCode());
        holder.tvName.setText(parameterBean.getName());
        if (!TextUtils.isEmpty(parameterBean.getRealData())) {
            holder.tvRealTimeData.setText(ParamUtil.getShowUITextFromRealData(context, parameterBean, false) + getUnit(parameterBean));//实时数据
        } else {
            holder.tvRealTimeData.setText("");
        }
        if (!TextUtils.isEmpty(parameterBean.getCompareData())) {
            // The same formatter is called with true for the compare column, and only when
            // getCompareData is not empty. Both columns use the same unit suffix.
            holder.tvContrastData.setText(ParamUtil.getShowUITextFromRealData(context, parameterBean, true) + getUnit(parameterBean));//对比数据
        } else {
            holder.tvContrastData.setText("");
        }
    }

    /**
     * Returns the unit to append, or "" when the unit is empty or exactly matches one of the
     * listed strings. For example, "V" gives "V", while "0.01" or "时:分" gives nothing, so the
     * value shows with no suffix.
     */
    private String getUnit(ParameterBean parameterBean) {
        String unit;
        if (!TextUtils.isEmpty(parameterBean.getUnit())
                && !parameterBean.getUnit().equals("时:分")
                && !parameterBean.getUnit().equals("1")
                && !parameterBean.getUnit().equals("0.1")
                && !parameterBean.getUnit().equals("0.01")
                && !parameterBean.getUnit().equals("0.001")) {
            unit = parameterBean.getUnit();
        } else {
            unit = "";
        }
        return unit;
    }

    @Override
    public int getItemCount() {
        return parameters == null ? 0 : parameters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private ItemClickListener2 itemListener;

    public void setOnItemClickListener(ItemClickListener2 itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Binding reads type every time a row is bound, but the layout is picked only when a holder is
     * created. Change it before the list is shown so the layouts and the binding match.
     */
    public void setType(int type) {
        this.type = type;
    }
}
