/*
 * Keeps BLE scan results in a list and shows each device as a RecyclerView row with its name and
 * MAC address. The activity adds devices through addBleDevice or setBleDivices, and getItemCount
 * and onBindViewHolder read that same list. A tapped row passes its position to the registered
 * item listener only when the application reports no current connection. Otherwise a toast asks
 * the user to disconnect first.
 */
package com.zenvilin.uppercomputer.bluetooth.adapter;

import android.bluetooth.BluetoothDevice;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.bluetooth.viewholder.BleScanViewHolder;
import com.zenvilin.uppercomputer.listener.OnRecycleViewItemListener;
import com.zenvilin.uppercomputer.utils.StringUtil;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class BleScanAdapter extends RecyclerView.Adapter<BleScanViewHolder> {


    /**
     * Receives the adapter position of a tapped row; while it is unset, taps do nothing.
     */
    private OnRecycleViewItemListener itemListener;

    private BLEScanActivity context;
    private List<BluetoothDevice> divices;
    private static final String EXTRAS_DEVICE_ADDRESS = "EXTRAS_DEVICE_ADDRESS";
    private static final int BLE_CONNECT_CODE = 208;

    public BleScanAdapter(BLEScanActivity context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference, so later adds and removes change that list too.
     */
    public void setBleDivices(List<BluetoothDevice> divices) {
        this.divices = divices;
    }

    /**
     * Drops the list only when it holds at least one device; getItemCount then reports zero until
     * addBleDevice or getDevices creates a new list.
     */
    public void removeDevices() {
        if (divices != null && divices.size() > 0) {
            divices = null;
        }
    }

    /**
     * Skips null devices, devices with an empty address and any device whose address matches an
     * entry ignoring case, so "AA:BB" and "aa:bb" appear once.
     */
    public void addBleDevice(BluetoothDevice device) {
        if (divices == null) divices = new ArrayList<>();
        if (divices.contains(device)||device==null||StringUtil.isEmpty(device.getAddress())) return;
        for (BluetoothDevice devicetemp : divices) {
            if(devicetemp.getAddress().equalsIgnoreCase(device.getAddress()))
                return;
        }
        divices.add(device);
    }

    public void removeDevice(BluetoothDevice device) {
        if (divices == null) return;
        divices.remove(device);
    }

    public List<BluetoothDevice> getDevices() {
        if (divices == null) divices = new ArrayList<>();
        return divices;
    }

    @Override
    public BleScanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ble_search, parent, false);
        return new BleScanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BleScanViewHolder holder, int position) {
        // The click lambda captures this position, so a tap reports the position the row had when
        // it was last bound.
        final BluetoothDevice device = divices.get(position);
        if (device == null) return;
        // A device with no name shows an empty string instead of "null".
        holder.tv_divice.setText(device.getName() == null ? "" : device.getName());
        holder.tv_mac.setText(device.getAddress());
        holder.itemView.setOnClickListener(v -> {
            boolean isConnected = BaseApplication.getInstance().isConnected();
            if (!isConnected) {
                if (itemListener != null) itemListener.onItemListener(position);
            } else ToastUtils2.showToastText("已有蓝牙连接，请先断开连接！");

        });

    }

    @Override
    public int getItemCount() {
        return divices == null ? 0 : divices.size();
    }

    public void setOnItemClickListener(OnRecycleViewItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
