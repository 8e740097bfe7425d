/*
 * Records live accelerometer readings, plots them, and derives a Z-axis speed curve and a
 * displacement curve from them. The start button registers this activity as the sensor listener.
 * onSensorChanged then removes a low-pass gravity estimate from each reading, and addEntry stores
 * the result in xlist, ylist and zlist and plots it on the first chart. After stop, the speed
 * button integrates zlist into speeds and positions and draws the second chart, and the move
 * button draws positions on the third. initChart gives each chart an empty LineData before entries
 * are added, and the clear dialog's initData resets the lists, charts, counters and flags.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** 实时加速度 */
public class AccelerometerActivity extends BaseActivity implements SensorEventListener {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.chart2)
    LineChart mChart2;
    @BindView(R.id.chart3)
    LineChart mChart3;

    @BindView(R.id.btn_stop)
    Button btn_stop;
    @BindView(R.id.btn_choose_operation)
    Button btn_start;
    @BindView(R.id.btn_clear)
    Button btn_clear;

    @BindView(R.id.btn_creat_speed)
    Button btn_creat_speed;
    @BindView(R.id.btn_creat_move)
    Button btn_creat_move;

    @BindView(R.id.tv_xmax)
    TextView tv_xmax;
    @BindView(R.id.tv_xmin)
    TextView tv_xmin;
    @BindView(R.id.tv_ymax)
    TextView tv_ymax;
    @BindView(R.id.tv_ymin)
    TextView tv_ymin;
    @BindView(R.id.tv_zmax)
    TextView tv_zmax;
    @BindView(R.id.tv_zmin)
    TextView tv_zmin;
    @BindView(R.id.tv_average_zdown)
    TextView tv_average_zdown;
    @BindView(R.id.tv_average_zup)
    TextView tv_average_zup;
    @BindView(R.id.tv_zaverage)
    TextView tv_zaverage;
    @BindView(R.id.tv_speed_z)
    TextView tv_speed_z;
    @BindView(R.id.tv_move_z)
    TextView tv_move_z;

    /**
     * Running extremes of the filtered X and Y values. Because they start at 0, a max label only
     * shows once a value rises above 0, and a min label only once a value falls below it.
     */
    float xmax = 0;
    float xmin = 0;
    float ymax = 0;
    float ymin = 0;
    float zmax = 0;
    float zmin = 0;
    int zaverage = 0;
    int zup = 0;
    int zdown = 0;
    float zspeed = 0;
    float zmove = 0;

    /**
     * Counts sensor events since the last initData, and only events after the thirtieth are
     * plotted. Stop does not reset it, so a later run plots from its first event.
     */
    int count = 0;

    /**
     * Filtered samples in arrival order, one element per plotted event in each list. Start does
     * not clear them, so a run after a stop appends to the previous run's samples until the clear
     * dialog empties them.
     */
    ArrayList<Float> xlist = new ArrayList<>();
    ArrayList<Float> ylist = new ArrayList<>();
    ArrayList<Float> zlist = new ArrayList<>();
    /**
     * Built by the speed button with one element per zlist element, index 0 holding 0. The move
     * button reads positions and requires both lists to be non-empty.
     */
    ArrayList<Float> speeds = new ArrayList<>();
    ArrayList<Float> positions = new ArrayList<>();

    private SensorManager mSensorManager;
    private Sensor accelerometer;
    /**
     * isRunning is true between start and stop or pause. resetable becomes true on the first start
     * and gates the clear dialog until that dialog runs.
     */
    private boolean isRunning = false;
    private boolean resetable = false;

    /**
     * Low-pass estimate of gravity per axis. It starts at zero and is carried across runs, because
     * initData does not reset it.
     */
    float[] gravity = new float[3];

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_accelerometer;
    }

    @Override
    protected void init() {
        // getSystemService may return null, so every later register and unregister checks
        // mSensorManager first; accelerometer stays null when the manager is missing.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager != null) {
            accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        titleBarView.setTvTitleText("实时加速度");
        titleBarView.setLeftOnClickListener(view -> finish());

        // Each chart gets an empty LineData here, and addEntry relies on that when it reads
        // mChart.getData().
        initChart(mChart);
        initChart(mChart2);
        initChart(mChart3);

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

         // 用low-pass(添加低通滤波)来去除重力:
        final float alpha = 0.8f;

        // Exponential smoothing: each new reading contributes 20% and the old estimate 80%. For a
        // steady 9.8 on one axis from a zero start, the estimate is 1.96 after one event, 3.53
        // after two, and 9.8·(1 − 0.8^n) after n.
        gravity[0] = alpha * gravity[0] + (1 - alpha) * sensorEvent.values[0];
        gravity[1] = alpha * gravity[1] + (1 - alpha) * sensorEvent.values[1];
        gravity[2] = alpha * gravity[2] + (1 - alpha) * sensorEvent.values[2];

        // Subtracting the smoothed gravity leaves the fast-changing part of each axis. With a
        // steady 9.8 reading this is 7.84 after the first event and shrinks toward 0 after that.
        float linear_acceleration_x = sensorEvent.values[0] - gravity[0];
        float linear_acceleration_y = sensorEvent.values[1] - gravity[1];
        float linear_acceleration_z = sensorEvent.values[2] - gravity[2];

        count++;
        Log.e("fffffffff", count + "..." + gravity[0] + "...." + gravity[1] + "....." + gravity[2]);
        Log.e("yyyyyyyyy", count + "..." + sensorEvent.values[0] + "...." + sensorEvent.values[1] + "....." + sensorEvent.values[2]);

        // The first 30 events are skipped while the zero-start estimate settles. After 30 events
        // 0.8^30 is about 0.0012, so a steady reading leaves a residual of about 0.1% of its
        // value.
        if (count > 30) {
            addEntry(linear_acceleration_x, linear_acceleration_y, linear_acceleration_z);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Integration state for the speed derivation. initData zeroes it, and so does start when it
     * clears the speed chart.
     */
    private float i32_AccAdd;       //累计的Z轴加速度差值
    private float i32_Vnow = 0;        //现在的速度
    private float i32_Vold = 0;        //过去的速度
    private float i32_Snow = 0;       //现在的距离
    private float i32_Sold = 0;       //过去的距离

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复状态
        if (mChart != null && isRunning && !mChart.isActivated()) {
            // onPause unregistered the listener, so a run still marked as running on resume
            // becomes a stopped one and the idle button backgrounds are restored. The sensor is
            // not re-registered here.
            isRunning = false;
            btn_start.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
            btn_stop.setBackgroundResource(R.drawable.bg_btn_normal);
            btn_clear.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null) {//传感器注销
            mSensorManager.unregisterListener(this, accelerometer);
        }
    }

    @OnClick({R.id.btn_stop, R.id.btn_choose_operation, R.id.btn_clear, R.id.btn_creat_speed, R.id.btn_creat_move})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_creat_speed: {
                // Speed is derived from all of zlist, so at least one collected sample is needed.
                if (zlist.size() == 0) {
                    ToastUtils2.showToastText("请先采集数据");
                    return;
                }
                // This only runs while stopped; a click during a run does nothing and leaves the
                // button visible. Hiding the button prevents a second append to speeds and
                // positions, since neither list is cleared here.
                if (!isRunning) {
                    btn_creat_speed.setVisibility(View.GONE);
                    for (int i = 0; i < zlist.size(); i++) {
                        if (i == 0) {
                            speeds.add(0f);
                        } else {
                            // Each sample is compared with the first, so the first sample counts
                            // as zero acceleration. i32_Vold is a running sum of scaled deltas,
                            // i32_Sold is a running sum of i32_Vold, and each is divided down
                            // before storing. With a delta of 1.0 on two samples, i32_Vold is
                            // 0.5986 then 1.1971 and speeds gets 0.005986 then 0.01197. i32_Sold
                            // is 0.5986 then 1.7957, and positions gets 0.000005986 then
                            // 0.00001796.
                            float accDelta = (zlist.get(i) - zlist.get(0));// 取第一个元素作为基准值
                            i32_AccAdd += accDelta;
                            i32_Vold = i32_Vold + accDelta * 9807 / 16384;
                            i32_Vnow = i32_Vold / 100;
                            i32_Sold = i32_Sold + i32_Vold;
                            i32_Snow = i32_Sold / 100000;
                            speeds.add(i32_Vnow);
                        }
                        // Index 0 gets 0 in both lists, so zlist, speeds and positions keep equal
                        // sizes and chart index i matches sample i.
                        if (i == 0) {
                            positions.add(0f);
                        } else {
                            positions.add(i32_Snow);
                        }
                    }
                    addEntry2(speeds);
                }
                break;
            }


            case R.id.btn_creat_move: {
                // positions is only filled by the speed button, so the move button must follow it.
                if (speeds.size() == 0 || positions.size() == 0) {
                    ToastUtils2.showToastText("速度曲线不完整");
                    return;
                }
                if (!isRunning) {
                    btn_creat_move.setVisibility(View.GONE);
                    addEntry3(positions);
                    // "#0" prints no decimals, so the last displacement, the end of the integrated
                    // curve, is rounded to a whole number; 0.00001796 shows as 0.
                    DecimalFormat df = new DecimalFormat("#0");
                    tv_move_z.setText(df.format(positions.get(positions.size() - 1)) + "");
                }
                break;
            }


            case R.id.btn_choose_operation:
                // 初始化图表
                if (!mChart2.isEmpty()) {
                    speeds.clear();
                    positions.clear();
                    i32_AccAdd = 0;
                    i32_Vnow = 0;
                    i32_Vold = 0;
                    i32_Snow = 0;
                    i32_Sold = 0;
                    zspeed = 0;
                    mChart2.clear();
                    initChart(mChart2);
                }
                if (!mChart3.isEmpty()) {
                    mChart3.clear();
                    initChart(mChart3);
                }

                // A second click while running does nothing. SENSOR_DELAY_FASTEST asks for events
                // as fast as the device delivers them, and every event after the thirtieth adds to
                // the first chart.
                if (!isRunning) {
                    isRunning = true;
                    resetable = true;
                    // update button background
                    btn_start.setBackgroundResource(R.drawable.bg_btn_normal);
                    btn_stop.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                    btn_clear.setBackgroundResource(R.drawable.horn_theme_bg_6dp);

                    btn_creat_speed.setVisibility(View.VISIBLE);
                    btn_creat_move.setVisibility(View.VISIBLE);

                    // register sensor
                    if (mSensorManager != null) {
                        mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
                    }
                }

                break;
            case R.id.btn_stop:

                if (isRunning) {
                    isRunning = false;
                    if (mSensorManager != null) {
                        mSensorManager.unregisterListener(this, accelerometer);
                    }
                    // After 50 ms the first chart's X range widens from the 300-point window used
                    // while recording to the whole recording of zlist.size() points. The idle
                    // button backgrounds are then restored.
                    new Handler().postDelayed(() -> {
                        mChart.getXAxis().resetAxisMaximum();
                        mChart.setVisibleXRangeMaximum(zlist.size());
                        mChart.notifyDataSetChanged();
                        mChart.invalidate();
                        // update button background
                        btn_start.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                        btn_stop.setBackgroundResource(R.drawable.bg_btn_normal);
                        btn_clear.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                    }, 50);
                }
                break;
            case R.id.btn_clear:
                // resetable is false until the first start and again after a clear, so the dialog
                // only appears after a start.
                if (resetable) {
                    showClearDataDialog();
                }
                break;
        }
    }


    /**
     * add entry/data into chart
     */
    private void addEntry(float x, float y, float z) {

        // Only X and Y extremes are tracked, and each label is rewritten with two decimals only
        // when its value changes. Samples are added to the lists before the chart check, so they
        // are kept even if mChart has no data.
        DecimalFormat df = new DecimalFormat("#0.00");
        if (x > xmax) {
            xmax = x;
            tv_xmax.setText(df.format(x));
        }
        if (x < xmin) {
            xmin = x;
            tv_xmin.setText(df.format(x));
        }
        if (y > ymax) {
            ymax = y;
            tv_ymax.setText(df.format(y));
        }
        if (y < ymin) {
            ymin = y;
            tv_ymin.setText(df.format(y));
        }
        xlist.add(x);
        ylist.add(y);
        zlist.add(z);


        LineData data = mChart.getData();

        if (data == null) {
            return;
        }

        // initial set of entries
        ILineDataSet x_1 = data.getDataSetByIndex(0);
        ILineDataSet x_2 = data.getDataSetByIndex(1);
        ILineDataSet x_3 = data.getDataSetByIndex(2);

        if (x_1 == null) {
            x_1 = createSet();
            data.addDataSet(x_1);
        }
        if (x_2 == null) {
            x_2 = createSet1();
            data.addDataSet(x_2);
        }
        if (x_3 == null) {
            x_3 = createSet2();
            data.addDataSet(x_3);
        }

        // Each entry's x is its set's current entry count, so the nth sample, counting from 0, is
        // plotted at x = n. Numbering continues across runs because the sets are kept until clear.
        data.addEntry(new Entry(x_1.getEntryCount(), x), 0);
        data.addEntry(new Entry(x_2.getEntryCount(), y), 1);
        data.addEntry(new Entry(x_3.getEntryCount(), z), 2);

        // The chart must be told about new data before its visible range and view position are
        // recalculated.
        mChart.notifyDataSetChanged();

        // limit the number of visible entries
        mChart.setVisibleXRangeMaximum(300);

        // move to the latest entry
        mChart.moveViewToX(data.getEntryCount());
    }

    /**
     * add entry/data into chart2
     */
    private void addEntry2(List<Float> zlist) {

        // Rebuilds the whole speed curve from the given list on each call, using the list index as
        // x.
        ArrayList<Entry> entriesz = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("#0");
        for (int i = 0; i < zlist.size(); i++) {
            // Keeps the value with the largest magnitude, sign included. It carries across calls
            // until initData or start resets it.
            if (Math.abs(zlist.get(i)) > Math.abs(zspeed)) {
                zspeed = zlist.get(i);
            }
            entriesz.add(new Entry(i, zlist.get(i)));
        }
        // "#0" rounds to a whole number, so a peak of -2.6 prints as -3.
        tv_speed_z.setText(df.format(zspeed));

        LineData data = mChart2.getData();
        // After initChart the data has no dataset, so the first call creates the yellow set and
        // later calls only replace its values.
        if (data != null && data.getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) data.getDataSetByIndex(0);
            set1.setValues(entriesz);
            (data).notifyDataChanged();
            mChart2.notifyDataSetChanged();

        } else {
            LineDataSet set1 = new LineDataSet(entriesz, "Z轴速度");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.YELLOW);
            set1.setLineWidth(0.5f);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawFilled(false);

            ArrayList<ILineDataSet> datas = new ArrayList<>();
            datas.add(set1); // add the data sets

            // create a line data object with the  data sets
            LineData lineData = new LineData(datas);
            mChart2.setData(lineData);
            mChart2.notifyDataSetChanged();
            mChart2.invalidate();
        }
    }

    /**
     * add entry/data into chart3
     */
    private void addEntry3(List<Float> zlist) {
        // Works the same way as addEntry2 but for the displacement chart, and tracks no peak; the
        // caller sets the displayed final displacement.
        ArrayList<Entry> entriesz = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("#0.00");
        for (int i = 0; i < zlist.size(); i++) {
            entriesz.add(new Entry(i, zlist.get(i)));
        }

        LineData data = mChart3.getData();
        if (data != null && data.getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) data.getDataSetByIndex(0);
            set1.setValues(entriesz);
            (data).notifyDataChanged();
            mChart3.notifyDataSetChanged();

        } else {
            LineDataSet set1 = new LineDataSet(entriesz, "Z轴位移");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.YELLOW);
            set1.setLineWidth(0.5f);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawFilled(false);

            ArrayList<ILineDataSet> datas = new ArrayList<>();
            datas.add(set1); // add the data sets

            // create a line data object with the  data sets
            LineData lineData = new LineData(datas);
            mChart3.setData(lineData);
            mChart3.notifyDataSetChanged();
            mChart3.invalidate();
        }
    }

    /**
     * The three set builders differ in label and color, and only the Z set also draws each point's
     * value in white 9-size text. Each set starts with no entries.
     */
    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, "X轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.RED);
        set.setLineWidth(0.5f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(false);
        return set;
    }

    private LineDataSet createSet1() {
        LineDataSet set = new LineDataSet(null, "Y轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(ColorTemplate.getHoloBlue());
        set.setLineWidth(0.5f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(false);
        return set;
    }

    private LineDataSet createSet2() {
        LineDataSet set = new LineDataSet(null, "Z轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.GREEN);
        set.setLineWidth(0.5f);
        set.setDrawCircles(false);
        set.setDrawValues(true);
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9.0f);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(false);
        return set;
    }

    /**
     * init chart settings
     */
    private void initChart(LineChart chart) {
        // Leaves the chart holding empty LineData so getData() is non-null before any entry is
        // added. Only X scaling is allowed and the right axis is hidden.
        chart.setOnChartValueSelectedListener(null);
        // enable touch gestures
        chart.setTouchEnabled(true);

        // disable description text
        chart.setDescription(null);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        // set an alternative background color
        chart.setBackgroundColor(Color.LTGRAY);

        // add empty data
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);

        // get the legend (only possible after setting data)
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);

        XAxis xl = chart.getXAxis();
        xl.setTextColor(Color.WHITE);
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Returns the screen to its pre-start state: counters, lists and integration values go to zero
     * and the speed and move readouts to placeholders. The charts are emptied and re-initialised,
     * both derive buttons are shown, and the run flags are cleared.
     */
    private void initData() {
        xmax = 0;
        xmin = 0;
        ymax = 0;
        ymin = 0;
        zmax = 0;
        zmin = 0;
        zaverage = 0;
        zup = 0;
        zdown = 0;
        zspeed = 0;
        zmove = 0;
        count = 0;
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

        mChart.clear();
        mChart2.clear();
        mChart3.clear();

        btn_creat_speed.setVisibility(View.VISIBLE);
        btn_creat_move.setVisibility(View.VISIBLE);

        i32_AccAdd = 0;
        i32_Vnow = 0;
        i32_Vold = 0;
        i32_Snow = 0;
        i32_Sold = 0;

        // clear() leaves the charts without data, and without these calls addEntry would store
        // samples but return before plotting them.
        initChart(mChart);
        initChart(mChart2);
        initChart(mChart3);

        isRunning = false;
        resetable = false;

        btn_start.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
        btn_stop.setBackgroundResource(R.drawable.bg_btn_normal);
        btn_clear.setBackgroundResource(R.drawable.bg_btn_normal);
    }

    private void showClearDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要清空所有内容吗");
        // 确定按钮点击事件
        builder.setPositiveButton("确定", (dialog, which) -> {
            // The run is stopped and the listener unregistered before initData empties the lists,
            // so no later event refills them.
            isRunning = false;
            resetable = false;
            if (mSensorManager != null) {//传感器注销
                mSensorManager.unregisterListener(this, accelerometer);
            }
            dialog.dismiss();
            initData();
        });

        // 取消按钮点击事件
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        // 显示对话框
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
