/*
 * Holds one path-bar item's views: the clickable area item_dir, which gets FilePathAdapter's click
 * handler, and the TextView showing the segment name.
 */
package com.zenvilin.uppercomputer.modle.more.filebrower.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class FilePathViewHolder extends RecyclerView.ViewHolder {
    public View item_dir;
    public TextView tv_file_name;

    public FilePathViewHolder(@NonNull View itemView) {
        super(itemView);
        item_dir = itemView.findViewById(R.id.item_dir);
        tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
    }
}
