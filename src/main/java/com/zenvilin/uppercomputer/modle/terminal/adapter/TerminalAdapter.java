/*
 * RecyclerView adapter that shows one row per TerminalBean, with the name, the description, a high
 * or low level icon and a valid or invalid icon. The list is handed in through setTerminalParams
 * and is read directly on every bind. This adapter calls no notify method itself, so a caller that
 * replaces the list must refresh the view.
 */
package com.zenvilin.uppercomputer.modle.terminal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalBean;
import com.zenvilin.uppercomputer.modle.terminal.viewholder.TerminalViewHolder;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import java.util.List;

public class TerminalAdapter extends RecyclerView.Adapter<TerminalViewHolder> {

    private List<TerminalBean> terminalParams;
    /**
     * Scratch reference that each bind overwrites; between calls it only holds the last bound
     * item.
     */
    private TerminalBean bean;

    @Override
    public int getItemCount() {
        // If the list was never set, the adapter reports zero rows instead of throwing a
        // NullPointerException.
        return terminalParams == null ? 0 : terminalParams.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TerminalViewHolder holder, int position) {
        if (terminalParams != null && terminalParams.get(position) != null) {
            bean = terminalParams.get(position);
            holder.tvTerminal.setText(bean.getName());
            holder.tvTerminalDes.setText(bean.getDescribe());
            // Input terminals ("X..." described as input) show the inverted level
            if (bean.isLevel()){
                // Worked example: level true, a description containing the input marker and a name
                // such as "X3" give the low icon, and if any part is missing or does not match,
                // the icon is high. The else branch mirrors this, so the same bean with level
                // false gives the high icon.
                if (StringUtils2.isEmpty(bean.getDescribe())||!bean.getDescribe().contains("输入")
                        ||StringUtils2.isEmpty(bean.getName())||!bean.getName().startsWith("X")){
                    holder.tvTerminalLevel.setImageResource(R.mipmap.icon_high_level);
                }else {
                    holder.tvTerminalLevel.setImageResource(R.mipmap.icon_low_level);
                }
            }else{
                if (!StringUtils2.isEmpty(bean.getDescribe())&&bean.getDescribe().contains("输入")
                        &&!StringUtils2.isEmpty(bean.getName())&&bean.getName().startsWith("X")){
                    holder.tvTerminalLevel.setImageResource(R.mipmap.icon_high_level);
                }else {
                    holder.tvTerminalLevel.setImageResource(R.mipmap.icon_low_level);
                }
            }
            boolean isValid = bean.isValid();
            holder.tvTerminalValid.setImageResource(isValid ? R.mipmap.icon_effective : R.mipmap.icon_invalid);
        }
    }

    @NonNull
    @Override
    public TerminalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terminal, parent, false);
        return new TerminalViewHolder(view);
    }

    public void setTerminalParams(List<TerminalBean> terminalParams) {
        this.terminalParams = terminalParams;
    }
}
