/*
 * Row holder for the remote-debug elevator list. It binds the whole item view and text fields for
 * elevator id, vendor id, active state, debug state, address and phone, plus the read/write and
 * monitor buttons. It only looks up views and sets no text or listeners itself.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

/*
* 远程调试中的 电梯清单 列表
* */
public class RemoteListViewHolder extends RecyclerView.ViewHolder {
    /**
     * 整个列表项
     */
    public View item_remote;

    public TextView tv_ele_id;

    public TextView tv_vendor_id;

    public TextView tv_ele_active;

    public TextView tv_ele_debug;
    /**
     * 读写按钮
     */
    public View btn_read_write;
    /**
     * 监控按钮
     */
    public View btn_moniter;
    /**
     * 地址说明
     */
    public TextView tv_adds;
    /**
     * 电话号码
     */
    public TextView tv_phone;

    public RemoteListViewHolder(View itemView) {
        super(itemView);
        // The root view itself is kept as item_remote, so a click on any part of the row can be
        // handled.
        item_remote = itemView;
        tv_ele_id = (TextView) itemView.findViewById(R.id.tv_ele_id);
        tv_vendor_id = (TextView) itemView.findViewById(R.id.tv_vendor_id);

        tv_ele_active = (TextView) itemView.findViewById(R.id.tv_ele_active);
        tv_ele_debug = (TextView) itemView.findViewById(R.id.tv_ele_debug);

        btn_read_write = itemView.findViewById(R.id.btn_read_write);
        btn_moniter = itemView.findViewById(R.id.btn_moniter);

        tv_adds = (TextView) itemView.findViewById(R.id.tv_adds);
        tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);

    }
}
