/*
 * Replays recorded three-axis acceleration data handed over in the launching intent as lists of
 * hex strings, plots it sample by sample on one chart, derives Z speed and displacement on two
 * more, and can serialize the raw lists to a file. onResume loads xData, yData and zData. The
 * start button builds a Runnable that advances the shared count field and feeds one parsed sample
 * per tick to addEntry(int, int, int), which also fills xlist, ylist and zlist. The speed button
 * integrates zlist into speeds and positions, so it must run before the displacement button, which
 * only charts positions. initData resets all of this shared state.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.dialog.DialogSave;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


/**
 * Playback, integration and saving all run on the main thread; the Handler field paces the
 * playback ticks.
 */
public class HistoryJSDActivity extends BaseActivity {


    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_choose_time)
    LinearLayout ll_choose_time;
    @BindView(R.id.tv_zaverage)
    TextView tv_zaverage;
    @BindView(R.id.tv_zmax)
    TextView tv_zmax;
    @BindView(R.id.tv_zmin)
    TextView tv_zmin;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.chart_history)
    LineChart mChart;
    @BindView(R.id.chart2)
    LineChart mChart2;
    @BindView(R.id.chart3)
    LineChart mChart3;
    @BindView(R.id.btn_getdata)
    Button btn_getdata;
    @BindView(R.id.btn_stop_history)
    Button btn_stop_history;
    @BindView(R.id.btn_clear_history)
    Button btn_clear_history;
    @BindView(R.id.tv_xmax)
    TextView tv_xmax;
    @BindView(R.id.tv_xmin)
    TextView tv_xmin;
    @BindView(R.id.tv_ymax)
    TextView tv_ymax;
    @BindView(R.id.tv_ymin)
    TextView tv_ymin;
    @BindView(R.id.tv_average_zup)
    TextView tv_average_zup;
    @BindView(R.id.tv_average_zdown)
    TextView tv_average_zdown;
    @BindView(R.id.tv_speed_z)
    TextView tv_speed_z;
    @BindView(R.id.btn_creat_speed)
    Button btn_creat_speed;
    @BindView(R.id.tv_move_z)
    TextView tv_move_z;
    @BindView(R.id.btn_creat_move)
    Button btn_creat_move;

    /**
     * Integer state for the speed and displacement integration in the btn_creat_speed branch. It
     * persists across loop iterations and is zeroed only by initData.
     */
    private int i32_AccAdd;
    private int i32_Vnow;
    private int i32_Vold;
    private int i32_Snow;
    private long i32_Sold;
    /**
     * Speed with the largest absolute value seen by addEntry2, sign kept; shown in tv_speed_z and
     * reset to 0 by initData.
     */
    float zspeed = 0.0f;
    /**
     * Derived Z speed and displacement, one value per averaged pair of zlist samples; both are
     * filled together, so they always have equal length.
     */
    ArrayList<Float> speeds = new ArrayList<>();
    ArrayList<Float> positions = new ArrayList<>();
    /**
     * Parsed samples per axis, appended by both addEntry overloads; the speed calculation reads
     * zlist, and its size sets the visible range when playback ends or stops.
     */
    ArrayList<Integer> xlist = new ArrayList<>();
    ArrayList<Integer> ylist = new ArrayList<>();
    ArrayList<Integer> zlist = new ArrayList<>();
    private String filename;
    int datasize = 0;
    int realSize = 0;
    String tempData = "";
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * main looper and its callbacks may touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * Index of the next sample pair during playback, shared with the Runnable. Stop keeps it, so a
     * later start resumes from that sample; completion and initData set it back to 0.
     */
    int count = 0;
    //x y z 数据
    private List<String> xData = new ArrayList<>();
    private List<String> yData = new ArrayList<>();
    private List<String> zData = new ArrayList<>();
    /**
     * Kept in a field so onActivityResult can push the chosen folder back into the open save
     * dialog.
     */
    private DialogSave dialogSave;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_history_jsd;
    }

    @Override
    protected void init() {
        // Wires the title bar: the left icon finishes the activity, and the right icon opens the
        // save dialog.
        titleBarView.setTvTitleText("历史加速度");
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setIvRightImage(R.mipmap.icon_savetolocal);
        titleBarView.setRightOnClickListener(view -> {
            // The default file name is the second piece of filename split on backslashes; for a
            // name such as "dir\run1" it is "run1".
            dialogSave = DialogSave.createDialog(HistoryJSDActivity.this, "历史加速度数据保存", filename.split("\\\\")[1], "本地/内部存储/DemoCo");
            dialogSave.setBtnDialogComfire("确定");
            dialogSave.setBtnDialogCancel("取消");
            dialogSave.setCancelListener(() -> {

            }).setConfirmListener(o -> {
                // Writes to the folder currently shown in the dialog, which setPathListener can
                // change through the file browser.
                writeToFile(dialogSave.getTvPath());
            }).setPathListener(o -> {
                //选择路径
                Intent intent = new Intent(HistoryJSDActivity.this, ActivityFileBrowser.class);
                // The file browser sends its pick back with result code 200, which
                // onActivityResult tests.
                intent.putExtra("COME_FROM", 200);
                startActivityForResult(intent, 200);
            });
        });
        ll_choose_time.setOnClickListener(view -> showTimePicker());
        // Each chart needs the empty LineData set by initChart, because both addEntry overloads
        // return early when getData() is null.
        initChart(mChart);
        initChart(mChart2);
        initChart(mChart3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Tests the result code rather than the request code; the chosen folder arrives under the
        // REQUEST_EXETRA_DATA_CHOOSE_FILE extra.
        if (resultCode == 200) {
            String savePath = data.getStringExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE");
            if (dialogSave != null) {
                dialogSave.setTvPathIfPresent(savePath);
            }
            return;
        }
    }

    //添加数据
    private void addEntry() {
        // Adds the whole recording in a single pass, using the same pairing as playback, and then
        // redraws once with a 2000-point visible window.
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        LineData data = (LineData) mChart.getData();

        if (data != null) {

            ILineDataSet xset = (ILineDataSet) data.getDataSetByIndex(0);
            ILineDataSet yset = (ILineDataSet) data.getDataSetByIndex(1);
            ILineDataSet zset = (ILineDataSet) data.getDataSetByIndex(2);
            // On an empty LineData, getDataSetByIndex returns null for all three indices, so the
            // sets are created in order X, Y, Z and land at indices 0, 1, 2, which the addEntry
            // calls below assume.
            if (xset == null) {
                xset = createSet();
                data.addDataSet(xset);
            }

            if (yset == null) {
                yset = createSet1();
                data.addDataSet(yset);
            }

            if (zset == null) {
                zset = createSet2();
                data.addDataSet(zset);
            }


            // Two adjacent strings form one sample. With an odd size, the last string has no
            // partner and is skipped; for example, 7 strings give 3 samples.
            if (zData.size() % 2 == 0) {
                for (int i = 0; i < zData.size() / 2; i++) {
                    data.addEntry(new Entry(xset.getEntryCount(), HexUtils.parseHex(xData.get(i * 2) + xData.get(i * 2 + 1))), 0);
                    data.addEntry(new Entry(yset.getEntryCount(), HexUtils.parseHex(yData.get(i * 2) + yData.get(i * 2 + 1))), 1);
                    data.addEntry(new Entry(zset.getEntryCount(), HexUtils.parseHex(zData.get(i * 2) + zData.get(i * 2 + 1))), 2);
                    xlist.add(HexUtils.parseHex(xData.get(i * 2) + xData.get(i * 2 + 1)));
                    ylist.add(HexUtils.parseHex(yData.get(i * 2) + yData.get(i * 2 + 1)));
                    zlist.add(HexUtils.parseHex(zData.get(i * 2) + zData.get(i * 2 + 1)));
                }

            } else {
                for (int i = 0; i < (zData.size() - 1) / 2; i++) {
                    data.addEntry(new Entry(xset.getEntryCount(), HexUtils.parseHex(xData.get(i * 2) + xData.get(i * 2 + 1))), 0);
                    data.addEntry(new Entry(yset.getEntryCount(), HexUtils.parseHex(yData.get(i * 2) + yData.get(i * 2 + 1))), 1);
                    data.addEntry(new Entry(zset.getEntryCount(), HexUtils.parseHex(zData.get(i * 2) + zData.get(i * 2 + 1))), 2);
                    xlist.add(HexUtils.parseHex(xData.get(i * 2) + xData.get(i * 2 + 1)));
                    ylist.add(HexUtils.parseHex(yData.get(i * 2) + yData.get(i * 2 + 1)));
                    zlist.add(HexUtils.parseHex(zData.get(i * 2) + zData.get(i * 2 + 1)));
                }

            }

            // let the chart know it's data has changed
            mChart.notifyDataSetChanged();

            // Limits the window to 2000 points and scrolls to the newest entry so the latest data
            // stays in view.
            mChart.setVisibleXRangeMaximum(2000);
            mChart.moveViewToX(data.getEntryCount());
        }
    }

    /**
     * Handles one playback tick. It records the sample in the per-axis lists and appends it at x
     * equal to the current entry count, so the points stay consecutive.
     */
    private void addEntry(int b_index, int b, int b_b) {
        int x = b_index;
        int y = b;
        int z = b_b;
        xlist.add(x);
        ylist.add(y);
        zlist.add(z);

        LineData data = (LineData) mChart.getData();

        if (data != null) {

            ILineDataSet xset = (ILineDataSet) data.getDataSetByIndex(0);
            ILineDataSet yset = (ILineDataSet) data.getDataSetByIndex(1);
            ILineDataSet zset = (ILineDataSet) data.getDataSetByIndex(2);
            if (xset == null) {
                xset = createSet();
                data.addDataSet(xset);
            }

            if (yset == null) {
                yset = createSet1();
                data.addDataSet(yset);
            }

            if (zset == null) {
                zset = createSet2();
                data.addDataSet(zset);
            }

            data.addEntry(new Entry(xset.getEntryCount(), x), 0);
            data.addEntry(new Entry(yset.getEntryCount(), y), 1);
            data.addEntry(new Entry(zset.getEntryCount(), z), 2);


            // let the chart know it's data has changed
            if (xlist.size() % 20 == 0) {
                // Redraws only when the number of recorded samples is a multiple of 20, which
                // keeps per-tick cost low. The elapsed label is count times 5 ms; for count 600
                // that is 3000 ms, shown as "00:03".
                long current = (long) HexUtils.multiply(count, 5.0);
                tv_current_time.setText(toTime(current));
                // Progress is count over the number of samples, times 100; with 2400 strings (1200
                // samples) and count 600, the bar shows 50.
                bar.setProgress((int) HexUtils.multiply(HexUtils.divide(count, HexUtils.divide(zData.size(), 2.0)), 100.0));
                mChart.notifyDataSetChanged();
                // During playback only the last 300 points are visible, and the view follows the
                // newest point.
                mChart.setVisibleXRangeMaximum(300);
                mChart.moveViewToX(data.getEntryCount());
            }
        }

    }

    /**
     * Charts every speed value at x equal to its index, and keeps the value with the largest
     * magnitude for the label; for speeds 0, 3, -7, 5 the label shows -7.
     */
    private void addEntry2(List<Float> speeds) {

        ArrayList<Entry> yVals = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        for (int i = 0; i < speeds.size(); i++) {
            // Compares magnitudes, but stores the signed value.
            if (Math.abs(speeds.get(i)) > Math.abs(zspeed)) {
                zspeed = speeds.get(i);
            }
            yVals.add(new Entry(i, speeds.get(i)));
        }
        // Pattern "#0" prints a whole number, rounding half-even by DecimalFormat's default, so
        // 2.5 shows as "2".
        tv_speed_z.setText(decimalFormat.format(zspeed));
        // After initChart, the chart has data but no data sets, so the first call takes the else
        // branch and builds the yellow set; later calls only replace its values.
        if (mChart2.getData() != null &&
                ((LineData) mChart2.getData()).getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) mChart2.getData()).getDataSetByIndex(0)).setValues(yVals);
            ((LineData) mChart2.getData()).notifyDataChanged();
            mChart2.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set = new LineDataSet(yVals, "Z轴速度");
            // All three charts disable the right axis in initChart, so the set is bound to the
            // left axis.
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.YELLOW);
            set.setCircleColor(Color.YELLOW);
            set.setLineWidth(1f);
            set.setCircleRadius(1f);
            set.setHighLightColor(Color.rgb(244, 117, 117));
            set.setValueTextColor(Color.WHITE);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawFilled(false);

            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            LineData data = new LineData(dataSets);
            // Replaces the empty LineData set by initChart with the one holding the new set.
            mChart2.setData(data);
            mChart2.notifyDataSetChanged();
            mChart2.invalidate();

        }

    }

    /**
     * Builds the points from the positions field, filled by the speed calculation, and charts them
     * the same way addEntry2 charts speed, with straight line segments.
     */
    private void addEntry3(List<Float> speeds) {

        ArrayList<Entry> yVals = new ArrayList<>();
        // Displacement value i is plotted at x = i, the same index as speeds[i].
        for (int i = 0; i < positions.size(); i++) {
            yVals.add(new Entry(i, positions.get(i)));
        }

        if (mChart3.getData() != null &&
                ((LineData) mChart3.getData()).getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) mChart3.getData()).getDataSetByIndex(0)).setValues(yVals);
            ((LineData) mChart3.getData()).notifyDataChanged();
            mChart3.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set = new LineDataSet(yVals, "Z轴位移");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.YELLOW);
            set.setCircleColor(Color.YELLOW);
            set.setLineWidth(1f);
            set.setCircleRadius(1f);
            set.setHighLightColor(Color.rgb(244, 117, 117));
            set.setValueTextColor(Color.WHITE);
            set.setValueTextSize(9f);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.LINEAR);
            set.setDrawFilled(false);

            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            LineData data = new LineData(dataSets);
            mChart3.setData(data);
            mChart3.notifyDataSetChanged();
            mChart3.invalidate();

        }

    }

    /**
     * X-axis set in red. Its label and color are what the legend shows; it starts empty because
     * addEntry fills it.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "X轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.RED);
        set.setCircleColor(Color.RED);
        set.setLineWidth(1f);
        set.setCircleRadius(1f);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(true);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(false);
        return set;
    }

    /**
     * Y-axis set in holo blue; it is otherwise configured like the X set.
     */
    private LineDataSet createSet1() {

        LineDataSet set = new LineDataSet(null, "Y轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(ColorTemplate.getHoloBlue());
        set.setCircleColor(ColorTemplate.getHoloBlue());
        set.setLineWidth(1f);
        set.setCircleRadius(1f);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(true);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(false);
        return set;
    }

    /**
     * Z-axis set in green; it is otherwise configured like the X set.
     */
    private LineDataSet createSet2() {

        LineDataSet set = new LineDataSet(null, "Z轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.GREEN);
        set.setCircleColor(Color.GREEN);
        set.setLineWidth(1f);
        set.setCircleRadius(1f);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(true);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(false);
        return set;
    }

    //初始化所有数据
    private void initData() {
        // Returns the screen to its state before playback: the lists, labels, integration state,
        // charts, Handler callbacks and button styles.
        tempData = "";
        realSize = 0;
        datasize = 0;
        zspeed = 0.0f;
        xlist.clear();
        ylist.clear();
        zlist.clear();
        tv_move_z.setText("——");
        tv_speed_z.setText("——");
        tv_zaverage.setText("");
        tv_average_zdown.setText("");
        tv_average_zup.setText("");
        tv_zmax.setText("");
        tv_zmin.setText("");
        speeds.clear();
        positions.clear();

        // Chart.clear drops the chart's data, so initChart below must run again to reinstall an
        // empty LineData before the next addEntry.
        mChart.clear();
        mChart2.clear();
        btn_creat_speed.setVisibility(View.VISIBLE);
        mChart3.clear();
        btn_creat_move.setVisibility(View.VISIBLE);
        i32_AccAdd = 0;
        i32_Vnow = 0;
        i32_Vold = 0;
        i32_Snow = 0;
        i32_Sold = 0;
        initChart(mChart);
        initChart(mChart2);
        initChart(mChart3);
        // Cancels any pending playback tick before count is zeroed, so a leftover Runnable cannot
        // append to the fresh charts.
        handler.removeCallbacksAndMessages(null);
        count = 0;
        isRunning = false;
        // Restores the start button highlight and dims stop and clear, matching the idle state.
        btn_getdata.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
        btn_stop_history.setBackgroundResource(R.drawable.bg_btn_normal);
        btn_clear_history.setBackgroundResource(R.drawable.bg_btn_normal);
    }

    private void showClearDataDialog() {
        // Clears only when the user confirms; cancelling keeps all data and charts.
        new AlertDialog.Builder(this)
                .setMessage("确定要清空所有内容吗")
                .setPositiveButton("确定", (di, index) -> {
                    initData();
                    di.dismiss();
                }).setNegativeButton("取消", (di, index) -> {
            di.dismiss();
        }).create().show();
    }

    private void showTimePicker() {
        // Closes the activity; the time row's click leads here.
        finish();
    }

    /**
     * Gives each chart the same look and touch settings: horizontal drag and zoom only, a light
     * gray background, white axis text, and left-axis grid lines. It also installs the empty
     * LineData that the add methods need.
     */
    private void initChart(LineChart mChart) {
        mChart.setOnChartValueSelectedListener(null);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDescription(null);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        // Y scaling is off, so pinch zoom stretches only the time axis.
        mChart.setScaleYEnabled(false);

        mChart.setDrawGridBackground(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        // set an alternative background color
        mChart.setBackgroundColor(Color.LTGRAY);
        // An empty LineData with no data sets; data sets are added on first use by addEntry and
        // addEntry2/addEntry3.
        LineData data = new LineData();

        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);

        // legend
        Legend l = mChart.getLegend();

        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is shown; every data set depends on it.
        rightAxis.setEnabled(false);
    }

    /**
     * Formats a millisecond count as minutes and seconds through Date, so 65000 gives "01:05".
     * Hours are dropped, so values of 60 minutes or more wrap.
     */
    private String toTime(Long ms) {
        Date date = new Date(ms);
        return new SimpleDateFormat("mm:ss", Locale.CHINA).format(date);
    }

    /**
     * Set while playback ticks are scheduled; it stops a second start click from posting a
     * parallel Runnable.
     */
    private boolean isRunning = false;            //开启线程
    private Runnable runnable;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the file browser, so the three lists are
        // reassigned from the launching intent each time.
        filename = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(filename)) {
            tv_time.setText(filename);

            Bundle bundle = getIntent().getBundleExtra("data");
            // The three lists are taken from the "data" bundle under the keys xData, yData and
            // zData.
            xData = bundle.getStringArrayList("xData");
            yData = bundle.getStringArrayList("yData");
            zData = bundle.getStringArrayList("zData");
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending playback ticks so none run against views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.btn_getdata, R.id.btn_stop_history, R.id.btn_clear_history, R.id.btn_creat_speed, R.id.btn_creat_move})
    public void onViewClicked(View view) {
        // Handles start, stop, clear, speed and displacement buttons in one place.
        switch (view.getId()) {
            case R.id.btn_getdata:   //开启读取数据进程
                //获取数据和更新UI
                if (xData.size() > 0 && yData.size() > 0 && zData.size() > 0) {
                    // Playback needs all three lists non-empty and no playback already running.
                    if (!isRunning) {
                        isRunning = true;
                        btn_getdata.setBackgroundResource(R.drawable.bg_btn_normal);
                        btn_stop_history.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                        btn_clear_history.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                        // The even and odd branches differ in sample count, tick delay and
                        // total-time label; both use the same pairing as addEntry().
                        if (zData.size() % 2 == 0) {
                            // The total time assumes 5 ms per sample; 2400 strings give 1200
                            // samples, which is 6000 ms, shown as "/00:06".
                            long current = (long) HexUtils.multiply(HexUtils.divide(zData.size(), 2.0), 5.0);
                            tv_total_time.setText("/" + toTime(current));
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Each sample is two adjacent strings joined and parsed as one
                                    // signed 16-bit number. With an even size, every string is used.
                                    if (count < zData.size() / 2) {
                                        // Two adjacent strings form each sample, as in addEntry();
                                        // count selects the pair, so sample n uses strings 2n and
                                        // 2n+1 on each axis.
                                        addEntry(HexUtils.parseHex(xData.get(count * 2) + xData.get(count * 2 + 1)),
                                                HexUtils.parseHex(yData.get(count * 2) + yData.get(count * 2 + 1)),
                                                HexUtils.parseHex(zData.get(count * 2) + zData.get(count * 2 + 1)));
                                        // The tick re-posts itself 5 ms later; count is
                                        // incremented in the same callback before the next one
                                        // runs, so this order has no effect.
                                        handler.postDelayed(this, 5);
                                        count++;
                                    } else {
                                        // At the end, the elapsed label is set to the total, the
                                        // bar to 100, and count is rewound so a new start replays
                                        // from the first sample, appending after the existing
                                        // entries.
                                        isRunning = false;
                                        tv_current_time.setText(toTime(current));
                                        bar.setProgress(100);
                                        handler.removeCallbacks(this);
                                        count = 0;
                                        // Resets the axis maximum and widens the visible range to
                                        // all samples, so the whole recording fits on screen.
                                        mChart.getXAxis().resetAxisMaximum();
                                        mChart.setVisibleXRangeMaximum(zlist.size());
                                        mChart.notifyDataSetChanged();
                                        mChart.invalidate();
                                        btn_getdata.setBackgroundResource(R.drawable.bg_btn_normal);
                                        btn_stop_history.setBackgroundResource(R.drawable.bg_btn_normal);
                                        btn_clear_history.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                                    }
                                }
                            };
                        } else {
                            // Odd size: the last string is dropped, so the label still assumes 5
                            // ms per sample, while the ticks below repeat every 2 ms.
                            long current = (long) HexUtils.multiply(HexUtils.divide(zData.size() - 1, 2.0), 5.0);
                            tv_total_time.setText("/" + toTime(current));
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // (zData.size() - 1) / 2 samples; for example, 7 strings give
                                    // 3.
                                    if (count < (zData.size() - 1) / 2) {
                                        addEntry(HexUtils.parseHex(xData.get(count * 2) + xData.get(count * 2 + 1)),
                                                HexUtils.parseHex(yData.get(count * 2) + yData.get(count * 2 + 1)),
                                                HexUtils.parseHex(zData.get(count * 2) + zData.get(count * 2 + 1)));
                                        count++;
                                        // Here count is incremented before the re-post; since the
                                        // next tick runs later on the same thread, the outcome
                                        // matches the even branch.
                                        handler.postDelayed(this, 2);
                                    } else {
                                        isRunning = false;
                                        tv_current_time.setText(toTime(current));
                                        bar.setProgress(100);
                                        handler.removeCallbacks(this);
                                        count = 0;
                                        mChart.getXAxis().resetAxisMaximum();
                                        mChart.setVisibleXRangeMaximum(zlist.size());
                                        mChart.notifyDataSetChanged();
                                        mChart.invalidate();
                                        btn_getdata.setBackgroundResource(R.drawable.bg_btn_normal);
                                        btn_stop_history.setBackgroundResource(R.drawable.bg_btn_normal);
                                        btn_clear_history.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                                    }
                                }
                            };

                        }
                        // Starts the first tick on the next pass of the main looper rather than
                        // running it inline.
                        handler.postDelayed(runnable, 0);
                    }
                } else {
                    // Shown when any of the three lists is empty.
                    ToastUtils2.showToastText("数据读取不完整");
                }
                break;

            case R.id.btn_stop_history:
                // Stop acts only during playback. It keeps count and the chart contents, so start
                // resumes from the next sample.
                if (isRunning) {
                    isRunning = false;
                    // Removes the pending tick; runnable is the one built by the last start.
                    handler.removeCallbacks(runnable);
                    mChart.getXAxis().resetAxisMaximum();
                    // Shows every sample collected so far.
                    mChart.setVisibleXRangeMaximum(zlist.size());
                    mChart.notifyDataSetChanged();
                    mChart.invalidate();
                    btn_getdata.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                    btn_stop_history.setBackgroundResource(R.drawable.bg_btn_normal);
                    btn_clear_history.setBackgroundResource(R.drawable.horn_theme_bg_6dp);

                }
                break;
            case R.id.btn_clear_history:
                showClearDataDialog();
                break;
            case R.id.btn_creat_speed:
                // The speed calculation needs samples that playback has put into zlist.
                if (zlist.size() == 0) {
                    ToastUtils2.showToastText("请先采集数据");
                } else {
                    btn_creat_speed.setVisibility(View.GONE);
                    // Pairs are read two at a time; an odd last sample is skipped, so a 5-sample
                    // zlist yields pairs (0,1) and (2,3). The first pair only seeds speeds and
                    // positions with 0.
                    for (int i = 0; i < zlist.size() - 1; i += 2) {
                        // Integer average of the pair, truncated toward zero, so 110 and 113 give
                        // 111.
                        int oz = (zlist.get(i) + zlist.get(i + 1)) / 2;
                        if (i == 0) {
                            speeds.add(Float.valueOf(0));
                            positions.add(Float.valueOf(0));
                        } else {
                            // Offset from the very first raw sample, not from the first pair's
                            // average, so that sample acts as the zero level.
                            int i32_V = (((oz - zlist.get(0))));
                            i32_AccAdd += (i32_V);
                            // Scales the offset by 9807/16384 with integer division; an offset of
                            // 11 gives 107877/16384, which is 6.
                            int i32_Acc = (i32_V * 9807) / 16384;
                            int i32_Speed = (i32_Vold + i32_Acc);
                            i32_Vold = i32_Speed;
                            // i32_Vold accumulates the scaled values. The shown speed is that sum
                            // divided by 100, and the displacement is a running sum of those sums
                            // divided by 100000. For scaled values 6 then 12: sums 6 and 18,
                            // speeds 0 and 0, displacement sums 6 and 24, displacements 0 and 0.
                            i32_Vnow = i32_Speed / 100;
                            // i32_Sold is a long, so the running sum can grow past int range
                            // before the division; the quotient is cast back to int.
                            i32_Snow = (int) ((i32_Sold += i32_Speed) / 100000);
                            speeds.add(Float.valueOf(i32_Vnow));
                            positions.add(Float.valueOf(i32_Snow));
                        }
                    }
                    // The button is hidden above, so this runs once per recording; initData shows
                    // it again.
                    addEntry2(speeds);
                }
                break;
            case R.id.btn_creat_move:
                // Needs the speed button to have run first, since only that branch fills
                // positions.
                if (positions.size() > 0) {
                    btn_creat_move.setVisibility(View.GONE);
                    addEntry3(positions);
                    DecimalFormat decimalFormat = new DecimalFormat("#0");
                    // The label shows the last displacement value, rounded to a whole number.
                    tv_move_z.setText(decimalFormat.format(positions.get(positions.size() - 1)) + "");
                } else {
                    ToastUtils2.showToastText("数据不完整");
                }
                break;
        }
    }

    //保存数据到文件
    private void writeToFile(String filePath) {
        // The file name is the same backslash-split piece used for the save dialog's default name.
        File file = new File(filePath + "/" + filename.split("\\\\")[1]);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The three lists are joined X, then Y, then Z. No per-axis sizes are stored, so a reader
        // must know them to split the list back apart.
        List<String> list = new ArrayList<>();
        list.addAll(xData);
        list.addAll(yData);
        list.addAll(zData);
        // Checks again after the create attempt, so a failed createNewFile ends here with a
        // failure toast.
        if (!file.exists()) {
            ToastUtils2.showToastText("写入文件失败");
            return;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file.toString());
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // Serializes the joined list with Java serialization, so it can be read back only with
            // ObjectInputStream as a List of strings.
            objectOutputStream.writeObject(list);
            objectOutputStream.close();
            fileOutputStream.close();
            ToastUtils2.showToastText("写入文件成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showToastText("写入文件失败");
        }

    }
}
