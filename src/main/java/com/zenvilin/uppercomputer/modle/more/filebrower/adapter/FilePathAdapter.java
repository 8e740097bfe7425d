/*
 * Shows the current directory as a row of path segments, one item per segment, with the first item
 * labelled as the root. setFileDir splits a path into these segments. Tapping a segment rebuilds
 * the path up to that segment and reports it through the listener. It then resets the adapter to
 * that path and redraws, so the bar shortens to the chosen ancestor.
 */
package com.zenvilin.uppercomputer.modle.more.filebrower.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.filebrower.viewholder.FilePathViewHolder;

import com.zenvilin.uppercomputer.listener.ElevatorTypeSelectListener;

public class FilePathAdapter extends RecyclerView.Adapter<FilePathViewHolder> {
    private ElevatorTypeSelectListener listener;
    /**
     * Last path given to setFileDir; if the same path comes again, ignoring case, dirList is left
     * unchanged.
     */
    private String currentDir;
    /**
     * Segments of currentDir split on "/". For "/sdcard/Download" this is ["", "sdcard",
     * "Download"], and the leading empty string becomes the root item.
     */
    private String[] dirList;

    @Override
    public int getItemCount() {
        return dirList == null ? 0 : dirList.length;
    }

    @Override
    public void onBindViewHolder(@NonNull FilePathViewHolder holder, int position) {
        holder.tv_file_name.setText(position == 0 ? "根目录" : dirList[position]);
        holder.item_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前目录不响应点击
                if (position == dirList.length - 1 && dirList.length != 1)
                    return;
                if (listener != null) {
                    StringBuffer path = new StringBuffer();
                    // Joins segments 0..position with "/". In the example above, tapping position
                    // 1 gives "" + "/" + "sdcard" with no trailing slash, so "/sdcard". Tapping
                    // position 0 gives "/".
                    for (int i = 0; i < position + 1; i++) {
                        path.append(dirList[i]);
                        if (i != position || position == 0)
                            path.append("/");
                    }
                    listener.OnCallBack(path.toString());
                    setFileDir(path.toString());
                    notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public FilePathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_path, parent, false);
        return new FilePathViewHolder(view);
    }

    public void setFileDir(String currentDir) {
        if (this.currentDir != null && this.currentDir.equalsIgnoreCase(currentDir))
            return;
        this.currentDir = currentDir;
        if (!currentDir.equalsIgnoreCase("/")) {
            dirList = currentDir.split("/");
        } else {
            dirList = new String[]{""};
        }
    }

    public void setOnOpenDirListener(ElevatorTypeSelectListener listener) {
        this.listener = listener;
    }
}
