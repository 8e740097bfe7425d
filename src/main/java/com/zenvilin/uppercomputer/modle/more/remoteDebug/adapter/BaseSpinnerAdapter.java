/*
 * Single-choice list for drop-down popups, tracking the chosen row by position and redrawing it in
 * the theme colour with a checked icon. Tapping a different row moves the choice, redraws only the
 * old and new rows, and reports the item to whichever of the two listener types is set. Subclasses
 * fill in the row text, since this class sets only colour and icon.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder.RemoteSpinnerViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ElevatorTypeSelectListener;
import com.zenvilin.uppercomputer.listener.SelectListener;

public class BaseSpinnerAdapter<T extends Object> extends RecyclerView.Adapter<RemoteSpinnerViewHolder> {

    private Context context;
    /**
     * Position of the chosen row; -1 means none is chosen.
     */
    private int choosedId = -1;
    /**
     * Protected so subclasses can read the items when they set row text.
     */
    protected List<T> datas;

    public BaseSpinnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RemoteSpinnerViewHolder holder, final int position) {

        //显示选中与非选中状态
        if (choosedId == position) {
            holder.tv_spinner.setTextColor(context.getResources().getColor(R.color.theme));
            holder.iv_spinner.setImageResource(R.mipmap.icon_choosed);
        } else {
            holder.tv_spinner.setTextColor(context.getResources().getColor(R.color.gray_66));
            holder.iv_spinner.setImageResource(R.mipmap.icon_no_choose);
        }

        //点击事件
        holder.rl_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already chosen does nothing and fires no callback.
                if (choosedId != position) {
                    int olderId = choosedId;
                    choosedId = position;
                    // Skipped when nothing was chosen before. E.g. choice 2, tap row 5: rows 2 and
                    // 5 are redrawn, then the listeners get datas.get(5).
                    if (olderId >= 0)
                        notifyItemChanged(olderId);
                    notifyItemChanged(position);
                    if (listner != null)
                        listner.OnCallBack(datas.get(position));
                    // Both listeners can be set at once; each is told, the second also with the
                    // position.
                    if (listner2 != null)
                        listner2.OnCallBack(position, datas.get(position));
                }
            }
        });


    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RemoteSpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner_remote, parent, false);
        RemoteSpinnerViewHolder holder = new RemoteSpinnerViewHolder(view);
        return holder;
    }

    public void setData(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Does not redraw rows, so the caller must notify the adapter for the mark to show.
     */
    public void setChoosedId(int choosedId) {
        this.choosedId = choosedId;
    }

    private ElevatorTypeSelectListener listner;

    public void setOnItemClickListner(ElevatorTypeSelectListener listner) {
        this.listner = listner;
    }

    private SelectListener listner2;

    /**
     * Overload picked by the listener's type: this one also receives the position.
     */
    public void setOnItemClickListner(SelectListener listner) {
        this.listner2 = listner;
    }


}
