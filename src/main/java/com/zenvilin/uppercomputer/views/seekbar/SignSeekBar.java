/*
 * Draws a horizontal track split at the thumb into a passed colour on the left and a track colour
 * on the right, with section dots, optional value labels and a round thumb, and moves the thumb by
 * touch. Settings live in plain fields: getConfigBuilder copies them into a SignConfigBuilder, and
 * build() writes them back through applyConfig, which clamps them and lays the view out again.
 * trackLeft, trackRight, trackY and xOf give onDraw and valueAt the same geometry, so a drawn
 * position and a touched position map to the same value. On down and move, valueAt and moveTo
 * update progress and report each change; on up or cancel the listener hears the lifted value,
 * then the snapped value if seekBySection is set, then the final value.
 */
package com.zenvilin.uppercomputer.views.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分段拖动条：一条横轨，左边已划过部分与右边未划过部分颜色不同，轨上有分段点，
 * 圆形滑块可拖动；按分段拖动时松手后滑块停到最近的分段点。
 * 样式通过 getConfigBuilder()...build() 设置
 */
public class SignSeekBar extends View {

    private float min = 0;
    private float max = 100;
    /**
     * Number of intervals, not of dots: onDraw draws sectionCount + 1 dots, one at each end.
     */
    private int sectionCount = 10;
    private int trackColor = Color.parseColor("#C8C8C8");
    private int secondTrackColor = Color.parseColor("#1E5BB6");
    private int thumbColor = Color.parseColor("#1E5BB6");
    private int thumbIconColor = Color.WHITE;
    private boolean showThumbBorder = true;
    private boolean showSectionText = true;
    private boolean seekBySection;
    /**
     * The default puts a label under every dot; any other value keeps only the two end labels.
     */
    private int sectionTextPosition = SignConfigBuilder.TEXT_BELOW_SECTION_MARK;

    /**
     * Current value as a float. applyConfig keeps it within [min, max], and valueAt clamps touches
     * to the track. It is rounded to a section only on release, and only when seekBySection is
     * set.
     */
    private float progress;
    /**
     * Set on ACTION_DOWN so that UP or CANCEL only notifies and snaps for a gesture this view
     * started.
     */
    private boolean dragging;
    private OnProgressChangedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp; every size here is a dp amount multiplied by it.
     */
    private final float density;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // The 12 dp text size also feeds onMeasure's height, so it has to be set before the first
        // measure.
        paint.setTextSize(12 * density);
    }

    /**
     * 取得当前设置的构造器，修改后 build() 生效
     */
    public SignConfigBuilder getConfigBuilder() {
        // Copies every current setting, so a chain that changes only some of them keeps the rest;
        // nothing changes until build() is called.
        SignConfigBuilder builder = new SignConfigBuilder(this);
        builder.min = min;
        builder.max = max;
        builder.sectionCount = sectionCount;
        builder.trackColor = trackColor;
        builder.secondTrackColor = secondTrackColor;
        builder.thumbColor = thumbColor;
        builder.thumbIconColor = thumbIconColor;
        builder.showThumbBorder = showThumbBorder;
        builder.showSectionText = showSectionText;
        builder.seekBySection = seekBySection;
        builder.sectionTextPosition = sectionTextPosition;
        return builder;
    }

    void applyConfig(SignConfigBuilder builder) {
        min = builder.min;
        // A max not above min becomes min + 1, which keeps the divisor (max - min) in xOf, valueAt
        // and the section size non-zero; for example min 5 and max 5 give max 6.
        max = builder.max > builder.min ? builder.max : builder.min + 1;
        // At least one section, so (max - min) / sectionCount never divides by zero.
        sectionCount = Math.max(1, builder.sectionCount);
        trackColor = builder.trackColor;
        secondTrackColor = builder.secondTrackColor;
        thumbColor = builder.thumbColor;
        thumbIconColor = builder.thumbIconColor;
        showThumbBorder = builder.showThumbBorder;
        showSectionText = builder.showSectionText;
        seekBySection = builder.seekBySection;
        sectionTextPosition = builder.sectionTextPosition;
        // Pulls the old value into the new range without telling the listener; for example,
        // progress 80 with a new max of 50 becomes 50.
        progress = Math.max(min, Math.min(max, progress));
        // A layout pass is needed because showSectionText changes the height that onMeasure
        // reports.
        requestLayout();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        // The track is inset by the thumb radius plus 2 dp, so a thumb at either end still fits
        // inside the padding.
        return getPaddingLeft() + thumbRadius() + 2 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() - 2 * density;
    }

    private float trackY() {
        return getPaddingTop() + thumbRadius() + 2 * density;
    }

    /**
     * Maps a value linearly onto the track; for example, with range 0..100 and a track from 20 px
     * to 220 px, value 25 lands at 20 + 200 × 0.25 = 70 px.
     */
    private float xOf(float value) {
        return trackLeft() + (trackRight() - trackLeft()) * (value - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb diameter plus 4 dp plus vertical padding, and one text line plus an
        // 8 dp gap when labels are shown. resolveSize then applies the parent's spec to this
        // height and to a width of 160 dp above the suggested minimum.
        int height = (int) (2 * thumbRadius() + 4 * density) + getPaddingTop() + getPaddingBottom();
        if (showSectionText) {
            height += (int) (paint.getTextSize() + 8 * density);
        }
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth() + (int) (160 * density), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        float thumbX = xOf(progress);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(secondTrackColor);
        // The line from the track start to the thumb uses the passed colour and the rest uses the
        // track colour; the round cap rounds both ends.
        canvas.drawLine(trackLeft(), y, thumbX, y, paint);
        paint.setColor(trackColor);
        canvas.drawLine(thumbX, y, trackRight(), y, paint);

        // 分段点与分段文字
        float sectionValue = (max - min) / sectionCount;
        for (int i = 0; i <= sectionCount; i++) {
            float value = min + sectionValue * i;
            float x = xOf(value);
            // A dot at or below the current value takes the passed colour.
            paint.setColor(value <= progress ? secondTrackColor : trackColor);
            canvas.drawCircle(x, y, 4 * density, paint);
            // Labels appear under every dot only in TEXT_BELOW_SECTION_MARK mode; otherwise only
            // the first and last dots (i == 0 and i == sectionCount) get one.
            if (showSectionText && (sectionTextPosition == SignConfigBuilder.TEXT_BELOW_SECTION_MARK
                    || i == 0 || i == sectionCount)) {
                // The baseline sits below the thumb by one text height plus 4 dp, and the text is
                // centred on the dot by the alignment set in the constructor.
                canvas.drawText(formatValue(value), x, y + thumbRadius() + paint.getTextSize() + 4 * density, paint);
            }
        }

        // 滑块
        if (showThumbBorder) {
            // With a border, a full circle in the passed colour sits under a thumb circle 2 dp
            // smaller, which leaves a 2 dp ring.
            paint.setColor(secondTrackColor);
            canvas.drawCircle(thumbX, y, thumbRadius(), paint);
            paint.setColor(thumbColor);
            canvas.drawCircle(thumbX, y, thumbRadius() - 2 * density, paint);
        } else {
            paint.setColor(thumbColor);
            canvas.drawCircle(thumbX, y, thumbRadius(), paint);
        }
        // A small centre dot, 35% of the thumb radius, is drawn in the icon colour in both cases.
        paint.setColor(thumbIconColor);
        canvas.drawCircle(thumbX, y, thumbRadius() * 0.35f, paint);
    }

    private static String formatValue(float value) {
        // Whole values print with no decimals and others with one decimal; for example, 10.0 gives
        // "10" and 2.5 gives "2.5". Locale.US keeps a point as the decimal mark whatever the
        // device locale is.
        return value == (int) value ? String.valueOf((int) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    private float valueAt(float x) {
        // Inverse of xOf. The fraction is clamped to [0, 1], so a touch past either end gives min
        // or max; for example, with a track from 20 px to 220 px and range 0..100, x = 120 gives
        // 0.5 and then 50.
        float fraction = (x - trackLeft()) / (trackRight() - trackLeft());
        fraction = Math.max(0f, Math.min(1f, fraction));
        return min + (max - min) * fraction;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches, so the events go on to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Keeps a scrolling parent from taking over the horizontal drag; this is released
                // on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb jumps to the touched point at once, and the listener hears that move.
                moveTo(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(valueAt(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up or cancel without a matching down here is consumed, but it neither
                // notifies nor snaps.
                if (!dragging) {
                    return true;
                }
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    // Reports the raw, unsnapped value where the finger lifted.
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                }
                if (seekBySection) {
                    float sectionValue = (max - min) / sectionCount;
                    // Rounds to the nearest section; for example, with 0..100 and 10 sections, 47
                    // gives 4.7, which rounds to 5 and then 50, while 44 gives 40. This callback
                    // fires even when the value was already on a section.
                    progress = min + Math.round((progress - min) / sectionValue) * sectionValue;
                    invalidate();
                    if (listener != null) {
                        listener.onProgressChanged(this, getProgress(), progress, true);
                    }
                }
                if (listener != null) {
                    // Runs on every up or cancel of a drag, after any snapping, so it always
                    // carries the value the thumb stays at.
                    listener.getProgressOnFinally(this, getProgress(), progress, true);
                }
                return true;
            default:
                // Other actions, such as extra pointers, fall back to the default View handling.
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float value) {
        // An unchanged value skips both the redraw and the callback; for example, repeated moves
        // past the track end all map to max.
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, true);
        }
    }

    private int getProgress() {
        // Integer form passed to every callback; for example, 47.6 gives 48.
        return Math.round(progress);
    }

    /**
     * 拖动监听
     */
    public interface OnProgressChangedListener {
        /** 拖动中进度变化 */
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        /** 手指抬起时的进度 */
        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        /** 最终停下的进度（按分段拖动时为对齐后的分段值） */
        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * SignSeekBar 的样式设置
     */
    public static class SignConfigBuilder {
        /** 分段文字在每个分段点下方；其他取值只在两端显示 */
        public static final int TEXT_BELOW_SECTION_MARK = 2;

        /**
         * The view that build() writes these settings back to.
         */
        private final SignSeekBar seekBar;
        /**
         * Package-private fields that getConfigBuilder fills from the view and applyConfig reads
         * back; a builder holds the view's current settings only when it comes from
         * getConfigBuilder.
         */
        float min;
        float max;
        int sectionCount;
        int trackColor;
        int secondTrackColor;
        int thumbColor;
        int thumbIconColor;
        boolean showThumbBorder;
        boolean showSectionText;
        boolean seekBySection;
        int sectionTextPosition;

        SignConfigBuilder(SignSeekBar seekBar) {
            this.seekBar = seekBar;
        }

        public SignConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public SignConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        /** 分段数 */
        public SignConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        /** 左边已划过部分的颜色 */
        public SignConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        /** 右边未划过部分的颜色 */
        public SignConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        /** 滑块圆的颜色 */
        public SignConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        /** 去掉滑块外圈 */
        public SignConfigBuilder hideThumbBorder() {
            this.showThumbBorder = false;
            return this;
        }

        /** 滑块中心图标的颜色 */
        public SignConfigBuilder thumbIconColor(int color) {
            this.thumbIconColor = color;
            return this;
        }

        /** 不显示分段数字 */
        public SignConfigBuilder hideSectionText() {
            this.showSectionText = false;
            return this;
        }

        /** 松手后停到最近的分段点 */
        public SignConfigBuilder seekBySection() {
            // Read only when a drag ends, in onTouchEvent.
            this.seekBySection = true;
            return this;
        }

        /** 分段文字的位置：TEXT_BELOW_SECTION_MARK 为每个分段点下方，其他取值只在两端 */
        public SignConfigBuilder sectionTextPosition(int position) {
            this.sectionTextPosition = position;
            return this;
        }

        /** 应用到拖动条 */
        public void build() {
            // Can be called again on the same builder; each call clamps max, sectionCount and
            // progress again and redraws.
            seekBar.applyConfig(this);
        }
    }
}
