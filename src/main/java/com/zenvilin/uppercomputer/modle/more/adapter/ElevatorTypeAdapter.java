/*
 * Shows ElevatorTypeBean names in a RecyclerView with a tap-to-toggle single choice held in
 * checkedItem. onBindViewHolder draws the name and a chosen or not-chosen icon by comparing its
 * position with checkedItem. The icon's click handler moves or clears the choice, refreshes the
 * affected rows, and passes a newly chosen bean to the ElevatorTypeSelectListener.
 */
package com.zenvilin.uppercomputer.modle.more.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorTypeBean;
import com.zenvilin.uppercomputer.modle.more.viewholder.EleTypeViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ElevatorTypeSelectListener;

/**
 * Description: 电梯类型的列表
 */
public class ElevatorTypeAdapter extends RecyclerView.Adapter<EleTypeViewHolder> {
    private List<ElevatorTypeBean> elevatorTypes;
    /**
     * -1 means nothing is chosen. Otherwise it holds the adapter position of the chosen row.
     */
    private int checkedItem = -1;
    private ElevatorTypeSelectListener listener;

    public ElevatorTypeAdapter(List<ElevatorTypeBean> elevatorTypes, ElevatorTypeSelectListener listener) {
        this.elevatorTypes = elevatorTypes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Assumes the list given to the constructor is non-null.
        return elevatorTypes.size();
    }

    @Override
    public void onBindViewHolder(final EleTypeViewHolder holder, final int position) {
        holder.tv_elevator_type.setText(elevatorTypes.get(position).getElevatorTypeName());
        if (checkedItem == position) {
            holder.iv_choose.setImageResource(R.mipmap.icon_choosed);
        } else {
            holder.iv_choose.setImageResource(R.mipmap.icon_no_choose);
        }

        holder.iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen icon again clears the choice. The refresh runs later, so the
                // rebind already sees -1 and shows the empty icon. The listener is not called in
                // this case.
                if (checkedItem == position) {
                    notifyItemChanged(checkedItem);

                    checkedItem = -1;

                    return;
                }

                // With row 2 chosen and row 5 tapped, rows 2 and 5 both refresh and the listener
                // gets the bean at 5. On the first choice oldPosition is -1, so only the tapped
                // row refreshes.
                int oldPosition =checkedItem;
                checkedItem = position;

                if (oldPosition >= 0) {
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(position);

                if (listener != null) {
                    listener.OnCallBack(elevatorTypes.get(position));
                }
            }
        });
    }


    @Override
    public EleTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elevator_type, parent, false);
        return new EleTypeViewHolder(itemView);
    }
}
