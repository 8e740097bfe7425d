/*
 * Each item becomes a tag view through getView. notifyDataChanged runs whatever callback a layout
 * has registered through setOnDataChanged.
 */
package com.zenvilin.uppercomputer.modle.more.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 标签数据：每一项由 getView 生成一个标签视图；数据变化后调用 notifyDataChanged 重建标签
 */
public abstract class TagAdapter<T> {
    /**
     * Kept by reference, not copied, so changes made to the caller's list appear only after
     * notifyDataChanged.
     */
    private final List<T> datas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        // Before any layout takes this adapter, no callback is set and the call does nothing.
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /**
     * Package-private, so only layouts in this package can hook in.
     */
    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
