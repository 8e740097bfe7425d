/*
 * Reserves gaps around RecyclerView items in getItemOffsets and, in the directional mode only,
 * paints those gaps in onDraw. The constructor chosen fixes the mode for the object's life. The
 * resource constructor leaves paint null and orientation at -1, which makes getItemOffsets split
 * the gap over all four sides and makes onDraw return at once.
 */
package com.zenvilin.uppercomputer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的留白。
 * 按尺寸资源构造：每项四周各留一半间距，相邻两项之间合起来正好一个间距（用于网格）；
 * 按方向构造：方向 0 在每项下方（竖向列表）、方向 1 在每项右侧（横向列表）留出间距，并用给定颜色填充。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final int BELOW = 0;
    private static final int RIGHT = 1;

    private final int space;
    /**
     * -1 表示四周留白（网格），否则为 BELOW 或 RIGHT
     */
    private final int orientation;
    private final Paint paint;

    public SpaceItemDecoration(Context context, @DimenRes int spaceRes) {
        this.space = context.getResources().getDimensionPixelSize(spaceRes);
        this.orientation = -1;
        this.paint = null;
    }

    /**
     * @param orientation 0 间距在每项下方，1 间距在每项右侧
     * @param spacePx     间距，像素
     * @param color       间距的填充色
     */
    public SpaceItemDecoration(Context context, int orientation, int spacePx, @ColorInt int color) {
        this.space = spacePx;
        // Any value other than RIGHT falls back to BELOW, so an unknown orientation still gives a
        // vertical-list gap.
        this.orientation = orientation == RIGHT ? RIGHT : BELOW;
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == BELOW) {
            outRect.set(0, 0, 0, space);
        } else if (orientation == RIGHT) {
            outRect.set(0, 0, space, 0);
        } else {
            // The odd pixel goes to the right and bottom. With space 9, half is 4, so an item gets
            // 4 on the left and top and 5 on the right and bottom, and two neighbours together
            // give 5 + 4 = 9.
            int half = space / 2;
            outRect.set(half, half, space - half, space - half);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == BELOW) {
                // The strip starts below the child's bottom margin, which matches the bottom
                // offset reserved in getItemOffsets, and spans the parent's width inside its
                // padding.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + space, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop(), left + space, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
