/*
 * Shows two ROM images side by side in a RecyclerView, one array element per row with the row
 * address beside it. The row count is the longer array's length, so the shorter image leaves blank
 * cells. The setters only store the arrays, so the caller must notify the adapter for the list to
 * change.
 */
package com.zenvilin.uppercomputer.modle.more.romloader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.romloader.viewholder.ViewHolderRomCompare;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;

public class AdapterRomCompare extends RecyclerView.Adapter<ViewHolderRomCompare> {

    /**
     * Either array may be null; getItemCount and onBindViewHolder handle each case.
     */
    private String[] mRomData1, mRomData2;
    private int startAdd;

    @Override
    public int getItemCount() {
        if (mRomData1 != null && mRomData2 != null){
            return mRomData1.length > mRomData2.length ? mRomData1.length : mRomData2.length;
        }else if (mRomData1 != null){
            return mRomData1.length;
        }else if (mRomData2 != null){
            return mRomData2.length;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolderRomCompare holder, int position) {
        // Each row is addressed as 16 bytes from startAdd. Row 2 shows 0x4000 + 32 = 0x4020,
        // padded to 8 characters.
        holder.tvAdds.setText(HexUtils.padLeft(8, Integer.toHexString(startAdd + position * 16)));
        // Cleared first because holders are reused and a row past the end of mRomData1 would
        // otherwise keep old text.
        holder.tvData1.setText(null);
        if (mRomData1 != null && position < mRomData1.length){
            if (!StringUtils2.isEmpty(mRomData1[position])){
                holder.tvData1.setText(StringUtils2.insertSeparatorEvery(mRomData1[position], 16, "\n"));
            }
        }
        holder.tvData2.setText(mRomData2 != null && position < mRomData2.length && !StringUtils2.isEmpty(mRomData2[position]) ? StringUtils2.insertSeparatorEvery(mRomData2[position], 16, "\n") : null);
    }

    @Override
    public ViewHolderRomCompare onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flashrom_compare, parent, false);
        // Set here rather than in a constructor; RecyclerView creates a holder before binding it,
        // so startAdd is 0x4000 at every bind.
        startAdd = Integer.parseInt("4000", 16);
        return new ViewHolderRomCompare(inflate);
    }

    public void setmRomData1(String[] mRomData1) {
        this.mRomData1 = mRomData1;
    }

    public void setmRomData2(String[] mRomData2) {
        this.mRomData2 = mRomData2;
    }
}
