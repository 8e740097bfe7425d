/*
 * Shows each SetParamCheckBean as a labelled checkbox and keeps its checked flag in two places:
 * the bean itself and the boolean array checks, indexed alike. The constructor copies the beans'
 * flags into checks. checkAll goes the other way, adopting a caller's array and writing each value
 * back into the beans. A user tap updates both places and reports the whole array to the
 * SetParamCheckListener. Rows are drawn from bean state, so checkAll changes show only after the
 * list is redrawn.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.parameter.bean.SetParamCheckBean;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.SetParamCheckBoxesViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.SetParamCheckListener;

public class SetParamCheckBoxesAdapter extends RecyclerView.Adapter<SetParamCheckBoxesViewHolder> {

    private List<SetParamCheckBean> valueRanges;
    private boolean[] checks;
    private SetParamCheckListener mOnCheckedListener;
    public SetParamCheckBoxesAdapter(List<SetParamCheckBean> valueRanges)
    { this.valueRanges = valueRanges;
        initChecks(valueRanges);
    }
    /**
     * Keeps the given array itself, not a copy, so later taps write into the caller's array. Its
     * length must not exceed the bean list.
     */
    public void checkAll(boolean[] checks)
    { this.checks = checks;
        for(int i=0;i<checks.length;i++)
        {
            valueRanges.get(i).setIschecked(checks[i]);
        }
    }

    public boolean[] getChecks() {
        return checks;
    }

    @Override
    public int getItemCount() {
        return valueRanges==null?0:valueRanges.size();
    }
    public void setOnCheckListener(SetParamCheckListener listener)
    {
        this.mOnCheckedListener = listener;
    }
    /**
     * Replaces checks with a fresh array built from the given beans, leaving valueRanges as it is.
     * For example, beans checked, unchecked, checked give [true, false, true].
     */
    public void initChecks(List<SetParamCheckBean> setParamCheckBeans)
    {

        checks = new boolean[setParamCheckBeans.size()];
        for(int i=0;i<setParamCheckBeans.size();i++)
        {
            checks[i]=setParamCheckBeans.get(i).ischecked();
        }
    }
    @Override
    public SetParamCheckBoxesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_setparam,parent,false);
        return new SetParamCheckBoxesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SetParamCheckBoxesViewHolder holder, int position) {
        // pos is position plus one and each use subtracts one again, so the handler addresses the
        // row that was bound.
        final int pos = position +1;
        holder.checkbox_setparam.setText(valueRanges.get(position).getParam());
        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // fire the previous row's handler and overwrite its data.
        holder.checkbox_setparam.setOnCheckedChangeListener(null);
        holder.checkbox_setparam.setChecked(valueRanges.get(position).ischecked());
        holder.checkbox_setparam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The checks array and the bean both take the new value.
                checks[pos-1] = isChecked;
                valueRanges.get(pos-1).setIschecked(isChecked);
                // The listener receives the live checks array, not a copy, plus the new value of
                // the row that changed.
                if(mOnCheckedListener !=null) mOnCheckedListener.onCheckChanged(checks,isChecked);
            }
        });
    }
}
