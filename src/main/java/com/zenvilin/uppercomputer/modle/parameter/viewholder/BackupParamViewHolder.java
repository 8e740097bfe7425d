/*
 * Caches the views of one row in a list of backup files: the file name and creation-time labels,
 * and the delete, download, share and view-file buttons. Lookups happen once in the constructor,
 * so the binding code can read these public fields instead of calling findViewById on every bind.
 */
package com.zenvilin.uppercomputer.modle.parameter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class BackupParamViewHolder extends RecyclerView.ViewHolder{

    public TextView tvFilename;
    public TextView tvCreateTime;
    public LinearLayout btnDelete;
    public LinearLayout btnDownLoad;
    public LinearLayout btnShare;
    public RelativeLayout btnViewFile;
    /**
     * This field has the same name as the itemView inherited from RecyclerView.ViewHolder and
     * holds the same row view.
     */
    public View itemView;

    public BackupParamViewHolder(View itemView) {
        super(itemView);
        tvFilename = itemView.findViewById(R.id.tv_filename);
        tvCreateTime = itemView.findViewById(R.id.tv_create_time);
        btnDelete = itemView.findViewById(R.id.btn_delete);
        btnDownLoad = itemView.findViewById(R.id.btn_download);
        btnShare = itemView.findViewById(R.id.btn_share);
        btnViewFile = itemView.findViewById(R.id.btn_view_file);
        this.itemView = itemView;
    }
}
