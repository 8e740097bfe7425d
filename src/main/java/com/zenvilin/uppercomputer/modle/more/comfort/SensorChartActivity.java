/*
 * Records three-axis acceleration for a ride-comfort test, either from a Bluetooth accelerometer
 * (type 0) or from the phone's own accelerometer (type 1), plots it live and hands the series to a
 * report screen. A 15-second countdown starts the first run; phone runs first use an accelerometer
 * and magnetometer reading to compute a vertical gravity baseline that is subtracted from later z
 * values. Bluetooth frames reach mHandler and carry two samples each. Both sources feed addEntry,
 * which appends to the parallel lists and the chart, tracks z excursions past ±0.049 and stops the
 * run once the shared 60-second budget is used.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.zenvilin.uppercomputer.modle.more.speed.JSDHandler;
import com.zenvilin.uppercomputer.modle.more.speed.SimpleRate;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.CommandUtils;
import com.zenvilin.uppercomputer.utils.RawSoundPlayer;

import java.util.ArrayList;

public class SensorChartActivity extends BaseActivity implements SensorEventListener {

    protected static Integer systemBarBackgroundColor;
    protected static Integer systemBarTextColor;

    private LineChart mChart;//图

    private TextView tv_end, tv_reset, tv_report, tv_count;
    private LinearLayout ll_countdown, ll_chart;
    /**
     * One label per plotted sample: seconds since the run began with the decimal point turned into
     * a colon, for example "15.0" becomes "15:0". Used as x-axis text and read back into stopTime.
     */
    private ArrayList<String> timeList = new ArrayList<>();
    private SensorManager mSensorManager;
    /**
     * addEntry labels a sample as (now - startTime + stopTime) / 1000, so stopTime (ms reached at
     * the last stop) keeps labels rising across stop and restart.
     */
    private long startTime;
    private long stopTime;
    /**
     * Raw per-sample series appended together by addEntry; an index here matches the chart entry x
     * value and the timeList position.
     */
    ArrayList<Float> xlist = new ArrayList<>();
    ArrayList<Float> ylist = new ArrayList<>();
    ArrayList<Float> zlist = new ArrayList<>();
    ArrayList<Float> speeds = new ArrayList<>();
    ArrayList<Float> positions = new ArrayList<>();

    private boolean isRunning = false;// 当前是否在运行
    private boolean isReport = false;// 当前是否可以生成报告
    /**
     * goUp is the sign of the current run of z values beyond the threshold and count its length.
     * Once count reaches 10 it no longer changes until initData.
     */
    private boolean goUp = false;
    private int count = 0;
    /**
     * Fixed the first time addEntry sees count >= 10, as the index of the first of those ten
     * samples.
     */
    private int startPoint = 0;// 算算有效数据起始点
    private int selectPoint = 0;// 图表选中的点
    private int type = 0;// 0 蓝牙加速度仪    1 手机传感器

    private Sensor magnetic, accelerometer;// 磁场，加速度
    private float[] rotationMatrix = new float[9];//旋转矩阵，用来保存磁场和加速度的数据
    private float[] gravity = null;//矩阵，重力加速度分量在XYZ方向上的大小
    private float[] geomagnetic = null;//geomagnetic field
    private float[] inclinationMatrix = new float[9];//倾斜矩阵
    /**
     * Fallback baseline until the handler computes the measured vertical component.
     */
    private float defaultGravity = 9.7f;

    /**
     * Event counter that lets onSensorChanged keep every second event after calibration.
     */
    private int tempInterval;//通过设置sensor采样率不能满足需求时，通过自定义时间差来实现
    /**
     * date marks the start and date1 the end of the latest run; times holds the milliseconds of
     * earlier runs counted against the 60-second limit.
     */
    private long date, date1;// 检测开始、结束时间
    private String blueMac;
    public SimpleRate simpleRate;
    private long times;// 测试时间 够不够60秒
    /**
     * False until a baseline exists; until then sensor events only fill gravity and geomagnetic.
     */
    private boolean getGravity;
    private String diretion;//实测方向
    private String speed;// 车速

    /**
     * Runs on the main thread for each accelerometer event sent before calibration.
     * getRotationMatrix succeeds only once both readings exist. The dot product of gravity with
     * the rotation matrix's third row gives the acceleration along the world vertical axis. That
     * value becomes the z baseline; the magnetometer is then released and startTime restarts so
     * labels count from calibration.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            boolean success = false;
            success = (gravity != null && geomagnetic != null &&
                    SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic));
            if (success) {
                if (!getGravity) {
                    defaultGravity = gravity[0] * rotationMatrix[6] + gravity[1] * rotationMatrix[7] + gravity[2] * rotationMatrix[8];
                    mSensorManager.unregisterListener(SensorChartActivity.this, magnetic);
                    startTime = System.currentTimeMillis();
                    getGravity = true;
                }
            }
            return true;
        }
    });

    @Override
    protected void setOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sensor_chart;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        type = intent.getIntExtra("from_type", 0);
        if (type == 0) blueMac = intent.getStringExtra("blueMac");
        diretion = intent.getStringExtra("Comfort-direction");
        speed = intent.getStringExtra("Comfort-speed");
    }

    @Override
    protected void init() {
        date = date1 = 0;
        times = 0;
        initView();
        initChart(mChart);
        new Thread(() -> {
            try {
                Thread.sleep(1500);
                RawSoundPlayer.play(mActivity, R.raw.comfort_test).start();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Adds one x/y/z sample to the lists and the three chart lines, after checking the time limit
     * and updating the threshold run counter.
     */
    private void addEntry(float x, float y, float z) {
        //限定一分钟自动结束
        if (date != 0) {
            long duration = System.currentTimeMillis() - date;
            if (times + duration >= 60 * 1000) {
                stopAndChangeUI();
                ToastUtils2.showToastText("检测时间超过1分钟，自动暂停！");
                return;
            }
        }
        // Counts consecutive samples beyond ±0.049 in one direction; a change of sign restarts at
        // 1. For example, z = 0.06, 0.07, -0.05, 0.01 gives count 1, 2, 1, 0. A value of exactly
        // ±0.049 matches no branch and leaves count unchanged.
        if (count < 10) {
            if (Math.abs(z) < 0.049) {//统计同一方向连续超出阈值的次数
                count = 0;
            } else if (z > 0.049) {
                if (!goUp) {
                    count = 1;
                    goUp = true;
                } else {
                    count++;
                }
            } else if (z < -0.049) {
                if (goUp) {
                    count = 1;
                    goUp = false;
                } else {
                    count++;
                }
            }
        } else {
            // Runs on the call after count reaches 10, before this sample is added. If the tenth
            // excursion was index 14, size is 15 and startPoint becomes 5.
            if (startPoint == 0) startPoint = zlist.size() - 10;
        }
        xlist.add(x);
        ylist.add(y);
        zlist.add(z);
        // Data sets are created lazily at indexes 0, 1 and 2 for x, y and z; addEntry below
        // depends on that order.
        LineData data = (LineData) mChart.getData();
        if (data != null) {
            ILineDataSet x_set = data.getDataSetByIndex(0);
            ILineDataSet y_set = data.getDataSetByIndex(1);
            ILineDataSet z_set = data.getDataSetByIndex(2);
            if (x_set == null) {
                x_set = createSetX();
                data.addDataSet(x_set);
            }
            if (y_set == null) {
                y_set = createSetY();
                data.addDataSet(y_set);
            }
            if (z_set == null) {
                z_set = createSetZ();
                data.addDataSet(z_set);
            }
            float time = (float) CommandUtils.divide(System.currentTimeMillis() - startTime + stopTime, 1000.0);
            timeList.add(String.valueOf(time).replace(".", ":"));
            // Each entry's x is the set's current size, which is the sample index; the axis
            // formatter maps it back to timeList.
            data.addEntry(new Entry(x_set.getEntryCount(), x), 0);
            data.addEntry(new Entry(y_set.getEntryCount(), y), 1);
            data.addEntry(new Entry(z_set.getEntryCount(), z), 2);
            mChart.notifyDataSetChanged();
            // Shows at most 300 samples and scrolls to the newest.
            mChart.setVisibleXRangeMaximum(300);
            mChart.moveViewToX(data.getEntryCount());
            // this automatically refreshes the chart (calls invalidate())
        }
    }

    /**
     * Starts the phone listeners, with the magnetometer added only while no baseline exists, or
     * sends the Bluetooth start command. date records the run start and date1 is cleared so the
     * button logic sees a run in progress.
     */
    private void begain_detection() {
        if (type == 1) {
            if (mSensorManager != null) {
                mSensorManager.registerListener(this, accelerometer, simpleRate.get_SENSOR_RATE_256());
                if (!getGravity)
                    mSensorManager.registerListener(this, magnetic, simpleRate.get_SENSOR_RATE_256());
            } else {
                ToastUtils2.showToastText("未检测到手机重力感应！");
            }
        } else start_jsd_blue();
        date = System.currentTimeMillis();
        date1 = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            if (!getGravity) {
                switch (event.sensor.getType()) {
                    case Sensor.TYPE_ACCELEROMETER:
                        gravity = event.values;
                        handler.sendEmptyMessage(0);
                        break;
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        geomagnetic = event.values;
                        break;
                }
            } else {
                if (++tempInterval >= 2) {
                    tempInterval = 0;
                    float[] values = event.values;
                    addEntry(values[0], values[1],
                            values[2] - defaultGravity);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int m) {

    }

    /*****************蓝牙部分*****************************************************/

    @SuppressLint("HandlerLeak")
    private JSDHandler mHandler = new JSDHandler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            if (msg.what == 5) {
                String data = CommandUtils.bytesToHex(b.getByteArray("extra_data")).replace(" ", "");
                if (data.trim().length() < 40) return;
                String text = "";
                if (data.trim().substring(0, 4).equals("8A21")) {
                    Log.e("sssssss", "实时数据命令返回8A21:" + data.trim());
                    if (data.trim().substring(4, 6).equals("E0")) text = "数据获取成功";
                    else if (data.trim().substring(4, 6).equals("E1")) text = "数据获取失败";
                    else return;
                } else if (data.trim().substring(0, 6).equals("8A29E0")) {
                    if (isRunning) {
                        addEntry(CommandUtils.parseSensorValue(data.substring(8, 12)),
                                CommandUtils.parseSensorValue(data.substring(12, 16)),
                                CommandUtils.parseSensorValue(data.substring(16, 20)));
                        new Handler().postDelayed(() -> {
                            addEntry(CommandUtils.parseSensorValue(data.substring(20, 24)),
                                    CommandUtils.parseSensorValue(data.substring(24, 28)),
                                    CommandUtils.parseSensorValue(data.substring(28, 32)));
                        }, 10);
                    }
                    return;
                } else if (data.trim().substring(0, 4).equals("8A10")) {
                    Log.e("sssssss", "软件版本号命令返回8A10:" + data.trim());
                    if (data.trim().substring(4, 6).equals("E0")) text = "软件版本号获取成功";
                    else if (data.trim().substring(4, 6).equals("E1")) text = "软件版本号获取失败";
                    else return;
                } else return;
                ToastUtils2.showToastText(text);
            }
        }
    };

    /**
     * Logs the hex command and writes it through the application's BLE service.
     */
    private void send(String msg, int code) {
        Log.e("sssssss", "发送：" + msg);
        BaseApplication.getInstance().getBleService().writeData(msg);
    }

    /**
     * 摇摆请车命令
     */
    private void start_jsd_blue() {
        String data = "AC210000000000000000000000000000000000";
        send(data + CommandUtils.checksum(data), 8001);

    }

    /**
     * 停止请车命令
     */
    private void stop_jsd_blue() {
        String data = "AC200000000000000000000000000000000000";
        send(data + CommandUtils.checksum(data), 8009);
        new Handler().postDelayed(() -> {
            send(data + CommandUtils.checksum(data), 8009);
        }, 100);
    }

    /**
     * Counts down 15 s in 1 s ticks before the first run. A tick shows whole seconds left, so
     * 14999 ms shows 14.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(15 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            String part2String = String.valueOf((int) (millisUntilFinished / 1000));
            tv_count.setText(part2String);
        }

        @Override
        public void onFinish() {
            ll_countdown.setVisibility(View.GONE);
            ll_chart.setVisibility(View.VISIBLE);
            startTime = System.currentTimeMillis();
            isRunning = true;
            isReport = true;
            begain_detection();
        }
    };

    /**
     * 结束蓝牙/手机检测
     */
    private void end_detection() {
        date1 = System.currentTimeMillis();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this, accelerometer);
            mSensorManager.unregisterListener(this, magnetic);
        }
        if (type == 0) stop_jsd_blue();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        RawSoundPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Clears isRunning when the chart view is not in the activated state. For Bluetooth, it
        // points the application's frame handler at this screen.
        super.onResume();
        if (mChart != null && isRunning && !mChart.isActivated()) isRunning = false;
        if (type == 0) BaseApplication.getInstance().setJsdHandler(mHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen during a run stops the sensor listeners and, for Bluetooth, sends
        // the stop command.
        if (isRunning) stopAndChangeUI();
    }

    /**************************************************************************/
    private void showClearDataDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("确定要清空所有内容吗")
                .setPositiveButton("确定", (dialog1, which) -> {
                    date = date1 = times = 0;
                    dialog1.dismiss();
                    initData();
                })
                .setNegativeButton("取消", (dialog1, which) -> {
                    dialog1.dismiss();
                }).create();
        dialog.show();
    }

    /**
     * Light x line with white circles and no value text on the left axis; createSetY and
     * createSetZ are identical apart from their color.
     */
    private LineDataSet createSetX() {
        LineDataSet lineDataSet = new LineDataSet(null, "");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(getResources().getColor(R.color.comfort_chart_x));
        lineDataSet.setLineWidth(0.5f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(Color.WHITE);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);//设置折线
        lineDataSet.setDrawFilled(false);
        return lineDataSet;
    }

    private LineDataSet createSetY() {
        LineDataSet lineDataSet = new LineDataSet(null, "");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(getResources().getColor(R.color.comfort_chart_y));
        lineDataSet.setLineWidth(0.5f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(Color.WHITE);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);//设置折线
        lineDataSet.setDrawFilled(false);
        return lineDataSet;
    }

    private LineDataSet createSetZ() {
        LineDataSet lineDataSet = new LineDataSet(null, "");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(getResources().getColor(R.color.comfort_chart_z));

        lineDataSet.setLineWidth(0.5f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(Color.WHITE);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawFilled(false);
        return lineDataSet;
    }

    /**
     * Also rebuilt by initData after a clear. Sets empty data so addEntry can create its sets,
     * labels the x axis from timeList, and draws dashed lines at ±0.049 to match the threshold
     * used in addEntry.
     */
    private void initChart(LineChart mChart) {
        mChart.setOnChartValueSelectedListener(null);
        mChart.setTouchEnabled(true);
        mChart.setDescription(null);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        // Only horizontal zoom is allowed; the y range stays automatic.
        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);
        // set an alternative background color
        mChart.setBackgroundColor(Color.WHITE);

        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        // add empty data
        mChart.setData(data);
        // get the legend (only possible after setting data)
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(Color.BLACK);
        //坐标轴只展示底部
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        // Forces exactly seven evenly spaced labels, which may fall between samples.
        xAxis.setLabelCount(7, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The index wraps with the modulo, so a label position past the last sample still
                // gets text: value 5 with 3 labels gives index 2.
                if (timeList.size() > 0)
                    return timeList.get((int) value % timeList.size());
                return "0";
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setDrawGridLines(true);
        LimitLine llUP = new LimitLine(0.049f, "");
        llUP.setLineWidth(1f);
        llUP.enableDashedLine(10f, 10f, 0f);
        llUP.setLineColor(Color.BLACK);

        LimitLine llDown = new LimitLine(-0.049f, "");
        llDown.setLineWidth(1f);
        llDown.enableDashedLine(10f, 10f, 0f);
        llDown.setLineColor(Color.BLACK);

        leftAxis.addLimitLine(llUP);
        leftAxis.addLimitLine(llDown);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Keeps the x index, which is the sample index, of the tapped point.
                selectPoint = (int) e.getX();
            }

            @Override
            public void onNothingSelected() {

            }
        });


    }


    /**
     * Empties all series and labels, resets counters and the stored stop time, rebuilds the chart
     * and resets zoom through the viewport matrix. Clearing getGravity makes the next phone run
     * calibrate again.
     */
    private void initData() {
        xlist.clear();
        ylist.clear();
        zlist.clear();
        speeds.clear();
        positions.clear();
        timeList.clear();
        mChart.clear();
        count = 0;
        startPoint = selectPoint = 0;
        stopTime = 0;
        initChart(mChart);
        mChart.setScaleMinima(1f, 1f);
        mChart.getViewPortHandler().refresh(new Matrix(), mChart, true);
        isRunning = false;
        getGravity = isReport = false;
    }

    private void initView() {
        ll_countdown = (LinearLayout) findViewById(R.id.ll_countdown);
        ll_chart = (LinearLayout) findViewById(R.id.ll_chart);
        tv_count = (TextView) findViewById(R.id.tv_count);
        mChart = (LineChart) findViewById(R.id.chart);
        tv_end = (TextView) findViewById(R.id.tv_end);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_report = (TextView) findViewById(R.id.tv_report);

        simpleRate = new SimpleRate();

        tv_end.setOnClickListener(v -> {
            // Before a restart, adds the length of the finished run to times. If that reaches
            // 60000 ms, a dialog refuses the start: times 40000 plus a 25000 ms run gives 65000,
            // so no restart.
            if (!isRunning) {
                //限定一分钟
                if (date != 0 && date1 > date) {
                    long duration = date1 - date;
                    if (times + duration >= 60 * 1000) {
                        AlertDialog dialog1 = new AlertDialog.Builder(this)
                                .setMessage("检测时间超过1分钟，请重置后开始!")
                                .setPositiveButton("确定", (dialog, which) -> {
                                })
                                .setNegativeButton("取消", (dialog, which) -> {
                                    dialog.dismiss();
                                }).create();
                        dialog1.show();
                        return;
                    }
                    times += duration;
                }
                // New segment base; stopTime keeps the labels continuing from the last stop.
                startTime = System.currentTimeMillis();
                tv_end.setText("结束");
                tv_reset.setVisibility(View.GONE);
                tv_report.setVisibility(View.GONE);
                isRunning = true;
                isReport = true;
                begain_detection();
            } else {
                stopAndChangeUI();
            }
        });
        tv_reset.setOnClickListener(v -> {
            showClearDataDialog();
        });

        tv_report.setOnClickListener(v -> {
            // Needs a run since the last clear and at least one sample. It passes the three
            // series, the last excursion direction, labels, source and pass-through extras, then
            // closes this screen.
            if (isReport && xlist.size() > 0) {
                DialogCommon.createDialog(this, "生成报告", "\n是否结束检测并生成报告?")
                        .setBtnDialogComfire("是")
                        .setConfirmListener(currText -> {
                            Intent intent = new Intent(this, ComfortReportActivity.class);
                            intent.putExtra("xlist", xlist);
                            intent.putExtra("ylist", ylist);
                            intent.putExtra("zlist", zlist);
                            intent.putExtra("direction", goUp);
                            intent.putExtra("timelist", timeList);
                            intent.putExtra("from_type", type);
                            if (type == 0) intent.putExtra("blueMac", blueMac);
                            intent.putExtra("Comfort-direction", diretion);
                            intent.putExtra("Comfort-speed", speed);
                            startActivity(intent);
                            finish();
                        }).setBtnDialogCancel("否").setCancelListener(null);
            } else ToastUtils2.showToastText("没有数据，请重新开始");
        });

        // The countdown starts only if the phone has a sensor service or, for Bluetooth, the
        // device is connected; otherwise a toast is shown.
        if (type == 1) {
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (mSensorManager != null) {
                accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                countDownTimer.start();
            } else ToastUtils2.showToastText("未检测到手机重力感应！");
        } else {//蓝牙请车
            if (BaseApplication.getInstance().isConnected()) countDownTimer.start();
            else ToastUtils2.showToastText("请先连接加速度蓝牙！");

        }
    }

    /**
     * Stops the run and shows reset and report.
     */
    private void stopAndChangeUI() {
        tv_end.setText("开始");
        isRunning = false;
        tv_reset.setVisibility(View.VISIBLE);
        tv_report.setVisibility(View.VISIBLE);
        end_detection();
        // After 50 ms, fits every sample into view and converts the last label back to
        // milliseconds for stopTime: "23:5" becomes 23.5 s, so 23500.
        new Handler().postDelayed(() -> {
            mChart.getXAxis().resetAxisMaximum();
            mChart.setVisibleXRangeMaximum(zlist.size());
            mChart.fitScreen();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
            if (timeList.size() > 0) {
                float time1 = Float.parseFloat(timeList.get(timeList.size() - 1).replace(":", "."));
                stopTime = (long) (time1 * 1000);
            }
        }, 50);
    }

}
