/*
 * Renders a grid of floor numbers and highlights floors that have an active call of one kind,
 * chosen by the flag. Flag 1 reads each FloorBean's inner state, 2 its up state and 3 its down
 * state. The caller supplies the list through setCallFloor and the flag through setFlag. Neither
 * setter redraws anything, so the caller must notify the adapter afterwards.
 */
package com.zenvilin.uppercomputer.modle.systemstate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.systemstate.bean.FloorBean;
import com.zenvilin.uppercomputer.modle.systemstate.viewholder.CallElevatorViewHolder;

import java.util.List;

public class CallElevatorAdapter extends RecyclerView.Adapter<CallElevatorViewHolder> {
    private static final String TAG = "CallElevatorAdapter";
    private Context context;
    private List<FloorBean> floors;
    /**
     * Selects which FloorBean state drives the highlighting and defaults to 0. Any value other
     * than 1, 2 or 3 sets only the number text and leaves the background and text colour as they
     * were.
     */
    private int flag;

    public CallElevatorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return floors == null ? 0 : floors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CallElevatorViewHolder holder, int position) {
        FloorBean floor = floors.get(position);
        holder.itemFloor.setText(String.valueOf(floor.getFloor()));
        // A lit floor gets the light background with white text; an unlit one gets the normal
        // background with the 0xff5182ff text colour.
        switch (flag) {
            case 1://内呼
                holder.itemFloor.setBackgroundResource(floor.isInner() ? R.drawable.bg_call_elevator_floor_light : R.drawable.bg_call_elevator_floor_normal);
                holder.itemFloor.setTextColor(floor.isInner() ? Color.WHITE : 0xff5182ff);
                break;
            case 2:
                holder.itemFloor.setBackgroundResource(floor.isUp() ? R.drawable.bg_call_elevator_floor_light : R.drawable.bg_call_elevator_floor_normal);
                holder.itemFloor.setTextColor(floor.isUp() ? Color.WHITE : 0xff5182ff);
                break;
            case 3:
                holder.itemFloor.setBackgroundResource(floor.isDown() ? R.drawable.bg_call_elevator_floor_light : R.drawable.bg_call_elevator_floor_normal);
                holder.itemFloor.setTextColor(floor.isDown() ? Color.WHITE : 0xff5182ff);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public CallElevatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_elevator, parent, false);
        return new CallElevatorViewHolder(inflate);
    }

    /**
     * Keeps the given list by reference, so later changes to it appear on the next bind; null
     * makes the item count zero.
     */
    public void setCallFloor(List<FloorBean> floors) {
        this.floors = floors;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
