/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller at 5 ms per inch,
 * so long smooth scrolls finish quickly. The scroll direction comes from this manager's own
 * computeScrollVectorForPosition.
 */
package com.zenvilin.uppercomputer.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 快速平滑滚动的列表：smoothScrollToPosition 每英寸只用 MILLIS_PER_INCH 毫秒，长列表回到顶部也很快
 */
public class RvFastScollLinearLayoutManager extends LinearLayoutManager {
    /** 默认的 LinearSmoothScroller 为 25ms/英寸 */
    private static final float MILLIS_PER_INCH = 5f;

    public RvFastScollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return RvFastScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 420 dpi, 5 / 420 ≈ 0.0119 ms, so 2000 px of travel
                // takes about 24 ms.
                return MILLIS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
