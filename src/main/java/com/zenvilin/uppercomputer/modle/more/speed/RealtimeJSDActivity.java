/*
 * Plots live three-axis samples from a Bluetooth LE device on a scrolling chart, then integrates
 * the stored Z samples into velocity and displacement curves on request. The start button sends a
 * start command and sets isRunning, and mHandler is registered with BaseApplication in onResume.
 * While isRunning holds, mHandler splits each incoming frame into two x/y/z samples that addEntry
 * appends to mChart and to xlist/ylist/zlist. Stop and clear send the stop command twice. The
 * speed button needs a stopped run with at least one sample; it fills speeds and positions and
 * plots speeds on mChart2, and the move button then plots positions on mChart3. initData returns
 * every list, label, chart and button to the state before the first run.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.utils.FileSaver;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.ImageUtils;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

public class RealtimeJSDActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.chart2)
    LineChart mChart2;
    @BindView(R.id.chart3)
    LineChart mChart3;
    @BindView(R.id.btn_choose_operation)
    Button btn_start;
    @BindView(R.id.btn_stop)
    Button btn_stop;
    @BindView(R.id.btn_clear)
    Button btn_clear;
    @BindView(R.id.btn_creat_speed)
    Button btn_creat_speed;
    @BindView(R.id.btn_creat_move)
    Button btn_creat_move;
    @BindView(R.id.tv_speed_z)
    TextView tv_speed_z;
    @BindView(R.id.tv_move_z)
    TextView tv_move_z;
    @BindView(R.id.tv_lost)
    TextView tv_lost;
    @BindView(R.id.tv_xmax)
    TextView tv_xmax;
    @BindView(R.id.tv_ymax)
    TextView tv_ymax;
    @BindView(R.id.tv_xmin)
    TextView tv_xmin;
    @BindView(R.id.tv_ymin)
    TextView tv_ymin;
    @BindView(R.id.tv_zmax)
    TextView tv_zmax;
    @BindView(R.id.tv_zmin)
    TextView tv_zmin;
    @BindView(R.id.tv_zaverage)
    TextView tv_zaverage;
    @BindView(R.id.tv_average_zup)
    TextView tv_average_zup;
    @BindView(R.id.tv_average_zdown)
    TextView tv_average_zdown;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * These are the integration sums for speed and displacement. They are reset in initData and
     * before each speed computation.
     */
    private int i32_AccAdd;
    private int i32_Snow;
    private int i32_Sold;
    private int i32_Vnow;
    private int i32_Vold;

    /**
     * Running extremes start at 0, so xmax only changes on positive samples and xmin only on
     * negative ones; if every x is positive, xmin stays 0 and tv_xmin is never written.
     */
    int xmax = 0;
    int xmin = 0;
    int ymax = 0;
    int ymin = 0;
    int zmax = 0;
    int zmin = 0;
    int zaverage= 0;
    int zup= 0;
    int zdown= 0;
    float zspeed= 0.0f;
    float zmove= 0.0f;
    boolean up=true;
    int count_lost=0;
    int count=0;
    int lost=-1;

    /**
     * isRunning decides whether incoming frames are plotted and whether speed and displacement can
     * be built. resetable is set only by start, so clear does nothing until a run has begun.
     */
    private boolean isRunning = false;
    private boolean resetable = false;

    /**
     * Raw samples are kept in arrival order, so index i of each list belongs to the same sample;
     * zlist alone feeds the integration.
     */
    ArrayList<Integer> xlist = new ArrayList<>();
    ArrayList<Integer> ylist = new ArrayList<>();
    ArrayList<Integer> zlist = new ArrayList<>();
    /**
     * Filled by the speed button with one value per zlist sample, index 0 always being 0.
     */
    ArrayList<Float> speeds =  new ArrayList<>();
    ArrayList<Float> positions =  new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_realtime_jsd;
    }

    @Override
    protected void init() {
        PermissionHelper.getInstance().requestStoragePermissions(this, null);
        titleBarView.setTvTitleText("实时加速度");
        // Leaving the screen sends the stop command first when a device is connected, then closes
        // the activity.
        titleBarView.setLeftOnClickListener(view -> {
            if (BaseApplication.getInstance().isConnected()) {
                String order = "AC200000000000000000000000000000000000";// 停止数据传输
                order += HexUtils.checksum(order);
                send(order, 8009);// 下发指令
            }
            finish();
        });
        // Each chart starts with an empty LineData, which addEntry needs because it drops a sample
        // whenever mChart has no data.
        initChart(mChart);
        initChart(mChart2);
        initChart(mChart3);
    }

    /**
     * Appends one sample to all three series of mChart and updates the x and y extreme labels,
     * converting the raw value through HexUtils.scale and formatting it to two decimals.
     */
    private void addEntry(int x, int y, int z) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (x > xmax) {
            xmax = x;
            tv_xmax.setText(df.format(HexUtils.scale(x)));
        }
        if (x < xmin) {
            xmin = x;
            tv_xmin.setText(df.format(HexUtils.scale(x)));
        }
        if (y > ymax) {
            ymax = y;
            tv_ymax.setText(df.format(HexUtils.scale(y)));
        }
        if (y < ymin) {
            ymin = y;
            tv_ymin.setText(df.format(HexUtils.scale(y)));
        }
        xlist.add(x);
        ylist.add(y);
        zlist.add(z);

        // The three data sets are created lazily on the first sample, at indices 0, 1 and 2 for X,
        // Y and Z.
        LineData data = mChart.getData();

        if (data != null) {
            ILineDataSet set1 = data.getDataSetByIndex(0);
            ILineDataSet set2 = data.getDataSetByIndex(1);
            ILineDataSet set3 = data.getDataSetByIndex(2);

            if (set1 == null) {
                set1 = createSet();
                data.addDataSet(set1);
            }
            if (set2 == null) {
                set2 = createSet1();
                data.addDataSet(set2);
            }
            if (set3 == null) {
                set3 = createSet2();
                data.addDataSet(set3);
            }
            // Each series uses its own entry count as the x position, so the nth sample of every
            // axis lands at x = n - 1.
            data.addEntry(new Entry(set1.getEntryCount(), x), 0);
            data.addEntry(new Entry(set2.getEntryCount(), y), 1);
            data.addEntry(new Entry(set3.getEntryCount(), z), 2);
            mChart.notifyDataSetChanged();

            // limit the number of visible entries
            mChart.setVisibleXRangeMaximum(300);
            // Scrolls so the newest entries stay in view while the 300-unit window set just above
            // limits how much is shown at once.
            mChart.moveViewToX(data.getEntryCount());
        }
    }

    /**
     * Rebuilds the speed curve on mChart2 with sample index as x, and shows the speed of largest
     * magnitude.
     */
    private void addEntry2( List<Float> data) {
        ArrayList<Entry> values = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("#0");
        for (int z = 0; z < data.size(); z++) {
            // The kept peak keeps its sign: for speeds 0, 5, -8, 3 the peak becomes -8 and the
            // label reads "-8". Only initData sets zspeed back to 0, so a rebuilt curve is
            // compared against the previous peak too.
            if (Math.abs(data.get(z)) > Math.abs(zspeed)) {
                zspeed = data.get(z);
            }
            values.add(new Entry(z, data.get(z)));
        }
        tv_speed_z.setText(df.format(zspeed));
        // After initChart the data holds no data sets, so the first call takes the else branch and
        // builds the set; later calls replace its values in place.
        if (mChart2.getData() != null && mChart2.getData().getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) mChart2.getData()).getDataSetByIndex(0)).setValues(values);
            ((LineData) mChart2.getData()).notifyDataChanged();
            mChart2.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(values, "Z轴速度");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.YELLOW);
            set1.setLineWidth(0.5f);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawFilled(false);

            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(set1);
            LineData data2 = new LineData(lineDataSets);

            // set data
            mChart2.setData(data2);
            mChart2.notifyDataSetChanged();
            mChart2.invalidate();
        }
    }

    /**
     * Same path as addEntry2 but for positions on mChart3, without tracking a peak.
     */
    private void addEntry3( List<Float> data) {
        ArrayList<Entry> values = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("#0.00");
        for (int z = 0; z < data.size(); z++) {
            values.add(new Entry(z, data.get(z)));
        }
        if (mChart3.getData() != null && mChart3.getData().getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) mChart3.getData()).getDataSetByIndex(0)).setValues(values);
            ((LineData) mChart3.getData()).notifyDataChanged();
            mChart3.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(values, "Z轴位移");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.YELLOW);
            set1.setLineWidth(0.5f);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawFilled(false);

            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(set1);
            LineData data2 = new LineData(lineDataSets);

            // set data
            mChart3.setData(data2);
            mChart3.notifyDataSetChanged();
            mChart3.invalidate();
        }
    }

    /**
     * Builds the empty red X series that addEntry fills; values are not drawn on the points.
     */
    private LineDataSet createSet() {

        LineDataSet set;
        set = new LineDataSet(null, "X轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.RED);
        set.setLineWidth(0.5f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(false);

        return set;
    }

    /**
     * Empty Y series in the holo blue colour, otherwise styled like the X series.
     */
    private LineDataSet createSet1() {

        LineDataSet set;
        set = new LineDataSet(null, "Y轴");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(ColorTemplate.getHoloBlue());
        set.setLineWidth(0.5f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(false);

        return set;
    }

    /**
     * Unlike X and Y, the Z series draws each point's value as white 9-point text.
     */
    private LineDataSet createSet2() {

        LineDataSet set;
        set = new LineDataSet(null, "Z轴");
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
     * Applies the shared look and gestures to a chart and gives it empty data, which addEntry,
     * addEntry2 and addEntry3 rely on.
     */
    private void initChart( LineChart mChart){
        mChart.setOnChartValueSelectedListener(null);
        mChart.setTouchEnabled(true);
        mChart.setDescription(null);
        // enable touch gestures
        mChart.setDragEnabled(true);
        // enable scaling and dragging
        mChart.setScaleEnabled(true);
        // With vertical scaling off, pinch and drag only stretch or move the time axis.
        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setPinchZoom(true);
        // set an alternative background color
        mChart.setBackgroundColor(Color.LTGRAY);

        LineData data;
        // create an empty dataset
        data = new LineData();

        // add empty data
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // get the legend (only possible after setting data)
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);

        XAxis xl = mChart.getXAxis();
        xl.setTextColor(Color.WHITE);
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = mChart.getAxisRight();
        // Every series depends on the left axis, so the right axis is hidden.
        rightAxis.setEnabled(false);
    }

    /**
     * Returns the screen to its state before the first start: flags, extremes, lists, labels,
     * integration sums and all three charts.
     */
    private void initData(){
        xmax = 0;
        xmin = 0;
        ymax = 0;
        ymin = 0;
        zmax = 0;
        zmin = 0;
        zaverage= 0;
        zup= 0;
        zdown= 0;
        zspeed= 0.0f;
        zmove= 0.0f;
        count=0;
        count_lost=0;
        up=true;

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

        // clear leaves the charts without data, so initChart must follow or addEntry would drop
        // every sample of the next run.
        mChart.clear();
        mChart2.clear();
        mChart3.clear();
        tv_lost.setText("丢包数：" + String.valueOf(0));
        btn_creat_speed.setVisibility(View.VISIBLE);
        btn_creat_move.setVisibility(View.VISIBLE);
        i32_AccAdd= 0;
        i32_Vnow= 0;
        i32_Vold= 0;
        i32_Snow= 0;
        i32_Sold= 0;
        initChart(mChart);
        initChart(mChart2);
        initChart(mChart3);

        isRunning = false;
        resetable = false;
        btn_start.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
        btn_stop.setBackgroundResource(R.drawable.bg_btn_normal);
        btn_clear.setBackgroundResource(R.drawable.bg_btn_normal);
    }

    @SuppressLint("HandlerLeak")
    private JSDHandler mHandler = new JSDHandler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case 5:
                    byte[] data1 = b.getByteArray("extra_data");
                    String data = HexUtils.bytesToHex(data1).replace(" ", "");
                    // Frames shorter than 40 hex digits, that is 20 bytes, are ignored before any
                    // substring is taken.
                    if (data.trim().length() < 40) {
                        return;
                    }
                    if (data.trim().substring(0,4).equals("8A21")){
                        // 此类数据不处理
                    }
                    else if (data.trim().substring(0,6).equals("8A29E0")){
                        if (isRunning) {
                            // One frame holds two samples: hex digits 8 to 20 give the first x, y
                            // and z as four digits each, and digits 20 to 32 give the second.
                            addEntry(HexUtils.parseHex(data.substring(8, 12)), HexUtils.parseHex(data.substring(12, 16)), HexUtils.parseHex(data.substring(16, 20)));
                            // The second sample is queued 10 ms later on this thread's looper.
                            // isRunning is checked only once, before both samples are queued, so
                            // stopping inside those 10 ms still plots the second one.
                            new Handler().postDelayed(() -> {
                                addEntry(HexUtils.parseHex(data.substring(20, 24)), HexUtils.parseHex(data.substring(24, 28)), HexUtils.parseHex(data.substring(28, 32)));
                            }, 10);
                        }
                    }
                    else if (data.trim().substring(0,4).equals("8A10")){// 内部软件版本号
                        if (data.trim().substring(4, 6).equals("E0")) {
                            ToastUtils2.showToastText("软件版本号");
                        } else if (data.trim().substring(4, 6).equals("E1")) {
                            ToastUtils2.showToastText("接收版本信息失败");
                        }
                    }

                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume so frames reach this screen's handler.
        BaseApplication.getInstance().setJsdHandler(mHandler);
    }
    @OnClick({R.id.btn_choose_operation, R.id.btn_clear, R.id.btn_creat_speed, R.id.btn_creat_move,R.id.btn_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_operation:// 开启传输
                // Starting while a run is active does nothing, so the start command is sent once
                // per run.
                if (!isRunning) {
                    String order = "AC210000000000000000000000000000000000";// 开启数据传输
                    order += HexUtils.checksum(order);
                    send(order, 8001);// 下发指令
                    isRunning = true;
                    resetable = true;
                    btn_start.setBackgroundResource(R.drawable.bg_btn_normal);
                    btn_stop.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                    btn_clear.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                    btn_creat_speed.setVisibility(View.VISIBLE);
                    btn_creat_move.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_clear:// 清除全部内容
                if (resetable) {
                    showClearDataDialog();
                }
                break;
            case R.id.btn_creat_speed:
                // Without samples there is nothing to integrate, and zlist.get(0) would fail
                // below.
                if (zlist.size() == 0) {
                    ToastUtils2.showToastText("请先采集数据");
                    return;
                }
                if (!isRunning) {

                    // If the speed chart already holds a curve, the old speeds and positions are
                    // dropped before recomputing. The i32_ integration sums are reset before every
                    // computation.
                    if (!mChart2.isEmpty()) {
                        speeds.clear();
                        positions.clear();
                        mChart2.clear();
                        initChart(mChart2);
                    }
                    btn_creat_speed.setVisibility(View.GONE);
                    i32_AccAdd = 0;
                    i32_Vnow = 0;
                    i32_Vold = 0;
                    i32_Snow = 0;
                    i32_Sold = 0;
                    long sold = 0L;
                    // 对Z轴加速度积分得到速度和位移
                    for (int i = 0; i < zlist.size(); i++) {
                        if (i == 0) {
                            speeds.add(0.0f);
                            positions.add(0.0f);
                        } else {
                            // Every acceleration is taken relative to the first Z sample, so the
                            // first sample counts as zero.
                            i32_AccAdd += (zlist.get(i) - zlist.get(0));
                            // 加速度
                            int a = (zlist.get(i) - zlist.get(0)) * 9807 / (16384);
                            i32_Vold += a;
                            // Integer running sums. With a constant a of 980, after three steps
                            // i32_Vold is 2940 and i32_Vnow is 29. The displacement sum is 980 + 1960
                            // + 2940 = 5880, and 5880 / 1000 / 100 gives an i32_Snow of 0.
                            i32_Vnow = i32_Vold / 100;
                            // sold is a long, so the sum of velocities can grow past the int range
                            // before it is divided down to i32_Snow.
                            sold += i32_Vold;
                            i32_Snow = (int) (sold / 1000 / 100);
                            speeds.add((float) (i32_Vnow));
                            positions.add((float) (i32_Snow));
                        }
                    }
                    addEntry2(speeds);
                }
                break;
            case R.id.btn_creat_move:
                // Displacement comes from the speed step, so the speed button must be used first.
                if (speeds.size() == 0 || positions.size() == 0) {
                    ToastUtils2.showToastText("速度曲线不完整");
                    return;
                }
                if (!isRunning) {

                    if (!mChart3.isEmpty()) {
                        mChart3.clear();
                        initChart(mChart3);
                    }
                    btn_creat_move.setVisibility(View.GONE);
                    addEntry3(positions);
                    DecimalFormat df = new DecimalFormat("#0");
                    // The label shows the last accumulated position, rounded to a whole number.
                    tv_move_z.setText(df.format(positions.get(positions.size() - 1)) + "");

                }
                break;
            case R.id.btn_stop:
                // Stop needs Bluetooth on and a connected device; without them the run keeps
                // going.
                if (!BaseApplication.getInstance().isBluetoothEnabled()) {
                    ToastUtils2.showToastText("蓝牙未开启");
                    return;
                }
                if (BaseApplication.getInstance().getConnectedDevice() == null) {
                    ToastUtils2.showToastText("请先连接设备");
                    return;
                }
                if (isRunning) {
                    // Cleared at once so frames arriving while the stop commands go out are no
                    // longer plotted.
                    isRunning=false;
                    String order1 = "AC200000000000000000000000000000000000";// 停止数据传输
                    order1 += HexUtils.checksum(order1);
                    send(order1, 8009);// 下发指令
                    // The same stop command is sent a second time 100 ms later.
                    new Handler().postDelayed(() -> {
                        String order2 = "AC200000000000000000000000000000000000";// 停止数据传输
                        order2 += HexUtils.checksum(order2);
                        send(order2, 8009);
                    }, 100);
                    new Handler().postDelayed(() -> {
                        mChart.getXAxis().resetAxisMaximum();
                        // After 300 ms the visible range is widened to the number of samples, so
                        // the whole recording fits instead of the last 300.
                        mChart.setVisibleXRangeMaximum(zlist.size());
                        mChart.notifyDataSetChanged();
                        mChart.invalidate();
                        btn_start.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                        btn_stop.setBackgroundResource(R.drawable.bg_btn_normal);
                        btn_clear.setBackgroundResource(R.drawable.horn_theme_bg_6dp);
                    }, 300);
                }
                break;
        }
    }

    // 发送数据
    private void send(String order, int requestCode) {
        Log.e("sssssss", "发送：" + order);
        BaseApplication.getInstance().getBleService().writeData(order);
    }

    // 清空数据弹窗
    private void showClearDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要清空所有内容吗")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Both flags drop first, so frames arriving during the delayed reset are
                    // ignored and the clear button cannot reopen the dialog.
                    isRunning = false;
                    resetable = false;
                    if (BaseApplication.getInstance().isConnected()) {
                        String order = "AC200000000000000000000000000000000000";// 停止数据传输
                        order += HexUtils.checksum(order);
                        send(order, 8009);// 下发指令
                        new Handler().postDelayed(() -> {
                            String order2 = "AC200000000000000000000000000000000000";// 停止数据传输
                            order2 += HexUtils.checksum(order2);
                            send(order2, 8009);
                        }, 100);
                        // When connected, the reset waits 300 ms, after both stop commands, so no
                        // sample is added between clearing and stopping.
                        new Handler().postDelayed(() -> {
                            initData();
                        }, 300);
                    }else {
                        initData();
                    }
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Asks for a file name, captures the whole scroll view as a bitmap, compresses it and saves it
     * under that name through FileSaver.
     */
    private void showSaveDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        TextView textView = view.findViewById(R.id.textView1); // 提示
        final EditText userInput = (EditText) view.findViewById(R.id.editTextDialogUserInput); // 输入框
        textView.setText("请输入保存文件名称");
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, id) -> {
                    //判断输入的文件名是否为空
                    //为空提示必须输入
                    if (TextUtils.isEmpty(userInput.getText().toString().trim())){
                        ToastUtils2.showToastText("请输入文件名称");
                        return;
                    }
                    String fileName = userInput.getText().toString().trim();
                    // Capturing the ScrollView includes the charts and labels that lie outside the
                    // visible area.
                    Bitmap bitmap = ImageUtils.captureScrollView(scrollview);
                    Bitmap bitmap1 = ImageUtils.compressToLimit(bitmap);
                    FileSaver.save(this,bitmap1,fileName);
                }).setNegativeButton("取消",
                (dialogInterface, i) -> dialogInterface.cancel());

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
}
