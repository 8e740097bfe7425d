/*
 * Shows one row per elevator in a list, with its numbers, address name, phone, and two status
 * badges highlighted from the bean's status flags. Each row's position is stored as a tag on the
 * row and its two buttons, and the adapter's own onClick turns that tag back into an elevator. The
 * monitor and read/write buttons open separate screens and pass the chosen elevator under the
 * extra "data". An optional item listener, when set before binding, takes over clicks on the whole
 * row. Data set through setDatas is not redrawn until the caller notifies the adapter.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.ActMonitorActivity;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.ActReadAndWriteActivity;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.ElevatorBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.HouseBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder.RemoteListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterRemoteList extends RecyclerView.Adapter<RemoteListViewHolder> implements View.OnClickListener {

    /**
     * Backing list for the rows; while null the list shows zero items.
     */
    private List<ElevatorBean> elevators;
    /**
     * Stored by setHourses; not read anywhere in this adapter.
     */
    private ArrayList<HouseBean> houses;
    /**
     * Used for resources and to start activities, so it must be able to launch activities.
     */
    private Context context;

    public AdapterRemoteList(Context context) {

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return elevators == null ? 0 : elevators.size();
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RemoteListViewHolder holder, final int position) {

        // Tags carry the bound position so the shared onClick can look up the elevator without one
        // listener per row.
        holder.itemView.setTag(position);//设置Tag
        holder.btn_moniter.setTag(position);//设置Tag
        holder.btn_read_write.setTag(position);//设置Tag
        holder.btn_moniter.setOnClickListener(this);
        holder.btn_read_write.setOnClickListener(this);
        holder.itemView.setOnClickListener(this);
        // Fails for an index outside the list, so the list must not shrink without the adapter
        // being notified.
        ElevatorBean bean = elevators.get(position);
        holder.tv_ele_id.setText(bean.getElevatorNumber());
        holder.tv_vendor_id.setText(bean.getVendorNumber());
        holder.tv_adds.setText(bean.getHousesName());
        holder.tv_phone.setText(bean.getTelPhone());
        // Only the exact flag "1", ignoring case, counts as active; any other value gets the grey,
        // unpressed look.
        if (bean.getActivateStatus().equalsIgnoreCase("1")) {
            holder.tv_ele_active.setTextColor(context.getResources().getColor(R.color.theme));
            holder.tv_ele_active.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_pressed3));
        } else {
            holder.tv_ele_active.setTextColor(context.getResources().getColor(R.color.gray_66));
            holder.tv_ele_active.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_normal3));
        }

        // Same "1" rule as the activation badge, applied to the debug flag.
        if (bean.getDebugStatus().equalsIgnoreCase("1")) {
            holder.tv_ele_debug.setTextColor(context.getResources().getColor(R.color.theme));
            holder.tv_ele_debug.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_pressed3));
        } else {
            holder.tv_ele_debug.setTextColor(context.getResources().getColor(R.color.gray_66));
            holder.tv_ele_debug.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_normal3));
        }
        //判断是否设置了监听器
        if (mOnItemClickListener != null) {
            // Replaces the adapter's listener set above on the row itself, so with an item
            // listener in place, row clicks go only to it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    // Reads the position at click time rather than the bound value, so it stays
                    // correct if rows moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        ElevatorBean bean;
        // Only the two buttons are handled; a row click reaching here matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_moniter:
                // The tag set during binding is the row position; e.g. a tap on row 3's monitor
                // button passes elevators.get(3).
                bean = elevators.get((int) view.getTag());
                intent = new Intent(context, ActMonitorActivity.class);
                intent.putExtra("data", bean);
                context.startActivity(intent);
                break;
            case R.id.btn_read_write:
                bean = elevators.get((int) view.getTag());
                intent = new Intent(context, ActReadAndWriteActivity.class);
                intent.putExtra("data", bean);
                context.startActivity(intent);
                break;
        }

    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RemoteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remote_list, parent, false);
        final RemoteListViewHolder holder = new RemoteListViewHolder(view);

        return holder;
    }

    /**
     * Keeps the caller's list itself; later changes to it show up in the adapter once it is
     * notified.
     */
    public void setDatas(List<ElevatorBean> elevators) {
        this.elevators = elevators;
    }

    public void setHourses(List<HouseBean> houses) {
        this.houses = (ArrayList<HouseBean>) houses;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * 设置Item点击监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
