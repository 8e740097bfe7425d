/*
 * Caches the views of one file-list row for IconifiedTextListAdapter: the entry icon, its name and
 * the marker image that shows folder, chosen, unchosen or blocked state. btnItem is the whole row
 * view, so a tap anywhere on the row triggers the adapter's click handling.
 */
package com.zenvilin.uppercomputer.modle.more.filebrower.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class IconifiedViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivFileBrower;
    public TextView tvFileBrower;
    public ImageView ivFileCheck;
    public View btnItem;

    public IconifiedViewHolder(@NonNull View itemView) {
        super(itemView);
        ivFileBrower = (ImageView) itemView.findViewById(R.id.iv_file_brower);
        tvFileBrower = (TextView) itemView.findViewById(R.id.tv_file_brower);
        ivFileCheck = (ImageView) itemView.findViewById(R.id.iv_file_check);
        btnItem = itemView;
    }
}
