/*
 * Lists error groups in a popup, one row per group, showing the group's code joined directly to
 * its name. The row at clickedItem is drawn in the theme color and every other row in gray. A tap
 * on a row's text stores that row's position in clickedItem and passes it to the listener. The
 * adapter does not refresh itself after a tap, so the highlight moves only when the caller rebinds
 * the rows.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAnalysisGroupBean;
import com.zenvilin.uppercomputer.modle.errorinfo.viewholder.ErrorAnalysisPopViewHolder;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener2;

public class ErrorAnalysisPopAdapter extends RecyclerView.Adapter<ErrorAnalysisPopViewHolder> {
    private Context context;
    private List<ErrorAnalysisGroupBean> errors;

    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setClickedItem or a tap changes it.
     */
    private int clickedItem = 0;
    private ItemClickListener2 listner;

    public ErrorAnalysisPopAdapter(Context context, List<ErrorAnalysisGroupBean> errors) {
        this.context = context;
        this.errors = errors;
    }


    @Override
    public int getItemCount() {
        if (errors == null)
            return 0;
        return errors.size();
    }

    @Override
    public void onBindViewHolder(ErrorAnalysisPopViewHolder holder, final int position) {
        // The code and name are joined with no separator between them.
        holder.tv_error.setText(errors.get(position).getCode() + errors.get(position).getName());
        if (position == clickedItem) {
            holder.tv_error.setTextColor(context.getResources().getColor(R.color.theme));
        } else {
            holder.tv_error.setTextColor(context.getResources().getColor(R.color.gray_99));
        }
        holder.tv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知变化
                clickedItem = position;
                // A listener must be set through setOnItemClickListner before any row is tapped,
                // because this call is not guarded against null.
                listner.onItemClick(position);
            }
        });
    }

    @Override
    public ErrorAnalysisPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error_analysis_pop, parent, false);
        return new ErrorAnalysisPopViewHolder(view);
    }

    /**
     * Only stores the position; rows repaint with the new highlight on their next bind.
     */
    public void setClickedItem(int clickedItem) {
        this.clickedItem = clickedItem;
    }

    public void setOnItemClickListner(ItemClickListener2 listner) {
        this.listner = listner;
    }
}
