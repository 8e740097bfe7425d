/*
 * Caches the file-name label and check icon for one row of a file-picking list. They are looked up
 * once when the row is created and reused on every bind.
 */
package com.zenvilin.uppercomputer.modle.parameter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class SelectFileViewHolder extends RecyclerView.ViewHolder{

    public TextView tvFileName;
    public ImageView ivCheck;
    public View itemView;

    public SelectFileViewHolder(View itemView) {
        super(itemView);
        tvFileName = itemView.findViewById(R.id.tv_filename);
        ivCheck = itemView.findViewById(R.id.iv_check);
        this.itemView = itemView;
    }
}
