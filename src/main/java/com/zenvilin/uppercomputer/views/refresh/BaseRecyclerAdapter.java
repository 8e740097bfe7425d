/*
 * Base adapter that holds rows in mDataList and wires a row click to onItemClickListener.
 * getItemCount follows the list, so a subclass only creates and binds views and calls
 * super.onBindViewHolder to get clicks.
 */
package com.zenvilin.uppercomputer.views.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类在 OnItemClickListener() 里给 onItemClickListener 赋值，
 * 子类的 onBindViewHolder 调用 super 后整行即可点击
 *
 * @param <T> 一行的数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mDataList = new ArrayList<>();
    protected ItemClickListener onItemClickListener;

    public BaseRecyclerAdapter() {
        // Runs before the subclass's own field initialisers and constructor body, so the override
        // must not rely on subclass fields being set yet.
        OnItemClickListener();
    }

    /**
     * 子类在此设置 onItemClickListener（构造时调用一次）
     */
    public abstract void OnItemClickListener();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so a row moved
            // since binding reports its current index. NO_POSITION, seen during a pending removal,
            // is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        // Returns the live list, not a copy, so the caller must notify after changing it.
        return mDataList;
    }

    /**
     * 追加数据，由调用方 notifyDataSetChanged
     */
    public void addAll(List<T> list) {
        if (list != null) {
            mDataList.addAll(list);
        }
    }

    /**
     * 清空数据并刷新列表
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 点击一行
     */
    public interface ItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
