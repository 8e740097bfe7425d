/*
 * Stand-in for the app's private fork (com.bit.adapter) of hongyang's base-rvadapter
 * (com.zhy:base-rvadapter, not served): the single-layout RecyclerView adapter. Every item uses the
 * layout given to the constructor; the subclass fills rows in convert(...).
 */
package com.bit.adapter.rvadapter;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected final int mLayoutId;

    /**
     * The list is kept, not copied: changes the caller makes to it show after
     * notifyDataSetChanged().
     */
    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }

    /**
     * Shows this list from now on (the instance itself, not a copy) and redraws.
     */
    public void setData(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Empties the shown list and redraws.
     */
    public void cleanData() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }
}
