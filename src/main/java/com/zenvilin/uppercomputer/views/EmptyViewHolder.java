/*
 * A RecyclerView row for empty lists, built entirely in code. create makes a full-width vertical
 * LinearLayout with an image above a grey hint text, and bind fills them for each use. An adapter
 * can return TYPE_EMPTY as this row's view type so it stays apart from its own item types.
 */
package com.zenvilin.uppercomputer.views;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表为空时的缺省行：一张图（可无）和一行提示语。
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    /**
     * 缺省行的 view type，避开适配器常用的 0、1 等取值。
     */
    public static final int TYPE_EMPTY = -10086;

    private final ImageView imageView;
    private final TextView textView;

    /**
     * Private, so rows come only from create, which builds the two views this holder keeps.
     */
    private EmptyViewHolder(LinearLayout root, ImageView imageView, TextView textView) {
        super(root);
        this.imageView = imageView;
        this.textView = textView;
    }

    public static EmptyViewHolder create(ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 40 dp above and below: at density 2.0 that is 80 px each.
        int padding = (int) (40 * parent.getResources().getDisplayMetrics().density);
        root.setPadding(0, padding, 0, padding);
        // RecyclerView.LayoutParams are set up front, so the row spans the list width and wraps
        // its height.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imageView = new ImageView(parent.getContext());
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(Color.parseColor("#999999"));
        // The single-argument setTextSize uses sp.
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        root.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EmptyViewHolder(root, imageView, textView);
    }

    /**
     * resourceId 不大于 0 时不显示图片。
     */
    public void bind(int resourceId, String message) {
        if (resourceId > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resourceId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        textView.setText(message);
    }
}
