/*
 * Shows one checkable toggle per floor for inner calls. When an unlit floor is checked while
 * Bluetooth is connected, it sends that floor's call command. callForLift clears the shared
 * CommandQueue singleton, fills it with five copies of one frame and starts it. Each request's
 * InnerCallBleCallBack performs the send in onBackground and, once the queue reports empty, asks
 * the OnRefreshLightListener to refresh the lights with type 0.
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
import com.zenvilin.uppercomputer.modle.systemstate.viewholder.InnerCallViewHolder;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;
import com.zenvilin.uppercomputer.listener.OnRefreshLightListener;
import protocol.CommandBuilder;
import com.zenvilin.uppercomputer.bluetooth.CommandQueue;
import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

public class SysStateInnerCallAdapter extends RecyclerView.Adapter<InnerCallViewHolder> {
    private static final String TAG = "SysStateOutterCallAdapter";
    private Context context;
    private List<FloorBean> floors;
    /**
     * Kept in a field so the callbacks can check how many requests remain; it is reassigned on
     * every call.
     */
    private CommandQueue queue;
    public OnRefreshLightListener onRefreshLightListener;

    public SysStateInnerCallAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return floors == null ? 0 : floors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InnerCallViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tv_floor_inner.setText(String.valueOf(floors.get(position).getFloor()));
        // The listener is removed before setChecked, so restoring state on a recycled holder
        // cannot fire a call for the wrong floor.
        holder.tv_floor_inner.setOnCheckedChangeListener(null);
        holder.tv_floor_inner.setChecked(floors.get(position).isInner());
        // A lit floor cannot be tapped again, so only unlit floors can start a call.
        holder.tv_floor_inner.setClickable(!floors.get(position).isInner());

        // Without a connection no listener is attached, which leaves the toggle inert.
        if (!BaseApplication.getInstance().isConnected()) {
            holder.tv_floor_inner.setClickable(false);
            return;
        }

        holder.tv_floor_inner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // position + 1 is the floor number when the list comes from initFloor, which
                    // numbers floors from 1. The toggle is then locked until the next bind.
                    callForLift(position + 1);
                }
                holder.tv_floor_inner.setClickable(false);
            }
        });
    }

    @NonNull
    @Override
    public InnerCallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_call, parent, false);
        return new InnerCallViewHolder(inflate);
    }

    public void setInnerCallFloor(int count) {
        floors = initFloor(count);
    }

    public void setInnerCallFloor(List<FloorBean> floors) {
        this.floors = floors;
    }

    /**
     * Reuses the existing list object, so a list passed earlier to setInnerCallFloor(List) is
     * cleared and refilled. A count of zero or less yields an empty list, and the adapter is not
     * notified.
     */
    private List<FloorBean> initFloor(int count) {
        if (floors == null) floors = new ArrayList<>();
        floors.clear();
        for (int i = 1; i <= count; i++) {
            floors.add(new FloorBean(i));
        }
        return floors;
    }

    private void callForLift(int floor) {
        if (!BaseApplication.getInstance().isConnected()) {
            ToastUtils2.showToastText("蓝牙未连接");
            return;
        }
        queue = CommandQueue.getInstance();
        // Clearing drops any requests still pending in the singleton queue before the five new
        // copies are added.
        queue.clear();

        for (int i = 0; i < 5; i++) {
            BleRequest request = new BleRequest();
            InnerCallBleCallBack callBack = new InnerCallBleCallBack();
            callBack.floor = floor;
            callBack.setAction(4004);
            request.setCallBack(callBack);
            // 内呼
            String command = "2000a026";
            // Integer.toHexString encodes the floor, e.g. floor 12 becomes "c". The result goes
            // through HexUtils.padLeft with width 8 and becomes the frame's data.
            String frame = CommandBuilder.buildDataFrame(command, 1, HexUtils.padLeft(8, Integer.toHexString(floor)));
            request.setCommand(frame);
            queue.add(frame, request);
        }

        queue.start();
    }

    public void setRefreshLightListener(OnRefreshLightListener onRefreshLightListener) {
        this.onRefreshLightListener = onRefreshLightListener;
    }

    class InnerCallBleCallBack extends BleCallBack {
        public int floor;

        @Override
        public void onBackground(BleRequest request) {
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());

            // The light refresh is reported only when a request runs while the queue reports zero
            // size and a listener is registered.
            if (queue.size() == 0 && onRefreshLightListener != null) {
                onRefreshLightListener.onRefreshLight(floor, 0);

            }
        }

        @Override
        public void onSuccess(BleResult result) {
        }

        @Override
        public void onFailure(BleError error) {
            ToastUtils2.showToastText("onFailure：召梯失败！");
        }
    }

}
