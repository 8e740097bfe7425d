/*
 * Shows a list of image path strings in a RecyclerView, loading each one with Glide from a fixed
 * base URL joined to the path. The adapter is itself the click listener: onCreateViewHolder
 * registers it on every item view, and onClick reads the row from the tag set in onBindViewHolder.
 */
package com.zenvilin.uppercomputer.modle.more.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvilin.uppercomputer.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * A null list reports zero items.
     */
    private List<String> datas;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_gallery ;

        public ViewHolder(View view) {
            super(view);
            iv_gallery = (ImageView)view.findViewById(R.id.iv_gallery);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public GalleryAdapter(Context context,List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas==null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each entry is appended unchanged to the base URL, so an entry starting with a slash
        // produces a double slash.
        Glide.with(this.context)
                .load("http://203.0.113.10:38080/" + datas.get(position))
                .into(holder.iv_gallery);

        // The tag holds the position at bind time, and onClick casts it back to int. It is reset
        // on each rebind, so recycled views report their current row.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored.
        if(mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        view = layoutInflater.inflate(R.layout.item_gallery, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One shared listener serves all rows; the view's tag, not the holder, tells which row was
        // tapped.
        view.setOnClickListener(this);
        return holder;
    }
}
