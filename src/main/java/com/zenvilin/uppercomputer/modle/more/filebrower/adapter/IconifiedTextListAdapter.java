/*
 * Lists the entries of one directory, as loaded by FileBrowerUtile.openFiles for mCurrentDir and
 * targetType, and lets the user pick a single file or step into a folder. Each row shows the
 * entry's icon and name plus a marker: an arrow for folders, and for files a chosen, unchosen or
 * blocked mark. A tap on a selectable row reports its path to the confirm callback. It then either
 * moves the single selection to that file or loads the folder as the new current directory. Every
 * reload clears the selection, since lastClickedItem indexes the old list.
 */
package com.zenvilin.uppercomputer.modle.more.filebrower.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.filebrower.FileBrowerUtile;
import com.zenvilin.uppercomputer.modle.more.filebrower.IconifiedBean;
import com.zenvilin.uppercomputer.modle.more.filebrower.viewholder.IconifiedViewHolder;

import com.zenvilin.uppercomputer.listener.ConfirmCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IconifiedTextListAdapter extends RecyclerView.Adapter<IconifiedViewHolder> {
    private List<IconifiedBean> mItems = new ArrayList<IconifiedBean>();
    private Context mContext;

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ConfirmCallback onComfireListener;
    /**
     * Position of the selected file in mItems; at most one file is marked at a time.
     */
    private int lastClickedItem = -1;//默认是-1，不选

    private String mCurrentDir;
    private String[] targetType;

    public IconifiedTextListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull IconifiedViewHolder holder, int position) {
        holder.tvFileBrower.setText(mItems.get(position).getText());
        holder.ivFileBrower.setImageDrawable(mItems.get(position)
                .getIcon());
        if (mItems.get(position).isDir()) {
            holder.ivFileCheck.setImageResource(R.mipmap.icon_next);
        } else {
            if (mItems.get(position).isSelectable()) {
                if (position == lastClickedItem)
                    holder.ivFileCheck.setImageResource(R.mipmap.icon_choosed);
                else
                    holder.ivFileCheck.setImageResource(R.mipmap.icon_no_choose);
            } else {
                holder.ivFileCheck.setImageResource(R.mipmap.icon_cant_choose);
            }
        }

        holder.btnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is mCurrentDir and the entry name joined with no separator added, so
                // mCurrentDir has to end in one for this to name the entry.
                String path = mCurrentDir + mItems.get(position).getText();

                if (position == lastClickedItem)
                    return;
                if (!mItems.get(position).isSelectable())
                    return;
                // The callback fires before the existence check, so it also receives folder paths
                // and paths that no longer exist.
                if (onComfireListener != null)
                    onComfireListener.onComfire(path);
                if (new File(path).exists() && !new File(path).isDirectory()) {
                    // Redraws both the newly chosen row and the previously chosen one, if any, so
                    // only one check mark is shown.
                    notifyItemChanged(position);
                    if (lastClickedItem >= 0)
                        notifyItemChanged(lastClickedItem);
                    lastClickedItem = position;
                } else if (new File(path).exists()) {
                    openNextDir(path);
                }
            }
        });
    }

    @NonNull
    @Override
    public IconifiedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_brower, parent, false);
        return new IconifiedViewHolder(view);
    }

    private void openNextDir(String path) {
        mCurrentDir = path;
        lastClickedItem = -1;
        Log.d("Iconified", "mCurrentDir:" + mCurrentDir);
        mItems = FileBrowerUtile.openFiles(mContext, mCurrentDir, targetType, 1);
        if (mItems != null) {
            Log.d("Iconified", "mCurrentDir size:" + mItems.size());
        }
        this.notifyDataSetChanged();
    }

    public void setCurrentDir(String path) {
        mCurrentDir = path;
        // Reloads the list but, unlike openNextDir, does not call notifyDataSetChanged. targetType
        // must be set beforehand to take part in this load.
        setListItems(FileBrowerUtile.openFiles(mContext, mCurrentDir, targetType,1));
    }

    private void setListItems(List<IconifiedBean> mItem) {
        mItems = mItem;
        lastClickedItem = -1;
    }

    /**
     * Moves to the parent of mCurrentDir as given by File.getParent and reloads. Nothing happens
     * if the directory is missing or has no parent.
     */
    private void upOneLevel() {
        File path = new File(mCurrentDir);
        if (path.exists() && path.getParent() != null) {
            mCurrentDir = path.getParent();
            Log.d("Iconified", "mCurrentDir:" + mCurrentDir);
            mItems = FileBrowerUtile.openFiles(mContext, mCurrentDir, targetType, 1);
            Log.d("Iconified", "mCurrentDir size:" + mItems.size());
            this.notifyDataSetChanged();
        }
    }

    public void setTargetFileType(String[] targetType) {
        this.targetType = targetType;
    }

    public void setOnComfireListener(ConfirmCallback onComfireListener) {
        this.onComfireListener = onComfireListener;
    }
}
