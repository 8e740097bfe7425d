/*
 * Shows each floor with an up toggle and a down toggle for outer calls, hiding the down toggle on
 * floor 1 and the up toggle on the top floor. Checking a toggle while Bluetooth is connected calls
 * callForLift with that direction's command code. callForLift clears the shared CommandQueue
 * singleton, queues five copies of one frame and starts it. Each request's OuterCallBleCallBack
 * sends the frame through the BLE service in onBackground. When the queue reports empty, it
 * notifies the OnRefreshLightListener with type 1. Floors come from setOutCallFloor, either as a
 * count or as a ready list.
 */
package com.zenvilin.uppercomputer.modle.systemstate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.modle.systemstate.bean.FloorBean;
import com.zenvilin.uppercomputer.modle.systemstate.viewholder.OutterCallViewHolder;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;
import com.zenvilin.uppercomputer.listener.OnRefreshLightListener;
import protocol.CommandBuilder;
import com.zenvilin.uppercomputer.bluetooth.CommandQueue;
import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

public class SysStateOutterCallAdapter extends RecyclerView.Adapter<OutterCallViewHolder> {
    private static final String TAG = "SysStateOutterCallAdapter";
    private Context context;
    private List<FloorBean> floors;
    /**
     * Kept in a field so the callbacks can check how many requests remain; it is reassigned on
     * every call.
     */
    private CommandQueue queue;
    public OnRefreshLightListener onRefreshLightListener;

    public SysStateOutterCallAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return floors == null ? 0 : floors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OutterCallViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_floor.setText(String.valueOf(floors.get(position).getFloor()));

        /**
         * 1楼没有下呼，只检查楼层大于1的楼层是否可下呼
         * 最高楼层没有上呼，只有楼层不为最高的才检查上呼状态
         */
        if (floors.get(position).getFloor() == 1) {
            holder.iv_floor_down.setVisibility(View.GONE);
        } else {
            holder.iv_floor_down.setVisibility(View.VISIBLE);
        }
        // The top floor is taken as the one whose number equals the item count, which holds for
        // lists from initFloor. With 10 floors, floor 1 shows only up and floor 10 only down. With
        // a single floor, the count check keeps up visible.
        if (floors.get(position).getFloor() == getItemCount() && getItemCount() != 1) {
            holder.iv_floor_up.setVisibility(View.GONE);
        } else {
            holder.iv_floor_up.setVisibility(View.VISIBLE);
        }
        // Both listeners are detached before setChecked, so restoring a recycled holder's state
        // cannot send a call.
        holder.iv_floor_down.setOnCheckedChangeListener(null);
        holder.iv_floor_up.setOnCheckedChangeListener(null);
        holder.iv_floor_down.setChecked(floors.get(position).isDown());
        holder.iv_floor_up.setChecked(floors.get(position).isUp());

        // A direction that is already lit is locked against repeat taps.
        holder.iv_floor_down.setClickable(!floors.get(position).isDown());
        holder.iv_floor_up.setClickable(!floors.get(position).isUp());


        // When disconnected, both toggles stay locked and no listener is attached.
        if (!BaseApplication.getInstance().isConnected()) {
            holder.iv_floor_down.setClickable(false);
            holder.iv_floor_up.setClickable(false);
            return;
        }

        holder.iv_floor_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The floor number is position + 1, matching initFloor's numbering from 1. The
                    // toggle is locked afterwards whether it was checked or unchecked.
                    callForLift("2000a014", position + 1);
                }
                holder.iv_floor_up.setClickable(false);
            }
        });

        holder.iv_floor_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    callForLift("2000a016", position + 1);
                }
                holder.iv_floor_down.setClickable(false);
            }
        });
    }

    @NonNull
    @Override
    public OutterCallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_out_call, parent, false);
        return new OutterCallViewHolder(inflate);
    }


    public void setOutCallFloor(int count) {
        floors = initFloor(count);
    }

    public void setOutCallFloor(List<FloorBean> floors) {
        this.floors = floors;
    }

    /**
     * Refills the existing list object in place, so a list given earlier to setOutCallFloor(List)
     * is cleared. A count of zero or less leaves it empty, and no redraw is triggered.
     */
    private List<FloorBean> initFloor(int count) {
        if (floors == null) floors = new ArrayList<>();
        floors.clear();
        for (int i = 1; i <= count; i++) {
            floors.add(new FloorBean(i));
        }
        return floors;
    }

    private void callForLift(String code, int floor) {
        if (!BaseApplication.getInstance().isConnected()) {
            ToastUtils2.showToastText("蓝牙未连接");
            return;
        }
        queue = CommandQueue.getInstance();
        // Clearing the singleton queue discards any requests still pending there before the five
        // new copies are added.
        queue.clear();

        for (int i = 0; i < 5; i++) {
            BleRequest request = new BleRequest();
            OuterCallBleCallBack callBack = new OuterCallBleCallBack();
            callBack.setAction(4005);
            callBack.floor = floor;
            request.setCallBack(callBack);
            //外呼
            String frame = CommandBuilder.buildDataFrame(code, 1, HexUtils.padLeft(8, Integer.toHexString(floor)));
            request.setCommand(frame);
            queue.add(frame, request);
        }

        queue.start();
    }

    class OuterCallBleCallBack extends BleCallBack {
        public int floor;

        @Override
        public void onBackground(BleRequest request) {
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());

            // The refresh passes 1 where the inner adapter passes 0. It fires only if the queue
            // reports zero size when this request runs and a listener is set.
            if (queue.size() == 0 && onRefreshLightListener != null) {
                onRefreshLightListener.onRefreshLight(floor, 1);

            }
        }

        @Override
        public void onSuccess(BleResult result) {
            String commandType = result.getResult().substring(12, 20);
            boolean areEqual = commandType.equalsIgnoreCase("2000a016");
        }

        @Override
        public void onFailure(BleError error) {
            ToastUtils2.showToastText("onFailure：召梯失败！");
        }
    }

    public void setRefreshLightListener(OnRefreshLightListener onRefreshLightListener) {
        this.onRefreshLightListener = onRefreshLightListener;
    }

}
