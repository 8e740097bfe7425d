/*
 * Shows a checkable list of parameters, where each row has a code, a name and a checked or
 * unchecked icon. selectionList runs parallel to parameters. The constructor fills it from a list
 * of codes that are already chosen, setSelection flips one entry, and getSelectionList returns the
 * same array for the caller to read. A row tap only passes the position to the item listener, and
 * setSelection does the toggling.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.CustomParamFormViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener2;

/**
 * 自定义参数的适配器
 */

public class CustomParamAdapter extends RecyclerView.Adapter<CustomParamFormViewHolder> {

    private List<ParameterBean> parameters;
    /**
     * After initSelectionList it has the same length as parameters, and onBindViewHolder reads it
     * by position.
     */
    private boolean[] selectionList;

    private List<String> selectedCustomParamList;

    public CustomParamAdapter(List<ParameterBean> list, List<String> selectedCustomParamList) {
        this.parameters = list;
        //记录自定义参数选择的数据
        this.selectedCustomParamList = selectedCustomParamList;

        initSelectionList();
    }

    /**
     * Example: codes A, B, C with the chosen list [C, A] give true, false, true. The chosen list
     * ends up empty, because each code that matches is removed from the caller's list.
     */
    private void initSelectionList() {
        if (parameters != null) {
            selectionList = new boolean[parameters.size()];
            for (int i = 0; i < parameters.size(); i++) {
                if (selectedCustomParamList != null) {
                    for (String code : selectedCustomParamList) {
                        if (parameters.get(i).getCode().equals(code)) {
                            selectionList[i] = true;
                            // The loop breaks right after the removal so the for-each never moves
                            // on over the changed list, which would throw
                            // ConcurrentModificationException.
                            selectedCustomParamList.remove(code);//移除元素
                            break;
                        } else {
                            selectionList[i] = false;
                        }
                    }
                } else {
                    selectionList[i] = false;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return parameters == null ? 0 : parameters.size();
    }

    @Override
    public CustomParamFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_param, parent, false);
        return new CustomParamFormViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomParamFormViewHolder holder, int position) {
        ParameterBean parameterBean = parameters.get(position);
        holder.tvCode.setText(parameterBean.getCode());
        holder.tvName.setText(parameterBean.getName());
        holder.ivCheck.setImageResource(selectionList[position] ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        });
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
     * selectionList is not rebuilt here, so call setSelectionList with an array of the same length
     * before the next bind.
     */
    public void setParameters(List<ParameterBean> parameters) {
        this.parameters = parameters;
    }

    public void setSelection(int position) {
        if (selectionList == null || position > parameters.size()) {
            return;
        }
        // The flag is flipped without notifying the RecyclerView, so the caller has to refresh the
        // row.
        selectionList[position] = !selectionList[position];
    }

    public boolean[] getSelectionList() {
        return this.selectionList;
    }

    public void setSelectionList(boolean[] selectionList) {
        this.selectionList = selectionList;
    }
}
