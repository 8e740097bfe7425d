/*
 * Plots three channels of sample data as a live line chart. init configures the chart, installs
 * three empty data sets, splits three space-separated hex strings into token arrays and starts
 * feedMultiple. A background thread then posts a runnable to the UI thread every 100 ms. Each run
 * of addEntry converts the token at index in every array, appends one point per data set and
 * advances index. Because index is shared, feeding resumes where it stopped: onPause interrupts
 * and drops the thread, and onResume starts a new one for the tokens left. setData separately
 * builds a single dashed data set from one hex string.
 */
package com.zenvilin.uppercomputer.modle.more.curve;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

/**
 * 震动曲线
 */
public class RealTimeCurveActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.chart1)
    LineChart mChart;
    private CommandQueue queue;
    /**
     * The feeder thread currently posting points, or null when none runs; onPause clears it so
     * onResume knows to start another.
     */
    private Thread thread;
    ArrayList<Entry> values = new ArrayList<>();
    /**
     * Position of the next token to plot in all three sample arrays. It is advanced only by
     * addEntry on the UI thread, and feedMultiple uses it to count the tokens left.
     */
    int index = 0;
    /**
     * Token arrays from splitting the sample strings on single spaces. addEntry reads all three at
     * the same index, while only the length of xSamples bounds the feeding.
     */
    String[] xSamples;
    String[] ySamples;
    String[] zSamples;


    /**
     * Appends one point to each of the three data sets from the token at index. While the chart
     * has no data it does nothing and leaves index unchanged, so no token is skipped.
     */
    private void addEntry() {

        LineData data = mChart.getData();

        if (data != null) {
            // Indices 0, 1 and 2 follow the order in which addLineDataSet adds the X, Y and Z
            // sets; reordering those calls would swap the curves' colors and labels.
            ILineDataSet xSet = data.getDataSetByIndex(0);
            ILineDataSet ySet = data.getDataSetByIndex(1);
            ILineDataSet zSet = data.getDataSetByIndex(2);
            // Each token is turned into bytes by HexUtils and read as a signed value from offset
            // 0, giving one value per axis.
            byte[] xBytes = HexUtils.hexToBytes(xSamples[index]);
            int aFloat = HexUtils.toSignedValue(xBytes, 0);
            byte[] yBytes = HexUtils.hexToBytes(ySamples[index]);
            int yFloat = HexUtils.toSignedValue(yBytes, 0);
            byte[] zBytes = HexUtils.hexToBytes(zSamples[index]);
            int zFloat = HexUtils.toSignedValue(zBytes, 0);

            // The x value is the set's own entry count before adding, so each set's points sit at
            // 0, 1, 2 and so on; for example, a set holding 5 entries receives its next point at x
            // = 5.
            data.addEntry(new Entry(xSet.getEntryCount(), aFloat), 0);
            data.addEntry(new Entry(ySet.getEntryCount(), yFloat), 1);
            data.addEntry(new Entry(zSet.getEntryCount(), zFloat), 2);
            // The chart is notified first so the visible range and scroll position below are
            // computed from the new bounds.
            mChart.notifyDataSetChanged();
            // Caps the visible window at 60 x units, so as more points arrive the older ones
            // scroll out of view while staying in the data.
            mChart.setVisibleXRangeMaximum(60);
            mChart.moveViewToX(data.getEntryCount());
            // Advanced only after all three points are added, which keeps the three arrays in
            // step.
            index++;
        }
    }


    /**
     * Gives the chart a fresh LineData holding three sets created without values. addEntry depends
     * on this having run, since it returns early while the chart has no data.
     */
    private void addLineDataSet(LineChart mChart) {

        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        data.addDataSet(createSet());
        data.addDataSet(createSet1());
        data.addDataSet(createSet2());
        mChart.setData(data);
    }

    /**
     * Builds the set that becomes index 0. The three create methods differ only in label and
     * color, and each uses the left axis because initChart disables the right one.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "X轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.RED);
        set.setCircleColor(Color.RED);
        set.setLineWidth(2f);
        set.setCircleRadius(2f);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(true);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawFilled(false);
        return set;
    }

    /**
     * Builds the set that becomes index 1, drawn in the holo blue from ColorTemplate.
     */
    private LineDataSet createSet1() {

        LineDataSet set = new LineDataSet(null, "Y轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(ColorTemplate.getHoloBlue());
        set.setCircleColor(ColorTemplate.getHoloBlue());
        set.setLineWidth(2f);
        set.setCircleRadius(2f);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(true);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawFilled(false);
        return set;
    }

    /**
     * Builds the set that becomes index 2, drawn in yellow.
     */
    private LineDataSet createSet2() {

        LineDataSet set = new LineDataSet(null, "Z轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.YELLOW);
        set.setCircleColor(Color.YELLOW);
        set.setLineWidth(2f);
        set.setCircleRadius(2f);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(true);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawFilled(false);
        return set;
    }

    /**
     * Starts a background thread that posts addEntry to the UI thread once per xSamples token not
     * yet plotted, 100 ms apart.
     */
    private void feedMultiple() {

        // Interrupting the earlier thread keeps a single feeder posting at a time: its sleep
        // throws and its loop returns.
        if (thread != null) {
            thread.interrupt();
        }
        final Runnable runnable = () -> {
            // The bound is checked again when the runnable runs, because runnables already queued
            // by an interrupted thread can still reach the UI thread after index has caught up.
            if (index < xSamples.length) {
                addEntry();
            }
        };
        // Captured once, so the thread posts exactly the count left at start; for example, with
        // 300 tokens and index at 120, it posts 180 times over about 18 seconds.
        final int remaining = xSamples.length - index;

        // posts one sample per axis every 100 ms, one round per x sample
        thread = new Thread(() -> {
            for (int i = 0; i < remaining; i++) {
                runOnUiThread(runnable);
                // An interrupt ends the loop at once. One that arrives between a post and the
                // sleep is still seen, because sleep throws when the interrupt flag is already
                // set.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
        thread.start();

    }

    /**
     * Sets up touch, legend and axes before any data is attached; init calls it ahead of
     * addLineDataSet.
     */
    private void initChart() {
        // No selection listener is registered, so selecting a point triggers no callback.
        mChart.setOnChartValueSelectedListener(null);
        mChart.getDescription().setEnabled(true);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        // With Y scaling off, pinch zoom acts only along x while the y range stays as set below.
        mChart.setScaleYEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setPinchZoom(true);
        // set an alternative background color
        mChart.setBackgroundColor(Color.LTGRAY);

        // get the legend
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        // Keeps the first and last x labels inside the chart's edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // Fixed bounds stop the left axis from rescaling as points arrive; values beyond them fall
        // outside the visible area.
        leftAxis.setAxisMaximum(1300f);
        leftAxis.setAxisMinimum(-100f);
        leftAxis.setDrawGridLines(true);


        YAxis rightAxis = mChart.getAxisRight();
        // With the right axis off, every set in this class is bound to AxisDependency.LEFT.
        rightAxis.setEnabled(false);
    }


    /**
     * Plots one hex string as a single dashed, filled set, in which each space-separated token
     * becomes an entry at x equal to its position.
     */
    private void setData() {

        ArrayList<Entry> values = new ArrayList<>();

        String testStr = "AA FF 8A AA FF 9E AA FF F2 AA 00 00 AA FF F4 AA FF BA AA FF DE AA 00 4E AA FF C2 AA FF D4 AA FF EA AA 00 0A AA FF E8 AA FF BC AA FF D4 AA 00 04 AA 00 40 AA 00 3A AA FF BC AA FF F0 AA 00 06 AA FF DC AA FF 86 AA FF AC AA 00 08 AA FF D6 AA FF FE AA FF 3C AA 00 0C AA FF F4 AA FF B2 AA FF AA AA FF D4 AA 00 00 AA 00 1E AA 00 20 AA FF 84 AA FF D6 AA 00 1A AA FF F6 AA FF 70 AA FF D8 AA 00 12 AA 00 10 AA FF B6 AA FF AC AA FF C2 AA FF E8 AA FF B8 AA FF F4 AA FF 98 AA FF 98 AA FF DE AA FF 70 AA FF C0 AA FF EE AA FF D6 AA FF AC AA 00 0C AA FF CA AA FF DE AA FF 4C AA FF 90 AA 00 0A AA 00 4A AA FF E6 AA FF DE AA FF CC AA 00 68 AA FF AE AA FF 86 AA FF EE AA FF B8 AA FF BA AA FF 88 AA 00 30 AA FF D0 AA FF F2 AA FF AC AA FF 58 AA FF D2 AA FF FE AA FF EE AA FF 76 AA FF 7A AA FF E4 AA FF A4 AA FF E0 AA FF CC AA 00 1C AA FF C6 AA FF EE AA FF E4 AA FF C8 AA FF D4 AA FF 98 AA FF 7C AA FF DC AA 00 20 AA 00 46 AA FF B8 AA FF A0 AA 00 54 AA FF 9A AA FF 7C AA FF 80 AA FF B6 AA 00 02 AA FF FE AA FF 98 AA FF D2 AA 00 0C AA FF C8 AA FF EA AA FF 9A AA 00 08 AA 00 14 AA FF C6 AA FF 8A AA FF 84 AA FF D4 AA 00 10 AA FF BE AA 00 18 AA FF C8 AA 00 02 AA FF 74 AA FF 6A AA 00 1C AA 00 18 AA 00 02 AA FF B6 AA FF A6 AA FF BE AA FF C6 AA FF BC AA FF DE AA 00 12 AA FF EC AA FF 72 AA FF D4 AA FF D0 AA 00 00 AA FF A8 AA FF 6A AA FF CC AA 00 28 AA 00 0A AA FF 44 AA FF D8 AA 00 2A AA FF E4 AA FF F0 AA FF A0 AA 00 18 AA 00 26 AA FF A8 AA FF 8C AA 00 16 AA FF F4 AA FF BC AA FF 8A AA FF 6A AA 00 60 AA FF D4 AA FF B4 AA FF 6C AA 00 1C AA 00 08 AA 00 0C AA FF 66 AA FF DC AA 00 08 AA 00 2C AA FF 9C AA FF 9A AA 00 06 AA 00 20 AA FF C8 AA FF 7A AA 00 12 AA 00 0E AA FF DE AA FF 88 AA FF AA AA FF B2 AA FF B4 AA FF 78 AA FF AC AA FF E2 AA 00 5E AA FF E4 AA FF 9E AA FF E2 AA 00 22 AA FF E8 AA FF D4 AA FF A8 AA 00 0C AA FF E6 AA FF BE AA FF AA AA 00 2C AA FF E8 AA 00 08 AA FF A4 AA FF D0 AA FF F2 AA FF B6 AA FF 66 AA FF BC AA 00 0C AA FF E6 AA FF D6 AA FF A4 AA 00 42 AA FF AC AA 00 0C AA FF A0 AA FF E8 AA 00 66 AA FF B6 AA FF AC AA FF 5E AA FF C4 AA 00 10 AA FF A0 AA FF B6 AA";
        String[] split = testStr.split(" ");

        for (int i = 0; i < split.length; i++) {
            byte[] bytes = HexUtils.hexToBytes(split[i]);
            int val = HexUtils.toSignedValue(bytes, 0);
            values.add(new Entry(i, val));
        }


        LineDataSet set1;

        // If the chart already holds a set, the values of set 0 are replaced in place and both the
        // data and the chart are notified, instead of building a new LineData.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {

            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");

            set1.setDrawIcons(false);

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            // black lines and points
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);

            // line thickness and point size
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);

            // draw points as solid circles
            set1.setDrawCircleHole(false);

            // text size of values
            set1.setValueTextSize(9f);

            // set the filled area
            set1.setDrawFilled(true);

            // customize legend entry
            set1.setFormLineWidth(1f);
            // The dash pattern matches enableDashedLine above, so the legend form looks like the
            // line.
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }


    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_real_time_curve;
    }

    @Override
    protected void init() {

        titleBarView.setTvTitleText("震动曲线");

        titleBarView.setIvRightImage(R.mipmap.icon_nav_more);
        titleBarView.setLeftOnClickListener(view -> finish());
        // The right button opens CurveSelectTimeActivity on top of this one. Meanwhile onPause
        // halts feeding, and onResume continues it on return.
        titleBarView.setRightOnClickListener(view -> {
            startActivity(new Intent(mActivity, CurveSelectTimeActivity.class));
        });


        // Order matters here. addEntry needs the three data sets in place, and feedMultiple needs
        // xSamples filled because it reads its length immediately.
        initChart();
        addLineDataSet(mChart);

        String xSampleStr = "AA FF 8A AA FF 9E AA FF F2 AA 00 00 AA FF F4 AA FF BA AA FF DE AA 00 4E AA FF C2 AA FF D4 AA FF EA AA 00 0A AA FF E8 AA FF BC AA FF D4 AA 00 04 AA 00 40 AA 00 3A AA FF BC AA FF F0 AA 00 06 AA FF DC AA FF 86 AA FF AC AA 00 08 AA FF D6 AA FF FE AA FF 3C AA 00 0C AA FF F4 AA FF B2 AA FF AA AA FF D4 AA 00 00 AA 00 1E AA 00 20 AA FF 84 AA FF D6 AA 00 1A AA FF F6 AA FF 70 AA FF D8 AA 00 12 AA 00 10 AA FF B6 AA FF AC AA FF C2 AA FF E8 AA FF B8 AA FF F4 AA FF 98 AA FF 98 AA FF DE AA FF 70 AA FF C0 AA FF EE AA FF D6 AA FF AC AA 00 0C AA FF CA AA FF DE AA FF 4C AA FF 90 AA 00 0A AA 00 4A AA FF E6 AA FF DE AA FF CC AA 00 68 AA FF AE AA FF 86 AA FF EE AA FF B8 AA FF BA AA FF 88 AA 00 30 AA FF D0 AA FF F2 AA FF AC AA FF 58 AA FF D2 AA FF FE AA FF EE AA FF 76 AA FF 7A AA FF E4 AA FF A4 AA FF E0 AA FF CC AA 00 1C AA FF C6 AA FF EE AA FF E4 AA FF C8 AA FF D4 AA FF 98 AA FF 7C AA FF DC AA 00 20 AA 00 46 AA FF B8 AA FF A0 AA 00 54 AA FF 9A AA FF 7C AA FF 80 AA FF B6 AA 00 02 AA FF FE AA FF 98 AA FF D2 AA 00 0C AA FF C8 AA FF EA AA FF 9A AA 00 08 AA 00 14 AA FF C6 AA FF 8A AA FF 84 AA FF D4 AA 00 10 AA FF BE AA 00 18 AA FF C8 AA 00 02 AA FF 74 AA FF 6A AA 00 1C AA 00 18 AA 00 02 AA FF B6 AA FF A6 AA FF BE AA FF C6 AA FF BC AA FF DE AA 00 12 AA FF EC AA FF 72 AA FF D4 AA FF D0 AA 00 00 AA FF A8 AA FF 6A AA FF CC AA 00 28 AA 00 0A AA FF 44 AA FF D8 AA 00 2A AA FF E4 AA FF F0 AA FF A0 AA 00 18 AA 00 26 AA FF A8 AA FF 8C AA 00 16 AA FF F4 AA FF BC AA FF 8A AA FF 6A AA 00 60 AA FF D4 AA FF B4 AA FF 6C AA 00 1C AA 00 08 AA 00 0C AA FF 66 AA FF DC AA 00 08 AA 00 2C AA FF 9C AA FF 9A AA 00 06 AA 00 20 AA FF C8 AA FF 7A AA 00 12 AA 00 0E AA FF DE AA FF 88 AA FF AA AA FF B2 AA FF B4 AA FF 78 AA FF AC AA FF E2 AA 00 5E AA FF E4 AA FF 9E AA FF E2 AA 00 22 AA FF E8 AA FF D4 AA FF A8 AA 00 0C AA FF E6 AA FF BE AA FF AA AA 00 2C AA FF E8 AA 00 08 AA FF A4 AA FF D0 AA FF F2 AA FF B6 AA FF 66 AA FF BC AA 00 0C AA FF E6 AA FF D6 AA FF A4 AA 00 42 AA FF AC AA 00 0C AA FF A0 AA FF E8 AA 00 66 AA FF B6 AA FF AC AA FF 5E AA FF C4 AA 00 10 AA FF A0 AA FF B6";
        // Each space-separated token becomes one array slot; ySamples and zSamples are read at the
        // same index as these.
        xSamples = xSampleStr.split(" ");

        String ySampleStr = "B2 AA FF F2 AA FF DA AA 00 16 AA 00 16 AA 00 26 AA FF DE AA FF C4 AA FF CC AA 00 02 AA 00 1C AA FF B6 AA 00 02 AA 00 12 AA 00 12 AA FF AE AA FF C0 AA FF DE AA 00 0C AA 00 32 AA FF B4 AA FF B6 AA 00 12 AA 00 00 AA FF EA AA FF DC AA FF CC AA FF FC AA 00 04 AA FF D6 AA FF C2 AA FF A6 AA FF F6 AA FF 6E AA FF B8 AA 00 3E AA FF B4 AA FF 34 AA FF DE AA 00 18 AA FF AA AA FF D8 AA FF 92 AA 00 62 AA FF 98 AA FF F8 AA FF D4 AA FF 7E AA 00 00 AA 00 2A AA FF 86 AA FF C8 AA 00 1A AA FF F2 AA FF 90 AA FF 8A AA FF CC AA FF C2 AA 00 44 AA FF 86 AA FF C0 AA FF A4 AA FF F0 AA FF AE AA FF FE AA FF F6 AA 00 0E AA FF E0 AA FF 7A AA FF 9C AA FF D6 AA FF D4 AA FF B6 AA FF AA AA FF FE AA 00 08 AA FF A2 AA FF A8 AA FF A0 AA 00 00 AA FF C8 AA FF B0 AA 00 00 AA 00 08 AA 00 10 AA FF BA AA FF C8 AA FF F4 AA 00 32 AA FF A0 AA FF DA AA FF EC AA 00 10 AA FF 9C AA FF 8A AA 00 18 AA 00 10 AA FF F2 AA FF B4 AA FF B2 AA 00 0C AA 00 2E AA FF EE AA FF 8A AA FF CE AA FF F8 AA FF CA AA FF 9E AA 00 00 AA 00 08 AA FF F2 AA FF 94 AA FF DE AA FF FA AA FF 98 AA 00 00 AA FF A2 AA 00 08 AA 00 50 AA FF B6 AA FF 8E AA FF 9E AA 00 36 AA FF FA AA FF 94 AA FF AC AA FF EA AA 00 04 AA FF 6E AA FF D2 AA FF E0 AA FF CC AA FF AC AA FF C4 AA FF EE AA 00 1A AA FF EA AA FF C4 AA FF 9E AA FF F6 AA FF BA AA FF E8 AA FF 7A AA FF EE AA FF F2 AA FF C8 AA FF DA AA FF D8 AA FF EC AA 00 28 AA FF C0 AA FF DC AA FF E8 AA 00 72 AA FF 78 AA FF AA AA FF D0 AA FF B4 AA FF E2 AA FF 64 AA FF A0 AA FF BC AA FF 7C AA FF 92 AA FF 9C AA FF C6 AA FF CE AA FF AC AA FF 9C AA 00 0A AA 00 18 AA FF BA AA FF 8A AA FF BC AA 00 04 AA FF EC AA FF 5E AA FF F0 AA FF AA AA FF B2 AA FF A2 AA FF DE AA 00 24 AA FF EA AA FF F4 AA FF 9A AA FF E4 AA 00 3C AA FF EE AA FF C6 AA FF AA AA 00 1A AA FF 92 AA FF D6 AA FF 82 AA 00 38 AA FF F0 AA FF BE AA FF B0 AA FF 9C AA 00 1A AA FF F6 AA FF C2 AA FF E0 AA FF E6 AA FF AE AA FF AC AA FF 94 AA 00 4C AA FF EC AA FF F0 AA FF EA AA FF B0 AA FF FE AA FF B0 AA FF BC AA FF B6 AA 00 4A AA FF B8 AA FF E0 AA FF CE AA FF D4 AA FF D8 AA FF 92 AA FF CC AA 00 12 AA 00 4C AA FF 9C AA FF";
        ySamples = ySampleStr.split(" ");


        String zSampleStr = "D8 AA 00 14 AA FF AE AA 00 00 AA FF E6 AA FF F2 AA 00 04 AA FF 8E AA FF B4 AA FF B0 AA 00 00 AA FF DA AA FF B6 AA FF C2 AA FF A4 AA 00 4A AA FF BC AA FF 84 AA FF FE AA 00 3A AA FF FC AA FF 9C AA FF 96 AA FF D0 AA 00 26 AA 00 12 AA FF C4 AA 00 00 AA 00 12 AA FF 90 AA FF 98 AA FF AA AA 00 02 AA 00 46 AA 00 28 AA FF AE AA 00 10 AA FF C8 AA FF B0 AA FF EA AA 00 14 AA 00 3E AA FF EC AA FF 8A AA FF 7E AA 00 0C AA FF F6 AA FF 8C AA FF 68 AA 00 50 AA FF CA AA FF 9C AA FF D6 AA FF DC AA 00 0E AA FF FC AA FF 9C AA FF D6 AA 00 3A AA FF 84 AA FF C6 AA FF A6 AA FF E8 AA FF E0 AA FF B2 AA FF C0 AA FF 96 AA 00 26 AA FF DC AA FF 7A AA FF E6 AA FF DC AA 00 08 AA FF 9E AA FF BA AA FF D2 AA 00 3C AA FF CE AA FF E0 AA FF CA AA 00 18 AA 00 04 AA FF A4 AA FF CA AA FF D2 AA FF EA AA FF EA AA FF B4 AA FF F8 AA 00 1A AA FF CA AA FF C2 AA FF DE AA FF F2 AA FF E8 AA FF BC AA FF E6 AA FF D8 AA FF A0 AA FF 80 AA FF B6 AA FF C8 AA 00 2A AA FF AC AA FF CC AA 00 32 AA FF EA AA 00 30 AA FF 4C AA FF CC AA FF F0 AA FF CA AA FF FA AA FF AC AA FF E2 AA 00 0E AA FF D0 AA FF E0 AA FF D6 AA FF BE AA FF FE AA FF 9C AA 00 0A AA 00 02 AA FF C2 AA 00 04 AA FF E8 AA 00 16 AA FF DA AA FF FC AA FF EC AA FF E6 AA FF D4 AA FF F8 AA FF B4 AA FF D0 AA 00 10 AA FF BA AA FF FC AA FF E8 AA 00 28 AA 00 18 AA 00 02 AA FF D4 AA 00 00 AA 00 08 AA FF D8 AA FF 80 AA FF E0 AA 00 1A AA FF F2 AA FF BE AA FF DE AA FF D8 AA FF E8 AA FF B2 AA FF BA AA FF EE AA 00 4A AA 00 3C AA FF D6 AA FF 80 AA FF DA AA 00 1E AA FF FE AA FF 90 AA FF EC AA FF D4 AA FF D2 AA FF 76 AA FF D8 AA 00 52 AA FF B8 AA 00 2C AA FF C8 AA FF D8 AA FF E8 AA FF F0 AA FF 86 AA FF EC AA 00 36 AA FF EA AA FF C8 AA FF F2 AA FF C4 AA FF C8 AA FF D8 AA FF B8 AA 00 1E AA FF E0 AA FF D6 AA FF 6E AA FF FC AA FF FA AA 00 28 AA FF BC AA 00 0C AA FF F2 AA 00 12 AA FF 52 AA FF FA AA 00 10 AA 00 0E AA FF E2 AA FF B0 AA FF E4 AA FF D0 AA FF AC AA FF E2 AA 00 00 AA FF F6 AA FF 9E AA FF E4 AA FF DC AA FF B2 AA 00 16 AA FF C0 AA FF DA AA FF E6 AA 00 06 AA 00 24 AA FF 72 AA FF C0 AA 00 4A AA FF C6 AA 00 0A AA FF 7A AA FF A4 AA FF";
        zSamples = zSampleStr.split(" ");


        // Starts feeding from the current index, which is 0 on first entry.
        feedMultiple();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the feeder and clears the field so onResume starts another. Runnables already
        // posted may still run and add points.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Feeding continues from index after a pause.
        if (thread == null && xSamples != null) {
            feedMultiple();
        }
    }

}
