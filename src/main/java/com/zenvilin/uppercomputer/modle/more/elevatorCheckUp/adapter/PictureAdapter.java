/*
 * Grid adapter for picked photos. Images come from the list handed to setData, and while there are
 * fewer than maxCount images, one extra trailing cell acts as the add button. Both cell kinds
 * share one layout and are told apart only by position. Deleting removes the image from that
 * caller-owned list, rebinds the shifted cells and reports the new list through
 * OnSelectChangedListener.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvilin.uppercomputer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：显示已选/已拍的图片（右上角可删除），未满 maxCount 张时最后一格是"添加"按钮。
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {
    /**
     * The two view types differ only in how onBindViewHolder fills the cell; onCreateViewHolder
     * inflates the same layout for both.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final AddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int maxCount = 9;
    private int addIcon = R.mipmap.add_picture;
    private OnItemClickListener onItemClickListener;
    private OnSelectChangedListener onSelectChangedListener;

    /**
     * 点击"添加"格
     */
    public interface AddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击某张图片，position 为其在列表中的下标
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * 删除了第 position 张图片后回调，list 为删除后的列表（即 setData 传入的同一个列表）
     */
    public interface OnSelectChangedListener {
        void onSelectChanged(int position, View v, List<LocalMedia> list);
    }

    public PictureAdapter(Context context, AddPicClickListener addPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * 直接持有传入的列表，删除时在该列表上移除
     */
    public void setData(List<LocalMedia> list) {
        // A null argument is replaced with a fresh empty list, so getItemCount never sees null.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public void setAddIcon(int addIcon) {
        this.addIcon = addIcon;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    @Override
    public int getItemCount() {
        // With 3 images and maxCount 9 there are 4 cells, the last being the add cell; with 9
        // images there are 9 cells and no add cell.
        return list.size() < maxCount ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only while the add cell is shown, so the add cell is always
        // last.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_picture_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clears any image load still bound to a recycled holder, so that load cannot later
            // replace the add icon.
            Glide.with(context).clear(holder.ivPicture);
            holder.ivPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.ivPicture.setImageResource(addIcon);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPicture.setOnClickListener(v -> {
                if (addPicClickListener != null) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.ivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.ivDelete.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(displayPath(media))
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.image_default_small)
                        .error(R.drawable.image_default_small))
                .into(holder.ivPicture);
        holder.ivPicture.setOnClickListener(v -> {
            // Reads the position at click time because the bind-time position goes stale once
            // earlier items are removed.
            int index = holder.getAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION && index < list.size()) {
                onItemClickListener.onItemClick(index, v);
            }
        });
        holder.ivDelete.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                return;
            }
            // Removes from the caller's own list, so the caller sees the change without copying.
            list.remove(index);
            notifyItemRemoved(index);
            // Rebinds every cell from index to the end, since their positions shifted and the add
            // cell may reappear once the count drops below maxCount.
            notifyItemRangeChanged(index, getItemCount() - index);
            if (onSelectChangedListener != null) {
                onSelectChangedListener.onSelectChanged(index, v, list);
            }
        });
    }

    /**
     * 裁剪图优先，其次压缩图，最后原图
     */
    private static String displayPath(LocalMedia media) {
        // A cut or compressed flag with a null path falls through to the next choice, so null is
        // never loaded.
        if (media.isCut() && media.getCutPath() != null) {
            return media.getCutPath();
        }
        if (media.isCompressed() && media.getCompressPath() != null) {
            return media.getCompressPath();
        }
        return media.getPath();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;
        final ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
