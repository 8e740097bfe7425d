/*
 * Stand-in for the app's private fork (com.bit.adapter) of hongyang's base-rvadapter
 * (com.zhy:base-rvadapter, not served): a divider for vertical lists. It leaves a gap of the given
 * height (dp) under every row but the last and paints it with a plain grey line or with the given
 * drawable.
 */
package com.bit.adapter.rvadapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private static final int LINE_COLOR = Color.parseColor("#E5E5E5");

    private final int mHeight;
    private final Drawable mDrawable;
    private final Paint mPaint;

    /**
     * A grey line.
     *
     * @param heightDp line height in dp (at least one pixel is drawn)
     */
    public DividerDecoration(Context context, float heightDp) {
        this.mHeight = toPx(context, heightDp);
        this.mDrawable = null;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setColor(LINE_COLOR);
        this.mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The drawable stretched over the gap.
     *
     * @param heightDp gap height in dp (at least one pixel is drawn)
     */
    public DividerDecoration(Context context, @DrawableRes int drawableRes, float heightDp) {
        this.mHeight = toPx(context, heightDp);
        this.mDrawable = ContextCompat.getDrawable(context, drawableRes);
        this.mPaint = null;
    }

    private static int toPx(Context context, float dp) {
        return Math.max(1, Math.round(dp * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + mHeight;
            if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(canvas);
            } else {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
