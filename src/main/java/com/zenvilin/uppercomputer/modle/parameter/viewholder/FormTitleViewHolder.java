/*
 * Holds header views for a form with real-time and compare-file columns, plus a RecyclerView.
 * Nothing here fills the fields, so the caller assigns each one.
 */
package com.zenvilin.uppercomputer.modle.parameter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FormTitleViewHolder {

    public TextView tvTitleRealTimeData;
    public TextView rlTitleCompareFile;
    public RecyclerView recyclerView;
    public View line1;
    public View line2;
    public View titleView1;
    public View titleView2;
}
