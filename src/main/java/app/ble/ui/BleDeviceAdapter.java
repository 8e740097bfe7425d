/*
 * Keeps a list of Bluetooth devices for a RecyclerView, skipping repeats and devices without an
 * address, and shows each device's name and address in an item_ble_search row. A tap on a row
 * passes its position to the registered listener only while BaseApplication reports no connection;
 * otherwise a toast is shown instead. The list is created lazily and clearDevices sets it back to
 * null, so getItemCount treats null as zero rows.
 */
package app.ble.ui;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener2;
import ui.holder.DeviceViewHolder;

/**
 * Ble Device Adapter
 */
public class BleDeviceAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
    private List<BluetoothDevice> devices;
    private ItemClickListener2 listener;
    private BLEScanActivity activity;

    public BleDeviceAdapter(BLEScanActivity activity) {
        this.activity = activity;
    }

    public void addBleDevice(BluetoothDevice bleDevice) {
        if (devices == null) {
            devices = new ArrayList<>();
        }
        // A device equal to a stored one is dropped here; the loop below also drops one whose
        // address matches a stored address ignoring case, so "aa:bb" is rejected once "AA:BB" is
        // stored.
        if (devices.contains(bleDevice)) {
            return;
        }

        if(bleDevice == null) return;
        // Every stored device therefore has an address, which the comparison loop below relies on.
        if(StringUtils2.isEmpty(bleDevice.getAddress())) return;

        for(BluetoothDevice temp : devices) {
            if(temp.getAddress().equalsIgnoreCase(bleDevice.getAddress())) return;
        }
        devices.add(bleDevice);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        final BluetoothDevice device = devices.get(position);
        if(device == null) {
            return;
        }
        // Devices with no reported name show an empty label instead of null.
        holder.divNameView.setText(device.getName() == null ? "" : device.getName());
        holder.macView.setText(device.getAddress());

        // The lambda captures the position from bind time, and that index is what the listener
        // receives.
        holder.itemLayout.setOnClickListener(view -> {
            if(!BaseApplication.getInstance().isConnected()) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            } else {
                ToastUtils2.showToastText("已有蓝牙连接，请先断开连接！");
            }
        });

    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ble_search, parent, false);
        return new DeviceViewHolder(holder);
    }

    public void removeDevice(BluetoothDevice bleDevice) {
        if(devices == null) {
            return;
        }

        devices.remove(bleDevice);
    }

    /**
     * Drops the reference instead of clearing the list, so a list given to setDevices or taken
     * from getDevices keeps its contents; an already empty list is left in place.
     */
    public void clearDevices() {
        if(devices == null || devices.size() <= 0) {
            return;
        }
        devices = null;
    }

    /**
     * Stores the caller's list itself, not a copy, and null is accepted.
     */
    public void setDevices(List<BluetoothDevice> devices) {
        this.devices = devices;
    }

    /**
     * Never returns null, and it returns the adapter's own list, so changes made to it change the
     * rows.
     */
    public List<BluetoothDevice> getDevices() {
        if (devices == null) {
            devices = new ArrayList<>();
        }
        return devices;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    public void setOnItemClickListener(ItemClickListener2 listener) {
        this.listener = listener;
    }
}
