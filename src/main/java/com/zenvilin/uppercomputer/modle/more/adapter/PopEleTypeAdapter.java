/*
 * Shows ElevatorTypeBean names as buttons in a RecyclerView with a tap-to-toggle single choice
 * held in checkItem. onBindViewHolder styles a row as pressed or normal by comparing its position
 * with checkItem. The click handler either clears the choice or moves it, refreshes the affected
 * rows, and tells the ElevatorTypeSelectListener the new bean, or null when the choice is cleared.
 * setElevatorTypes supplies the list.
 */
package com.zenvilin.uppercomputer.modle.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorTypeBean;
import com.zenvilin.uppercomputer.modle.more.viewholder.PopEleTypeViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ElevatorTypeSelectListener;

/**
 * Description: 选择电梯型号
 */
public class PopEleTypeAdapter extends RecyclerView.Adapter<PopEleTypeViewHolder> {
    /**
     * -1 means no type is chosen. Otherwise it holds the adapter position of the chosen row.
     */
    private  int checkItem = -1;

    private List<ElevatorTypeBean> elevatorTypes;
    private Context context;
    private ElevatorTypeSelectListener listener;

    public PopEleTypeAdapter(Context context, ElevatorTypeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn before setElevatorTypes.
        return elevatorTypes == null ? 0 : elevatorTypes.size();
    }


    @Override
    public void onBindViewHolder(final PopEleTypeViewHolder holder, final int position) {
        holder.tv_ele_type.setText(elevatorTypes.get(position).getElevatorTypeName());

        // The chosen row gets theme-coloured text on the pressed background. Every other row gets
        // white text on the normal background.
        if (position == checkItem) {
            holder.tv_ele_type.setTextColor(context.getResources().getColor(R.color.theme));
            holder.tv_ele_type.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_pressed2));
        } else {
            holder.tv_ele_type.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_ele_type.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_normal2));
        }

        holder.tv_ele_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void  onClick(View v) {
                // Tapping the chosen row again clears the choice. The posted rebind sees -1 and
                // draws the row as normal, and the listener receives null.
                if (checkItem == position) {
                    notifyItemChanged(checkItem);
                    checkItem = -1;

                    if (listener != null) {
                        listener.OnCallBack(null);
                    }

                    return;
                }

                // With row 1 chosen and row 3 tapped, rows 1 and 3 refresh and the listener gets
                // the bean at 3. On the first choice oldPosition is -1, so only row 3 refreshes.
                int oldPosition = checkItem;
                checkItem = position;

                if (oldPosition >= 0) {
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(checkItem);

                if (listener != null) {
                    listener.OnCallBack(elevatorTypes.get(checkItem));
                }
            }
        });
    }

    @Override
    public PopEleTypeViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_eletype, parent, false);
        return new PopEleTypeViewHolder(itemView);
    }

    /**
     * Neither notifies the RecyclerView nor resets checkItem, so the caller must trigger a
     * refresh. A kept checkItem marks the same position in the new list.
     */
    public void setElevatorTypes(List<ElevatorTypeBean> elevatorTypes) {
        this.elevatorTypes = elevatorTypes;
    }

}
