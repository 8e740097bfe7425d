/*
 * Backs a list view of Bluetooth devices held as BluetoothBean items in one mutable list. Callers
 * fill the list through setDatas, addDatas or addData, and each of these calls
 * notifyDataSetChanged so the view redraws. Only addData skips a bean whose MAC equals one already
 * present. getView inflates or recycles a row through ViewHolder and shows either a header row
 * (when the bean has a title) or a name/MAC row. Taps on the name/MAC row go to the registered
 * Listener.
 */
package com.zenvilin.printtools.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvilin.printtools.bean.BluetoothBean;
import com.zenvilin.uppercomputer.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {

    private List<BluetoothBean> datas;
    private Context mContext;

    public List<BluetoothBean> getDatas() {
        return datas;
    }

    public DeviceAdapter(List<BluetoothBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    public DeviceAdapter(Context mContext) {
        this.datas = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list itself, so later outside changes show only after another notify;
     * datas must not be null, since getCount and getView dereference it.
     */
    public void setDatas(List<BluetoothBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends with no MAC check, so duplicates can enter here; a null or empty list changes
     * nothing and triggers no redraw.
     */
    public void addDatas(List<BluetoothBean> list) {
        if (list != null && list.size() > 0) {
            this.datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addData(BluetoothBean bean) {
        if (null != bean) {
            // Linear scan for a matching MAC; when either MAC is null the pair counts as
            // different, so a bean without a MAC is always added.
            for (BluetoothBean serviceAddBean : datas) {
                if (null != serviceAddBean.getMac() && null != bean.getMac()) {
                    if (serviceAddBean.getMac().equals(bean.getMac())) {
                        return;
                    }
                }
            }

            datas.add(bean);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BluetoothBean bean = datas.get(position);
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.bluetooth_device_name_item, parent, false);
            holder.llTitle = view.findViewById(R.id.ll_title);
            holder.tvTitle = view.findViewById(R.id.tv_title);
            holder.ivIcon = view.findViewById(R.id.iv_icon);
            holder.tvBluetoothName = view.findViewById(R.id.tv_bluetooth_name);
            holder.tvBluetoothMac = view.findViewById(R.id.tv_bluetooth_mac);
            holder.vLine = view.findViewById(R.id.view_line);
            holder.rlInfo = view.findViewById(R.id.rl_info);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Set on every bind rather than only at inflate, because a recycled row must report its
        // current bean and position.
        holder.rlInfo.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnItemClickListener(bean, position);
            }
        });

        // A non-empty title marks a section header: only the title block shows, and the device
        // block, with its click listener, is hidden.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.rlInfo.setVisibility(View.GONE);
            holder.tvTitle.setText(bean.getTitle());
        } else {
            holder.llTitle.setVisibility(View.GONE);
            holder.rlInfo.setVisibility(View.VISIBLE);
            holder.tvBluetoothName.setText(bean.getName());
            holder.tvBluetoothMac.setText(bean.getMac());
            // The divider is hidden only under the last row; with 5 items, position 4 hides it.
            // Both branches set visibility so a recycled row keeps no stale state.
            if (position == datas.size() - 1) {
                holder.vLine.setVisibility(View.GONE);
            } else {
                holder.vLine.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it stays null.
     */
    public Listener listener;

    public void setOnItemClickListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void OnItemClickListener(BluetoothBean bean, int position);
    }

    public class ViewHolder {
        LinearLayout llTitle;
        TextView tvTitle;
        ImageView ivIcon;
        TextView tvBluetoothName;
        TextView tvBluetoothMac;
        View vLine;
        RelativeLayout rlInfo;
    }

}
