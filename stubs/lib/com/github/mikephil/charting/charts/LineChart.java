/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the line chart view.
 * It keeps its LineData, works out the axis ranges from it, and draws grid, axes, labels, the lines
 * (straight or cubic), their circles, values, fill and highlight, the legend and the description
 * on its canvas. It shows a window of the x range: at most setVisibleXRangeMaximum wide, moved with
 * moveViewToX or by dragging, zoomed by pinching; a tap highlights the nearest value.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

import chart.LineChartDataProvider;
import chart.format.DefaultFillFormatter;
import chart.format.FillFormatter;

public class LineChart extends View implements LineChartDataProvider {

    private static final String NO_DATA_TEXT = "No chart data available.";
    /**
     * Values are drawn only while fewer entries than this are shown at once.
     */
    private static final int MAX_VISIBLE_COUNT = 100;
    private static final float CUBIC_INTENSITY = 0.2f;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawGridBackground = false;
    private final int mGridBackgroundColor = Color.rgb(240, 240, 240);

    /**
     * The window shown: zoom on each axis (1 = all), the x value at the left edge, and the bottom
     * of the y window as a fraction of the y range.
     */
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mMinScaleX = 1f;
    private float mMinScaleY = 1f;
    private float mLowestVisibleX = 0f;
    private float mYOffset = 0f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;

    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final FillFormatter mFillFormatter = new DefaultFillFormatter();

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();
    private final Path mPath = new Path();

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Taps highlight and drags pan, but no double-tap zoom and no fling deceleration happen
        // here. MPAndroidChart does both by default.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightByTouch(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mDragEnabled || mData == null) return false;
                translate(distanceX, distanceY);
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mData == null) return false;
                float sx;
                float sy;
                if (mPinchZoom) {
                    sx = sy = detector.getScaleFactor();
                } else {
                    // Each axis follows the finger span along it.
                    sx = detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1f;
                    sy = detector.getPreviousSpanY() > 0 ? detector.getCurrentSpanY() / detector.getPreviousSpanY() : 1f;
                }
                zoom(mScaleXEnabled ? sx : 1f, mScaleYEnabled ? sy : 1f, detector.getFocusX());
                return true;
            }
        });
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ------------------------------------------------------------------ data

    /**
     * Sets the data and works out the axis ranges; a previous highlight is dropped.
     */
    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        if (data == null) return;
        notifyDataSetChanged();
    }

    @Override
    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /**
     * Removes the data; the chart shows its no-data text until new data is set.
     */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /**
     * True while the chart has no data or its data holds no entries.
     */
    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /**
     * Call after the data changed: the axis ranges are worked out again from it and the window is
     * kept inside them. Redrawing is left to invalidate().
     */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        if (mData.getEntryCount() == 0) {
            mXAxis.calculate(0f, 0f);
            mAxisLeft.calculate(0f, 0f);
            mAxisRight.calculate(0f, 0f);
        } else {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
            mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        }
        clampWindow();
    }

    // ------------------------------------------------------------------ parts and settings

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * A null description draws none.
     */
    public void setDescription(Description desc) {
        mDescription = desc;
    }

    /**
     * The description, or null after setDescription(null).
     */
    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /**
     * When on, a pinch zooms both axes alike; when off, each axis follows the finger span along it.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    // ------------------------------------------------------------------ window

    /**
     * Limits how wide an x range is shown at once; with more data the chart shows a window of
     * this width.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        // The width itself is stored and applied on every layout, so it follows later data
        // changes. MPAndroidChart turns it into a minimum x scale from the axis range at the
        // moment of the call.
        mVisibleXRangeMaximum = maxXRange;
        clampWindow();
    }

    /**
     * Moves the window so that it starts at the given x value, or as near as the data allows, and
     * redraws.
     */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = xValue;
        clampWindow();
        invalidate();
    }

    /**
     * Sets the smallest zoom on each axis (1 = all data); the chart is zoomed in at once if it
     * shows more than that.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
        mMinScaleX = Math.max(1f, scaleX);
        mMinScaleY = Math.max(1f, scaleY);
        mScaleX = Math.max(mMinScaleX, mScaleX);
        mScaleY = Math.max(mMinScaleY, mScaleY);
        clampWindow();
        invalidate();
    }

    /**
     * Undoes all zooming and panning: the whole data range is shown again (still limited by
     * setVisibleXRangeMaximum).
     */
    public void fitScreen() {
        mScaleX = mMinScaleX;
        mScaleY = mMinScaleY;
        mLowestVisibleX = mXAxis.mAxisMinimum;
        mYOffset = 0f;
        clampWindow();
        invalidate();
    }

    private float visibleXRange() {
        float range = mXAxis.mAxisRange / mScaleX;
        return mVisibleXRangeMaximum > 0f ? Math.min(range, mVisibleXRangeMaximum) : range;
    }

    private void clampWindow() {
        float max = mXAxis.mAxisMaximum - visibleXRange();
        if (mLowestVisibleX > max) mLowestVisibleX = max;
        if (mLowestVisibleX < mXAxis.mAxisMinimum) mLowestVisibleX = mXAxis.mAxisMinimum;
        float maxOffset = 1f - 1f / mScaleY;
        if (mYOffset > maxOffset) mYOffset = maxOffset;
        if (mYOffset < 0f) mYOffset = 0f;
    }

    @Override
    public float getLowestVisibleX() {
        return mLowestVisibleX;
    }

    @Override
    public float getHighestVisibleX() {
        return mLowestVisibleX + visibleXRange();
    }

    private void translate(float distanceX, float distanceY) {
        float width = mViewPortHandler.contentWidth();
        float height = mViewPortHandler.contentHeight();
        if (width > 0) mLowestVisibleX += distanceX / width * visibleXRange();
        // Dragging up shows lower values.
        if (height > 0) mYOffset -= distanceY / height / mScaleY;
        clampWindow();
        invalidate();
    }

    private void zoom(float sx, float sy, float focusX) {
        float width = mViewPortHandler.contentWidth();
        float focusValue = width > 0
                ? mLowestVisibleX + (focusX - mViewPortHandler.contentLeft()) / width * visibleXRange()
                : mLowestVisibleX;
        float oldRange = visibleXRange();
        mScaleX = Math.max(mMinScaleX, mScaleX * sx);
        mScaleY = Math.max(mMinScaleY, mScaleY * sy);
        // The value under the fingers stays where it is.
        float newRange = visibleXRange();
        if (oldRange > 0) mLowestVisibleX = focusValue - (focusValue - mLowestVisibleX) * newRange / oldRange;
        clampWindow();
        invalidate();
    }

    // ------------------------------------------------------------------ provider

    @Override
    public float getYChartMax() {
        return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
    }

    @Override
    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    @Override
    public int getMaxVisibleCount() {
        return MAX_VISIBLE_COUNT;
    }

    /**
     * A tap further than this from every value (500dp) selects nothing.
     */
    @Override
    public float getMaxHighlightDistance() {
        return dp(500f);
    }

    /**
     * The transformer of the given axis: values of the sets drawn against it to pixels.
     */
    @Override
    public Transformer getHighlight(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    /**
     * Whether the highlighted value belongs to a data set drawn against the given axis.
     */
    @Override
    public boolean isHighlighted(YAxis.AxisDependency axis) {
        if (mHighlight == null || mData == null) return false;
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        return set != null && set.getAxisDependency() == axis;
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        if (mScaleXEnabled || mScaleYEnabled) mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Highlights the value nearest to the touch point, or none when it is too far off; tapping the
     * highlighted value again clears it. The listener is told either way.
     */
    private void highlightByTouch(float px, float py) {
        Highlight found = null;
        Entry foundEntry = null;
        float best = getMaxHighlightDistance();
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            Transformer t = getHighlight(set.getAxisDependency());
            // Every entry of every set is compared by plain pixel distance here. MPAndroidChart
            // first takes the entries at the x value closest to the tap and only then picks the
            // nearest of those by pixel distance.
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float d = (float) Math.hypot(t.pixelX(e.getX()) - px, t.pixelY(e.getY()) - py);
                if (d < best) {
                    best = d;
                    found = new Highlight(e.getX(), e.getY(), i);
                    foundEntry = e;
                }
            }
        }
        if (found != null && mHighlight != null && mHighlight.getX() == found.getX()
                && mHighlight.getDataSetIndex() == found.getDataSetIndex()) {
            found = null;
        }
        mHighlight = found;
        if (mSelectionListener != null) {
            if (found == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(foundEntry, found);
        }
        invalidate();
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        calculateOffsets();
        prepareTransformers();

        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mGridPaint.setStyle(Paint.Style.FILL);
            mGridPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(content, mGridPaint);
        }
        drawGridLines(canvas);
        // Limit lines are always drawn under the data and without their label text in this stub.
        // MPAndroidChart by default draws them over the data and writes each line's label.
        drawLimitLines(canvas);

        int save = canvas.save();
        canvas.clipRect(content);
        List<ILineDataSet> sets = mData.getDataSets();
        for (ILineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        drawValues(canvas);
        drawHighlight(canvas);
        canvas.restoreToCount(save);

        drawAxisLines(canvas);
        drawAxisLabels(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void setTextPaint(float sizeDp, int color, Paint.Align align) {
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setColor(color);
        mTextPaint.setTextAlign(align);
    }

    private float textHeight(float sizeDp) {
        mTextPaint.setTextSize(dp(sizeDp));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxLabelWidth(YAxis axis) {
        AxisLabels labels = computeLabels(axis.mAxisMinimum, axis.mAxisMaximum, axis.getLabelCount());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (float v : labels.values) {
            max = Math.max(max, mTextPaint.measureText(labels.format(v)));
        }
        return max;
    }

    private void calculateOffsets() {
        float pad = dp(5f);
        float left = mAxisLeft.isEnabled() ? maxLabelWidth(mAxisLeft) + 2 * pad : pad;
        float right = mAxisRight.isEnabled() ? maxLabelWidth(mAxisRight) + 2 * pad : pad;
        float top = pad;
        float bottom = pad;
        if (mXAxis.isEnabled()) {
            float h = textHeight(mXAxis.getTextSize()) + pad;
            // Only TOP puts the labels above the content; every other position is drawn below.
            // MPAndroidChart also has inside and both-sided positions, and its default is TOP.
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) top += h;
            else bottom += h;
        }
        if (mLegend.isEnabled() && mData.getDataSetCount() > 0) {
            bottom += Math.max(textHeight(mLegend.getTextSize()), dp(mLegend.getFormSize())) + pad;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private void prepareTransformers() {
        prepare(mLeftTransformer, mAxisLeft);
        prepare(mRightTransformer, mAxisRight);
    }

    private void prepare(Transformer t, YAxis axis) {
        float yRange = axis.mAxisRange / mScaleY;
        float yLow = axis.mAxisMinimum + mYOffset * axis.mAxisRange;
        t.prepare(mLowestVisibleX, visibleXRange(), yLow, yRange);
    }

    private void drawGridLines(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mXAxis.getGridColor());
            AxisLabels labels = computeLabels(getLowestVisibleX(), getHighestVisibleX(), mXAxis.getLabelCount());
            for (float v : labels.values) {
                float x = mLeftTransformer.pixelX(v);
                canvas.drawLine(x, content.top, x, content.bottom, mGridPaint);
            }
        }
        // Only one y axis gets grid lines here: the left one if it is enabled, otherwise the
        // right. MPAndroidChart draws the grid of each enabled y axis.
        YAxis axis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
            Transformer t = getHighlight(axis.getAxisDependency());
            mGridPaint.setColor(axis.getGridColor());
            AxisLabels labels = computeLabels(t.valueY(content.bottom), t.valueY(content.top), axis.getLabelCount());
            for (float v : labels.values) {
                float y = t.pixelY(v);
                canvas.drawLine(content.left, y, content.right, y, mGridPaint);
            }
        }
    }

    /**
     * Limit lines of the y axes run across the content at their value; those of the x axis run
     * from top to bottom.
     */
    private void drawLimitLines(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        mLinePaint.setStyle(Paint.Style.STROKE);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            Transformer t = getHighlight(axis.getAxisDependency());
            for (LimitLine line : axis.getLimitLines()) {
                float y = t.pixelY(line.getLimit());
                if (y < content.top || y > content.bottom) continue;
                mLinePaint.setColor(line.getLineColor());
                mLinePaint.setStrokeWidth(dp(line.getLineWidth()));
                mLinePaint.setPathEffect(line.getDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, mLinePaint);
            }
        }
        for (LimitLine line : mXAxis.getLimitLines()) {
            float x = mLeftTransformer.pixelX(line.getLimit());
            if (x < content.left || x > content.right) continue;
            mLinePaint.setColor(line.getLineColor());
            mLinePaint.setStrokeWidth(dp(line.getLineWidth()));
            mLinePaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
        }
        mLinePaint.setPathEffect(null);
    }

    private void drawAxisLines(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, mGridPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mGridPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mGridPaint);
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float pad = dp(5f);
        if (mXAxis.isEnabled()) {
            setTextPaint(mXAxis.getTextSize(), mXAxis.getTextColor(), Paint.Align.CENTER);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? content.top - pad - fm.descent
                    : content.bottom + pad - fm.ascent;
            AxisLabels labels = computeLabels(getLowestVisibleX(), getHighestVisibleX(), mXAxis.getLabelCount());
            if (mXAxis.isForceLabelsEnabled()) {
                // Exactly labelCount labels, evenly spread over the window.
                int n = mXAxis.getLabelCount();
                float step = (getHighestVisibleX() - getLowestVisibleX()) / (n - 1);
                labels.values = new float[n];
                for (int i = 0; i < n; i++) labels.values[i] = getLowestVisibleX() + i * step;
            }
            for (float v : labels.values) {
                String text = mXAxis.getValueFormatter() != null
                        ? mXAxis.getValueFormatter().getAxisLabel(v, mXAxis) : labels.format(v);
                float x = mLeftTransformer.pixelX(v);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mTextPaint.measureText(text) / 2f;
                    if (x - half < 0) x = half;
                    if (x + half > getWidth()) x = getWidth() - half;
                }
                canvas.drawText(text, x, baseline, mTextPaint);
            }
        }
        drawYLabels(canvas, mAxisLeft, content.left - pad, Paint.Align.RIGHT);
        drawYLabels(canvas, mAxisRight, content.right + pad, Paint.Align.LEFT);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        Transformer t = getHighlight(axis.getAxisDependency());
        setTextPaint(axis.getTextSize(), axis.getTextColor(), align);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float centre = -(fm.ascent + fm.descent) / 2f;
        AxisLabels labels = computeLabels(t.valueY(content.bottom), t.valueY(content.top), axis.getLabelCount());
        for (float v : labels.values) {
            canvas.drawText(labels.format(v), x, t.pixelY(v) + centre, mTextPaint);
        }
    }

    /**
     * Index of the last entry at or left of the window, and of the first at or right of it, so
     * the line runs on to the edges.
     */
    private int[] visibleBounds(ILineDataSet set) {
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        int count = set.getEntryCount();
        int from = 0;
        int to = count - 1;
        for (int i = 0; i < count; i++) {
            if (set.getEntryForIndex(i).getX() <= low) from = i;
            if (set.getEntryForIndex(i).getX() >= high) {
                to = i;
                break;
            }
        }
        return new int[]{from, to};
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) return;
        Transformer t = getHighlight(set.getAxisDependency());
        int[] bounds = visibleBounds(set);
        int from = bounds[0];
        int to = bounds[1];

        mPath.reset();
        Entry first = set.getEntryForIndex(from);
        mPath.moveTo(t.pixelX(first.getX()), t.pixelY(first.getY()));
        for (int j = from + 1; j <= to; j++) {
            Entry cur = set.getEntryForIndex(j);
            float cx = t.pixelX(cur.getX());
            float cy = t.pixelY(cur.getY());
            // Only CUBIC_BEZIER is curved, with the intensity fixed at 0.2 rather than taken from
            // the set. The library's stepped and horizontal-bezier modes are drawn as straight
            // segments here.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                Entry prev = set.getEntryForIndex(j - 1);
                Entry prevPrev = set.getEntryForIndex(Math.max(j - 2, 0));
                Entry next = set.getEntryForIndex(Math.min(j + 1, set.getEntryCount() - 1));
                float px = t.pixelX(prev.getX());
                float py = t.pixelY(prev.getY());
                float prevDx = (cx - t.pixelX(prevPrev.getX())) * CUBIC_INTENSITY;
                float prevDy = (cy - t.pixelY(prevPrev.getY())) * CUBIC_INTENSITY;
                float curDx = (t.pixelX(next.getX()) - px) * CUBIC_INTENSITY;
                float curDy = (t.pixelY(next.getY()) - py) * CUBIC_INTENSITY;
                mPath.cubicTo(px + prevDx, py + prevDy, cx - curDx, cy - curDy, cx, cy);
            } else {
                mPath.lineTo(cx, cy);
            }
        }

        if (set.isDrawFilledEnabled()) {
            float fillY = t.pixelY(mFillFormatter.getFillLinePosition(set, this));
            Path fill = new Path(mPath);
            fill.lineTo(t.pixelX(set.getEntryForIndex(to).getX()), fillY);
            fill.lineTo(t.pixelX(first.getX()), fillY);
            fill.close();
            Drawable fillDrawable = set instanceof LineDataSet ? ((LineDataSet) set).getFillDrawable() : null;
            if (fillDrawable != null) {
                // The drawable is painted over the fill area's bounds, clipped to the area.
                RectF area = new RectF();
                fill.computeBounds(area, true);
                int save = canvas.save();
                canvas.clipPath(fill);
                // MPAndroidChart sets the drawable's bounds to the whole content rectangle before
                // clipping to the fill path. Here they are the fill area's own bounds, so a
                // gradient runs from the line's highest point rather than from the top of the
                // chart.
                fillDrawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                fillDrawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mFillPaint);
            }
        }

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        mLinePaint.setPathEffect(set instanceof LineDataSet ? ((LineDataSet) set).getDashPathEffect() : null);
        canvas.drawPath(mPath, mLinePaint);
        mLinePaint.setPathEffect(null);

        if (set.isDrawCirclesEnabled()) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getCircleColor());
            float radius = dp(set.getCircleRadius());
            for (int j = from; j <= to; j++) {
                Entry e = set.getEntryForIndex(j);
                canvas.drawCircle(t.pixelX(e.getX()), t.pixelY(e.getY()), radius, mLinePaint);
            }
            // In this stub the hole is always white with half the circle radius. MPAndroidChart
            // uses the set's own hole colour and hole radius, whose defaults happen to match this.
            if (set instanceof LineDataSet && ((LineDataSet) set).isDrawCircleHoleEnabled()) {
                mLinePaint.setColor(Color.WHITE);
                for (int j = from; j <= to; j++) {
                    Entry e = set.getEntryForIndex(j);
                    canvas.drawCircle(t.pixelX(e.getX()), t.pixelY(e.getY()), radius / 2f, mLinePaint);
                }
            }
        }
    }

    /**
     * Values are written above their points only while the window holds fewer entries than the
     * maximum visible count, as in the library.
     */
    private void drawValues(Canvas canvas) {
        float zoom = visibleXRange() > 0 ? mXAxis.mAxisRange / visibleXRange() : 1f;
        if (mData.getEntryCount() >= MAX_VISIBLE_COUNT * zoom) return;
        // Values always get one decimal here, and no value formatter is consulted.
        // MPAndroidChart's default formatter chooses the decimals from the size of the data's
        // values, and a formatter set on a data set takes precedence.
        DecimalFormat format = new DecimalFormat("#0.0");
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            Transformer t = getHighlight(set.getAxisDependency());
            setTextPaint(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
            // MPAndroidChart halves this lift when the set draws no circles; here it stays the
            // same either way.
            float lift = dp(set.getCircleRadius()) * 1.75f;
            int[] bounds = visibleBounds(set);
            for (int j = bounds[0]; j <= bounds[1]; j++) {
                Entry e = set.getEntryForIndex(j);
                canvas.drawText(format.format(e.getY()), t.pixelX(e.getX()), t.pixelY(e.getY()) - lift, mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) return;
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) return;
        RectF content = mViewPortHandler.getContentRect();
        Transformer t = getHighlight(set.getAxisDependency());
        float x = t.pixelX(mHighlight.getX());
        float y = t.pixelY(mHighlight.getY());
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getHighLightColor());
        mLinePaint.setStrokeWidth(dp(0.5f));
        mLinePaint.setPathEffect(set instanceof LineDataSet ? ((LineDataSet) set).getDashPathEffectHighlight() : null);
        canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
        canvas.drawLine(content.left, y, content.right, y, mLinePaint);
        mLinePaint.setPathEffect(null);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData.getDataSetCount() == 0) return;
        float pad = dp(5f);
        float form = dp(mLegend.getFormSize());
        setTextPaint(mLegend.getTextSize(), mLegend.getTextColor(), Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float centreY = getHeight() - pad - Math.max(fm.descent - fm.ascent, form) / 2f;
        float x = mViewPortHandler.contentLeft();
        for (ILineDataSet set : mData.getDataSets()) {
            mLinePaint.setColor(set.getColor());
            // Every legend form other than LINE is drawn as a square. MPAndroidChart draws CIRCLE
            // as a circle and draws no form for NONE.
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mLinePaint.setStyle(Paint.Style.STROKE);
                mLinePaint.setStrokeWidth(dp(3f));
                canvas.drawLine(x, centreY, x + form, centreY, mLinePaint);
            } else {
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centreY - form / 2f, x + form, centreY + form / 2f, mLinePaint);
            }
            x += form + pad;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, centreY - (fm.ascent + fm.descent) / 2f, mTextPaint);
            x += mTextPaint.measureText(label) + 2 * pad;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText().isEmpty()) return;
        setTextPaint(mDescription.getTextSize(), mDescription.getTextColor(), Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), mViewPortHandler.contentRight() - dp(5f),
                mViewPortHandler.contentBottom() - dp(5f), mTextPaint);
    }

    // ------------------------------------------------------------------ labels

    /**
     * Label values at a round interval between min and max, with the decimals that interval needs.
     */
    private static final class AxisLabels {
        float[] values = new float[0];
        DecimalFormat format = new DecimalFormat("#0");

        String format(float v) {
            return format.format(v);
        }
    }

    private static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0f;
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    private static AxisLabels computeLabels(float min, float max, int labelCount) {
        AxisLabels labels = new AxisLabels();
        double range = Math.abs(max - min);
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range)) return labels;
        double interval = roundToNextSignificant(range / labelCount);
        if (interval <= 0) return labels;
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if (magnitude > 0 && (int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        double first = Math.ceil(Math.min(min, max) / interval) * interval;
        double last = Math.floor(Math.max(min, max) / interval) * interval;
        int n = (int) Math.round((last - first) / interval) + 1;
        if (n < 0) n = 0;
        labels.values = new float[n];
        for (int i = 0; i < n; i++) {
            labels.values[i] = (float) (first + i * interval);
        }
        int decimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        StringBuilder pattern = new StringBuilder("#0");
        for (int i = 0; i < decimals; i++) {
            if (i == 0) pattern.append('.');
            pattern.append('0');
        }
        labels.format = new DecimalFormat(pattern.toString());
        return labels;
    }
}
