/*
 * Wraps a scrolling child and turns vertical drags on it into refresh and load-more callbacks.
 * dispatchTouchEvent records downY and lastY for every gesture before any child sees it.
 * onInterceptTouchEvent uses downY to take over a downward drag once the child cannot scroll up,
 * and from then on onTouchEvent moves the child and fades in the header spinner. On release, a
 * pull that went far enough starts refreshing, while an upward swipe that was not a pull and ends
 * with the child at its bottom calls the load listener. The refreshing and loading flags block
 * further callbacks until the caller clears them through setRefreshing and setLoading.
 */
package com.zenvilin.uppercomputer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新、上拉加载更多的容器：里面放一个列表（RecyclerView 等）。
 * 列表已在顶部时向下拉过一段距离松手，顶部转圈并回调 OnRefreshListener；
 * 列表已在底部时向上滑动松手，回调 OnLoadListener（加载中、刷新中不再触发）
 */
public class SwipeRefreshUpLayout extends FrameLayout {
    /** 下拉超过该距离（dp）松手才刷新 */
    private static final int REFRESH_TRIGGER_DP = 64;
    /** 列表最多被拉下的距离（dp） */
    private static final int MAX_PULL_DP = 100;

    /**
     * Added as a child in the constructor, before any children inflated from layout, and getTarget
     * skips it.
     */
    private final ProgressBar headerProgress;
    /**
     * Minimum travel in pixels before a move counts as a drag, used both to detect a pull and to
     * detect a swipe up.
     */
    private final int touchSlop;
    private final float density;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    private float lastY;
    /**
     * True from the moment a downward pull is taken over until the finger lifts or the gesture is
     * cancelled.
     */
    private boolean pulling;

    public SwipeRefreshUpLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(GONE);
        LayoutParams lp = new LayoutParams((int) (36 * density), (int) (36 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (12 * density);
        addView(headerProgress, lp);
    }

    /**
     * 被拉动的内容：除顶部转圈外的第一个子控件
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerProgress) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 转圈画在列表之上
        headerProgress.bringToFront();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /**
     * 显示或收起顶部的刷新转圈
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        headerProgress.bringToFront();
        headerProgress.setAlpha(1f);
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
        if (!refreshing) {
            resetTarget();
        }
    }

    /**
     * 记下是否正在加载更多；加载中不会再次回调 OnLoadListener
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the children and interception see the event, so downY is set even when a
        // child consumes ACTION_DOWN.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                lastY = ev.getY();
                // 上滑松手时列表已到底：加载更多
                if (!pulling && downY - lastY > touchSlop && canLoad()) {
                    onLoadListener.onLoad();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoad() {
        View target = getTarget();
        // canScrollVertically(1) is false when the list is at its bottom or cannot scroll at all.
        return onLoadListener != null && !loading && !refreshing
                && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || refreshing || target == null || onRefreshListener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond touchSlop while the child is at its top starts a
                // pull, so upward moves and scrolling inside the content pass through.
                if (!pulling && ev.getY() - downY > touchSlop && !target.canScrollVertically(-1)) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            default:
                break;
        }
        return pulling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        View target = getTarget();
        // The offset is half the finger travel, clamped to 0 to 100dp. At density 2, a 300px drag
        // gives a 150px offset, and a 500px drag gives 250, which is capped at 200.
        float offset = Math.max(0f, Math.min((ev.getY() - downY) * 0.5f, MAX_PULL_DP * density));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (target != null) {
                    target.setTranslationY(offset);
                }
                headerProgress.bringToFront();
                headerProgress.setVisibility(offset > 0 ? VISIBLE : GONE);
                // Alpha rises with the pull and reaches 1 at the 64dp trigger distance. At density
                // 2, an offset of 64px over 128px gives 0.5.
                headerProgress.setAlpha(Math.min(1f, offset / (REFRESH_TRIGGER_DP * density)));
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (offset >= REFRESH_TRIGGER_DP * density) {
                    headerProgress.setAlpha(1f);
                    // setRefreshing(true) leaves the child where it is, so the separate
                    // resetTarget call animates it back while the spinner stays visible.
                    setRefreshing(true);
                    resetTarget();
                    onRefreshListener.onRefresh();
                } else {
                    setRefreshing(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                setRefreshing(false);
                return true;
            default:
                return true;
        }
    }

    private void resetTarget() {
        View target = getTarget();
        if (target != null && target.getTranslationY() != 0f) {
            target.animate().translationY(0f).setDuration(200).start();
        }
    }

    /**
     * 下拉刷新
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 上拉加载更多
     */
    public interface OnLoadListener {
        void onLoad();
    }
}
