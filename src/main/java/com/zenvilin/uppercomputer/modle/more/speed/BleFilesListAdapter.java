/*
 * A RecyclerView adapter that lists the entries of one directory as IconifiedBean rows, built by
 * FileBrowerUtile.openFiles and filtered by the targetType array. setTargetFileType has to be
 * called before setCurrentDir, because setCurrentDir reads targetType when it loads the list.
 * Tapping a selectable directory row passes its position to OpenDirCallBack. Tapping a selectable
 * file row sends the file name to ConfirmCallback, refreshes that row and the row tapped before
 * it, and records it in lastClickedItem. Each new list resets lastClickedItem to -1.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.filebrower.FileBrowerUtile;
import com.zenvilin.uppercomputer.modle.more.filebrower.IconifiedBean;
import com.zenvilin.uppercomputer.modle.more.filebrower.viewholder.IconifiedViewHolder;

import com.zenvilin.uppercomputer.listener.ConfirmCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BleFilesListAdapter extends RecyclerView.Adapter<IconifiedViewHolder> {
    private Context mContext;
    private List<IconifiedBean> mItems = new ArrayList<>();
    private OpenDirCallBack openDirCallBack;
    private String mCurrentDir;//当前路径
    private String[] targetType; //需要筛选出的文件类型 例如 图片文件 音频文件...
    private ConfirmCallback onComfireListener;
    /**
     * -1 means no file has been picked yet in the list now shown. Loading a new list resets it.
     */
    private int lastClickedItem=-1;

    public BleFilesListAdapter(Context context, OpenDirCallBack openDirCallBack) {
        super();
        this.mContext = context;
        this.openDirCallBack = openDirCallBack;
    }

    private void openNextDir(String path) {
        mCurrentDir = path;
        Log.d("Iconified", "mCurrentDir:" + mCurrentDir);
    }

    /**
     * Moves up only when the current directory exists and has a parent, so "/a/b" becomes "/a",
     * while at a root getParent is null and nothing changes. The reload clears the picked file,
     * because positions in the old list mean nothing in the new one.
     */
    private void upOneLevel() {
        File file = new File(mCurrentDir);
        if (file.exists() && file.getParent() != null) {
            mCurrentDir = file.getParent();
            Log.d("Iconified", "mCurrentDir:" + mCurrentDir);
            mItems = FileBrowerUtile.openFiles(mContext, mCurrentDir, targetType, 1);
            lastClickedItem = -1;
            Log.d("Iconified", "mCurrentDir size:" + mItems.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null result from openFiles shows no rows instead of
        // failing.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids are only stable while the list stays the same.
        return position;
    }

    @Override
    public void onBindViewHolder(IconifiedViewHolder holder, final int position) {
        holder.tvFileBrower.setText(mItems.get(position).getText());
        holder.ivFileBrower.setImageDrawable(mItems.get(position).getIcon());

        // Only directory rows show the "next" arrow; file rows keep the space but hide the icon.
        if (mItems.get(position).isDir()) {
            holder.ivFileCheck.setVisibility(View.VISIBLE);
            holder.ivFileCheck.setImageResource(R.mipmap.icon_next);
        } else {
            holder.ivFileCheck.setVisibility(View.INVISIBLE);
        }

        holder.btnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the listener reads the item that
                // was at that index at bind time.
                String name = mItems.get(position).getText();
                // Tapping the file already picked does nothing, which stops the confirm callback
                // from firing twice for the same file.
                if(position==lastClickedItem){
                    return;
                }
                //判斷是否允許被選中
                if (mItems.get(position).isSelectable()) {
                    //是否是文件夾
                    if (mItems.get(position).isDir()) {
                        //執行文件夾打開邏輯
                        if (openDirCallBack != null) {
                            // The adapter does not change mCurrentDir here; opening the folder is
                            // left to the callback, which gets the tapped position.
                            openDirCallBack.onOpenDirCallBack(v, position);
                        }
                    } else {
                        // 執行文件選中邏輯
                        if (onComfireListener != null) {
                            onComfireListener.onComfire(name);
                        }
                        // Both the new row and the old row are rebound so each can redraw. For
                        // example, picking row 5 after row 2 refreshes rows 5 and 2, then sets
                        // lastClickedItem to 5.
                        notifyItemChanged(position);
                        if(lastClickedItem>=0){
                            notifyItemChanged(lastClickedItem);
                        }
                        lastClickedItem=position;
                    }
                }
            }
        });
    }

    @Override
    public IconifiedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_brower, parent, false);
        return new IconifiedViewHolder(view);
    }

    /**
     * 打開當前路徑
     *
     * @param dir
     */
    public void setCurrentDir(String dir) {
        mCurrentDir = dir;
        // The list is loaded at once with the current targetType filter, and setListItems resets
        // the picked row.
        setListItems(FileBrowerUtile.openFiles(mContext, mCurrentDir, targetType, 1));
    }

    public void setListItems(List<IconifiedBean> list) {
        // The list is replaced and the pick is reset, but no notify call is made in this method.
        mItems = list;
        lastClickedItem = -1;
    }

    public void setOnComfireListener(ConfirmCallback onComfireListener) {
        this.onComfireListener = onComfireListener;
    }

    public void setTargetFileType(String[] targetType) {
        this.targetType = targetType;
    }


    /**
     * 打開下一級目錄的響應事件
     */
    public interface OpenDirCallBack {
        void onOpenDirCallBack(View view, int position);
    }
}
