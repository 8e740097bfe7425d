/*
 * Shows a list of analysis entries, each row holding a reason text and a method text taken from
 * the list given to setAnalysisData. Until data is set the row count is zero. Null entries, and
 * null or empty texts, are written as empty strings so that a recycled row never keeps text from
 * an earlier binding.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAnalysisBean;
import com.zenvilin.uppercomputer.modle.errorinfo.viewholder.ErrorInfoAnalysisViewHolder;

import java.util.List;

public class ErrorInfoAnalysisAdapter extends RecyclerView.Adapter<ErrorInfoAnalysisViewHolder> {
    private List<ErrorAnalysisBean> analysis;

    @Override
    public int getItemCount() {
        if (analysis == null)
            return 0;
        return analysis.size();
    }

    @Override
    public void onBindViewHolder(ErrorInfoAnalysisViewHolder holder, int position) {
        // position is always below getItemCount, so the list is non-null here.
        ErrorAnalysisBean analysisBean = analysis.get(position);
        // A null entry shows an empty row.
        if (analysisBean == null) {
            holder.tv_error_reason.setText("");
            holder.tv_error_way.setText("");
            return;
        }
        // Null or empty text shows as an empty view.
        if (!TextUtils.isEmpty(analysisBean.getReason()))
            holder.tv_error_reason.setText(analysisBean.getReason());
        else
            holder.tv_error_reason.setText("");
        // The method text follows the same rule as the reason text: null or empty gives an empty
        // view.
        if (!TextUtils.isEmpty(analysisBean.getMethod()))
            holder.tv_error_way.setText(analysisBean.getMethod());
        else
            holder.tv_error_way.setText("");
    }

    @Override
    public ErrorInfoAnalysisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_errorinfo_analysis, parent, false);
        return new ErrorInfoAnalysisViewHolder(view);
    }

    /**
     * Keeps the list reference without copying it; the caller must notify the adapter for rows to
     * redraw.
     */
    public void setAnalysisData(List<ErrorAnalysisBean> analysis) {
        this.analysis = analysis;
    }
}
