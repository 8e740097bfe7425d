/*
 * Shows file names as a single-choice list in which the first row starts checked after each
 * setData. Tapping another row moves the check there: the old slot in selectionList is cleared,
 * the new one is set, and the whole list is redrawn. getSelectedIndex reports the current choice.
 * The listener stored by setOnItemClickListner is not called anywhere in this class.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.SelectFileViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener2;

public class SelectFileAdapter extends RecyclerView.Adapter<SelectFileViewHolder> {
    private static final String TAG = "SelectFileAdapter" ;
    private List<String> dataList;
    private boolean[] selectionList;
    private int selectedIndex=0;
    private ItemClickListener2 itemListener ;
    private void initSelectionList()
    {   if(dataList==null||dataList.size()==0)
        return;
        selectionList = new boolean[dataList.size()];
        for(int i=0;i<dataList.size();i++)
        {
            // Only index 0 starts checked, matching the reset of selectedIndex to 0 in setData.
            selectionList[i] = i==0;
        }
    }
    public void setOnItemClickListner(ItemClickListener2 listner)
    {
        this.itemListener = listner ;
    }
    public void setData(List<String> data) {
        dataList = data;
        // Reset before the array is rebuilt, so the click handler clears a slot that exists in the
        // new list.
        selectedIndex = 0;
        initSelectionList();
    }


    @Override
    public SelectFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_file,parent,false);
        return new SelectFileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectFileViewHolder holder, final int position) {
        holder.tvFileName.setText(dataList.get(position));
        holder.ivCheck.setVisibility(View.VISIBLE);
        holder.ivCheck.setImageResource(selectionList[position]? R.mipmap.icon_checked:R.mipmap.icon_unchecked);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row already chosen does nothing. Otherwise the old slot is cleared
                // before selectedIndex moves, so one entry stays true; for example, selected 0 and
                // a tap on 2 give [false, false, true].
                if(position ==selectedIndex)
                    return;
                selectionList[selectedIndex] = false;
                selectedIndex = position;
                selectionList[selectedIndex] = true;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Toggles a slot without updating selectedIndex or redrawing. Afterwards the array can hold
     * zero or two checked rows until the next tap.
     */
    public void setSelection(int position)
    {
        if(selectionList==null||position>=dataList.size())
            return ;
        selectionList[position]=!selectionList[position];

    }
}
