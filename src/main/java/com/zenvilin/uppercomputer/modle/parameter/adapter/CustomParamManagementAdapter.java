/*
 * Lists string group codes in one of two modes. In browse mode every row shows a next arrow. In
 * check mode every row shows a checked or unchecked icon taken from selectionList. setData and
 * notifyDataChanged both replace the list and reset every selection to false, and only
 * notifyDataChanged also redraws the list. Taps go to the item listener, which can toggle rows
 * through setSelection and ask hasCheckedItem whether anything is chosen.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.CustomParamManagementViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener2;

public class CustomParamManagementAdapter extends RecyclerView.Adapter<CustomParamManagementViewHolder> {

    private static final String TAG = "CustomParamManagement";
    private int selectedIndex = 0;

    private List<String> dataList;
    private boolean[] selectionList;
    /**
     * False shows the arrow icon and true shows the selection icons. setCheckStatus does not
     * notify the RecyclerView, so the change shows only after the rows are rebound.
     */
    private boolean checkStatus = false;

    @Override
    public CustomParamManagementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_param_management, parent, false);

        return new CustomParamManagementViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomParamManagementViewHolder holder, final int position) {

        holder.tvGroupCode.setText(dataList.get(position));
        if (checkStatus) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setImageResource(selectionList[position] ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
        } else {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setImageResource(R.mipmap.icon_next);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setOnItemClickListner must be called before any
                // row is tapped.
                itemListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Returns at the first true entry and logs each value it checks on the way. A null or empty
     * array gives false.
     */
    public boolean hasCheckedItem() {
        if (selectionList != null && selectionList.length != 0) {
            for (boolean result : selectionList) {
                Log.e(TAG, "hasCheckedItem: " + result);
                if (result == true) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean[] getSelectionList() {
        return this.selectionList;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * For a null or empty list the array is replaced by an empty one.
     */
    private void initSelectionList() {
        if (dataList != null && dataList.size() != 0) {
            selectionList = new boolean[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                selectionList[i] = false;
            }
        } else {
            selectionList = new boolean[0];
        }
    }

    /**
     * Resets the selections but does not notify the RecyclerView. Use notifyDataChanged when the
     * list is already on screen.
     */
    public void setData(List<String> dataList) {
        this.dataList = dataList;
        initSelectionList();
    }

    public void notifyDataChanged(List<String> dataList) {
        this.dataList = dataList;
        initSelectionList();
        notifyDataSetChanged();
    }

    private ItemClickListener2 itemListener;

    public void setOnItemClickListner(ItemClickListener2 itemListener) {
        this.itemListener = itemListener;
    }

    public void setSelection(int position) {
        if (selectionList == null || position > dataList.size()) {
            return;
        }
        // Toggles the entry without notifying the RecyclerView. In check mode the icon changes
        // only after the row is rebound.
        selectionList[position] = !selectionList[position];
    }
}
