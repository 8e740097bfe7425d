/*
 * Lists strings as checkable rows and keeps a parallel boolean array of check states. The array
 * starts all checked or all unchecked, depending on isCheckAll. setData and notifyDataChanged
 * rebuild that array from the current list, so setCheckAll takes effect only at the next of those
 * calls. A tap on a row only forwards its position to the ItemClickListener2. Toggling is done
 * separately through setSelection, which does not redraw. The result is read back through
 * getSelectionList or hasCheckedItem.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.SaveRealParamViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener2;

public class SaveRealParamAdapter extends RecyclerView.Adapter<SaveRealParamViewHolder> {
    private static final String TAG = "CustomParamManagement" ;
    private List<String> dataList;
    private boolean[] selectionList;
    private int selectedIndex=0;
    private boolean isCheckAll=true;
    private ItemClickListener2 itemListener ;
    /**
     * Returns without touching selectionList when the list is null or empty, so an earlier array
     * stays as it was.
     */
    private void initSelectionList()
    {   if(dataList==null||dataList.size()==0)
        return;
        selectionList = new boolean[dataList.size()];
        for(int i=0;i<dataList.size();i++)
        {
            selectionList[i] = isCheckAll;
        }
    }
    public void setOnItemClickListner(ItemClickListener2 listner)
    {
        this.itemListener = listner ;
    }
    public void setData(List<String> data) {
        dataList = data;
        initSelectionList();
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    @Override
    public SaveRealParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_param_management,parent,false);
        return new SaveRealParamViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SaveRealParamViewHolder holder, final int position) {
        holder.tvGroupCode.setText(dataList.get(position));
        // Reads selectionList by position, so the array must match the list length. A list changed
        // in place therefore needs notifyDataChanged, which resizes the array, rather than plain
        // notifyDataSetChanged.
        holder.ivCheck.setImageResource(selectionList[position]? R.mipmap.icon_checked:R.mipmap.icon_unchecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a row is tapped. The click passes the position
                // captured at bind time.
                itemListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    /**
     * Always 0, because nothing in this class assigns selectedIndex after its initializer.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }



    public boolean[] getSelectionList() {
        return selectionList;
    }

    /**
     * Returns true at the first checked entry, logging each value it looks at. A missing or empty
     * array gives false.
     */
    public boolean hasCheckedItem(){
        if(selectionList==null||selectionList.length==0)
            return false;
        for(boolean x: selectionList) {
            Log.e(TAG, "hasCheckedItem: "+x );
            if (x) return true;
        }
        return false;
    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;

    }
    public void notifyDataChanged(){
        initSelectionList();
        notifyDataSetChanged();
    }
    /**
     * Inverts one entry without redrawing and ignores positions at or beyond the list size. With 3
     * items, setSelection(1) turns true to false and setSelection(3) does nothing.
     */
    public void setSelection(int position)
    {
        if(selectionList==null||position>=dataList.size())
            return ;
        selectionList[position]=!selectionList[position];

    }

}
