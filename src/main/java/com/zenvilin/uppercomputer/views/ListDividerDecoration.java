/*
 * Reserves a gap under every item except the adapter's last one and paints a divider in it.
 * getItemOffsets reserves height pixels, and onDraw paints the theme drawable or a filled
 * rectangle there for each visible child. The constructor picks the drawing mode once; exactly one
 * of divider and paint is non-null.
 */
package com.zenvilin.uppercomputer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表的分隔线：每一项（最后一项除外）下方画一条线。
 * 颜色传 0 时用主题的 android:listDivider，主题未提供则用浅灰色 1 像素线；
 * 其他值按该颜色画 1 像素线（例如 -1 即白色）。
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_COLOR = Color.parseColor("#E5E5E5");

    private final Drawable divider;
    private final Paint paint;
    private final int height;

    public ListDividerDecoration(Context context, @ColorInt int color) {
        Drawable themeDivider = null;
        if (color == 0) {
            // The theme is consulted only for colour 0; any other value goes straight to the paint
            // branch.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            themeDivider = a.getDrawable(0);
            a.recycle();
        }
        if (themeDivider != null) {
            divider = themeDivider;
            paint = null;
            // A drawable with no intrinsic height (-1) still gets a 1 px gap.
            height = Math.max(1, themeDivider.getIntrinsicHeight());
        } else {
            divider = null;
            paint = new Paint();
            paint.setColor(color == 0 ? DEFAULT_COLOR : color);
            paint.setStyle(Paint.Style.FILL);
            height = 1;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Compared with the state's item count, so with 5 items only position 4 gets no gap.
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY makes the line follow items during animations. bottomMargin
            // places it below the margin, inside the gap that getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            if (divider != null) {
                divider.setBounds(left, top, right, top + height);
                divider.draw(canvas);
            } else {
                canvas.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
