// Stand-in for SmartRefreshLayout v2 (io.github.scwang90:refresh-layout-kernel): every served kernel
// AAR (2.0.5, 2.0.6, 2.1.0) is compiled against android.support.v4 (NestedScrollingParent etc.),
// which does not exist next to AndroidX. This one wraps the content view from the layout XML
// (e.g. a RecyclerView) with a text header and footer and does pull-down refresh / pull-up load-more.
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新 / 上拉加载布局：内容视图随手指移动，拉过头部（尾部）高度后松手即回调刷新（加载更多），
 * 直到 finishRefresh() / finishLoadMore() 才收回。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    private static final int STATE_FINISHING = 5;

    private static final int INDICATOR_HEIGHT_DP = 60;
    private static final float DRAG_RATE = 0.5f;
    /**
     * The rebound animation runs 250 ms here, where the library's default rebound duration is 300
     * ms.
     */
    private static final long ANIM_DURATION = 250;

    private final int touchSlop;
    private final int indicatorHeight;
    private TextView header;
    private TextView footer;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;

    private int state = STATE_IDLE;
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = (int) (INDICATOR_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The first child is always taken as content here; the library, given two or three
            // children, takes them as header, content and footer.
            content = getChildAt(0);
        }
        // Header and footer are plain text views made here; the library uses the RefreshHeader and
        // RefreshFooter set on it or found among its children.
        header = makeIndicator(Gravity.TOP);
        footer = makeIndicator(Gravity.BOTTOM);
        applyOffset(0);
    }

    private TextView makeIndicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setTextSize(14);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // 与原库一致：设置了加载监听且没手动关闭时自动开启上拉加载
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (state == STATE_PULL_UP) {
            updateFooterText();
        }
        return this;
    }

    /**
     * 结束刷新，头部收回；不在刷新中时什么也不做。
     */
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            if (header != null) {
                header.setText("刷新完成");
            }
            state = STATE_FINISHING;
            animateTo(0, () -> state = STATE_IDLE);
        }
        return this;
    }

    /**
     * 结束加载更多，尾部收回；不在加载中时什么也不做。
     */
    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            if (footer != null) {
                footer.setText(noMoreData ? "没有更多数据了" : "加载完成");
            }
            state = STATE_FINISHING;
            animateTo(0, () -> state = STATE_IDLE);
        }
        return this;
    }

    /**
     * 不用手势直接展开头部并开始刷新（回调 onRefresh）。
     *
     * @return 是否开始了刷新（正在刷新/加载时返回 false）
     */
    public boolean autoRefresh() {
        if (state != STATE_IDLE) {
            return false;
        }
        state = STATE_FINISHING;
        post(() -> {
            if (header != null) {
                header.setText("正在刷新...");
            }
            animateTo(indicatorHeight, this::startRefresh);
        });
        return true;
    }

    private boolean contentCanScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float total = y - downY;
                    if (state == STATE_IDLE && total > touchSlop && !contentCanScroll(-1)) {
                        state = STATE_PULL_DOWN;
                    } else if (state == STATE_IDLE && total < -touchSlop && enableLoadMore
                            && !contentCanScroll(1)) {
                        state = STATE_PULL_UP;
                    } else {
                        break;
                    }
                    dragging = true;
                    lastY = y;
                    // 手势交给本布局：给内容视图发取消事件
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                float next = offset + (y - lastY) * DRAG_RATE;
                lastY = y;
                float max = indicatorHeight * 2.5f;
                if (state == STATE_PULL_DOWN) {
                    next = Math.max(0, Math.min(next, max));
                } else {
                    next = Math.min(0, Math.max(next, -max));
                }
                applyOffset(next);
                if (next == 0) {
                    // 拉回原位后手势还给内容视图，列表可以接着滚动
                    dragging = false;
                    state = STATE_IDLE;
                    downY = y;
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                if (dragging) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (state == STATE_PULL_DOWN && offset >= indicatorHeight) {
            header.setText("正在刷新...");
            state = STATE_FINISHING;
            animateTo(indicatorHeight, this::startRefresh);
        } else if (state == STATE_PULL_UP && !noMoreData && -offset >= indicatorHeight) {
            footer.setText("正在加载...");
            state = STATE_FINISHING;
            animateTo(-indicatorHeight, this::startLoadMore);
        } else {
            state = STATE_FINISHING;
            animateTo(0, () -> state = STATE_IDLE);
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no listener the refresh ends at once here; the library instead ends it after a
            // three-second delay.
            finishRefresh();
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            // With no listener loading ends at once here; the library instead ends it after a
            // delay.
            finishLoadMore();
        }
    }

    private void animateTo(float target, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    applyOffset(target);
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.setTranslationY(value - indicatorHeight);
            if (state == STATE_PULL_DOWN) {
                header.setText(value >= indicatorHeight ? "释放立即刷新" : "下拉可以刷新");
            }
        }
        if (footer != null) {
            footer.setTranslationY(value + indicatorHeight);
            if (state == STATE_PULL_UP) {
                updateFooterText();
            }
        }
    }

    private void updateFooterText() {
        if (noMoreData) {
            footer.setText("没有更多数据了");
        } else {
            footer.setText(-offset >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
