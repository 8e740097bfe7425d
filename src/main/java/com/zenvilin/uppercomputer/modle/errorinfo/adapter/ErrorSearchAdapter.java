/*
 * Lists error records as rows showing each record's id and a formatted error code, and reports row
 * taps by position. The list comes from setData and is held by reference. A tap reaches the
 * listener only when one has been set.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;
import com.zenvilin.uppercomputer.modle.errorinfo.viewholder.ErrorSearchViewHolder;
import com.zenvilin.uppercomputer.utils.HexUtils;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener;

/**
 * 故障码查询界面的适配器
 */
public class ErrorSearchAdapter extends RecyclerView.Adapter<ErrorSearchViewHolder> {
    private List<ErrorInfoBean> errors;
    private ItemClickListener listner;

    @Override
    public int getItemCount() {
        if (errors == null)
            return 0;

        return errors.size();
    }

    /**
     * The code string must start with four hex characters, or substring or parseInt throws. The
     * first two are printed in decimal after "Er", then a dot, then the next two plus one, passed
     * through HexUtils.padLeft with 2. For example, "0A0F" gives 0x0A = 10 and 0x0F + 1 = 16, so
     * "Er10.16".
     */
    @Override
    public void onBindViewHolder(ErrorSearchViewHolder holder, final int position) {
        //显示数据
        ErrorInfoBean errorInfoBean = errors.get(position);
        //数据格式化
        String code = "Er" + Integer.parseInt(errorInfoBean.getCode().substring(0, 2), 16) + "." + HexUtils.padLeft(2, String.valueOf(Integer.parseInt(errorInfoBean.getCode().substring(2, 4), 16) + 1));
        // The number column shows the record's id, not its position in the list.
        holder.tv_error_number.setText(String.valueOf(errors.get(position).getId()));
        holder.tv_error_code.setText(code);
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is ignored.
                if (listner != null)
                    listner.onItemClickListener(position);
            }
        });
    }

    @Override
    public ErrorSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error_query, parent, false);
        return new ErrorSearchViewHolder(view);
    }

    /**
     * Stores the list without copying it; the caller must notify the adapter to redraw.
     */
    public void setData(List<ErrorInfoBean> errors) {
        this.errors = errors;
    }


    /**
     * 初始化监听器
     */
    public void setOnItemClickListner(ItemClickListener listner) {
        this.listner = listner;
    }
}
