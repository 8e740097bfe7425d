/*
 * Drives the ride comfort job through its screens under Robolectric: the start screen, the
 * tutorial (CourseActivity), the test screen, the chart screen with its 15 s countdown, then the
 * report, its saving and the records list. The chart is fed in one of two ways. A JsdBox linked
 * over Bluetooth supplies samples, and the test checks the command frames it received. Otherwise
 * the shadowed accelerometer and magnetic sensors added in setUp are driven by ride. The helpers
 * startTest, chartFrom, ride and reportOf each take the screen the previous step opened, so they
 * must be called in that order.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.run;
import static com.zenvilin.uppercomputer.TestSupport.signInSeedUser;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.activity.ScreenText.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import controller.Controller;
import controller.ControllerLink;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;
import com.zenvilin.uppercomputer.modle.more.comfort.vo.ElevatorDetectionVO;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.List;

import jsdbox.JsdBox;

/** The ride comfort test with the KTJSD box stand-in or the phone's sensor shadows, its report and records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class ComfortJobsTest {
    /**
     * Command frames compared as whole strings against JsdBox.received(). START is the first frame
     * the chart sends once its countdown ends, and STOP is what ending the run sends.
     */
    private static final String STOP = "AC200000000000000000000000000000000000CC";
    private static final String START = "AC210000000000000000000000000000000000CD";

    /**
     * A fresh backend for each test: it is started in setUp and stopped in tearDown, and saved
     * reports and stored images are read back from it.
     */
    private BackendServer backend;
    /**
     * Both sensors are added to the application's SensorManager before any screen is built, so the
     * chart screen finds them. ride tags its events with these same instances.
     */
    private Sensor accelerometer;
    private Sensor magnetic;

    @Before
    public void setUp() {
        backend = startBackend();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetic);
    }

    @After
    public void tearDown() {
        // Runs 200 ms of queued work before stopping the backend, so requests a test leaves in
        // flight still get answers.
        run(Duration.ofMillis(200));
        stopBackend(backend);
    }

    @Test
    public void theBoxTestChartsTheBoxSamplesAfterTheCountdown() {
        // Twenty z samples alternating +1638 (even i) and -1638 (odd i), with x and y at 0, queued
        // on the box before it is linked.
        JsdBox box = boxOn();
        for (int i = 0; i < 20; i++) {
            box.sample(0, 0, i % 2 == 0 ? 1638 : -1638);
        }
        ComfortBegainActivity begin = Robolectric.buildActivity(ComfortBegainActivity.class).setup().get();
        // The box button starts the course screen. The next two steps build that screen from the
        // intent, then tap the link row while nothing is connected.
        ScreenText.click(begin.findViewById(R.id.btn_sensor_jsd));
        ActivityController<CourseActivity> course = Robolectric.buildActivity(CourseActivity.class,
                shadowOf(begin).getNextStartedActivity()).setup();
        ScreenText.click(course.get().findViewById(R.id.rv_connected));
        run(Duration.ofMillis(100));
        // With no link, the course screen opens the scan screen and names itself in
        // start_activity_name so the scan can return to it.
        Intent scan = shadowOf(course.get()).getNextStartedActivity();
        assertEquals(BLEScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("CourseActivity", scan.getStringExtra("start_activity_name"));
        // the scan screen links the box as in JsdToolsTest
        BaseApplication.getInstance().connectDevice(box.device());
        run(Duration.ofMillis(100));
        // A pause and resume makes the course screen read the link again, so tv_ble_name shows the
        // box's address.
        course.pause().resume();
        assertEquals("00:11:22:33:44:55", ((TextView) course.get().findViewById(R.id.tv_ble_name)).getText().toString());

        // fromType 0 picks the first direction, 上行, with speed "2"; the chart intent carries the
        // linked address as blueMac.
        Intent test = startTest(course.get(), 0, "2");
        assertEquals("00:11:22:33:44:55", test.getStringExtra("blueMac"));
        SensorChartActivity chart = chartFrom(test);
        // chartFrom has already waited out the countdown, so START must be the box's first frame.
        assertEquals(START, box.received().get(0));
        run(Duration.ofSeconds(1));
        ScreenText.click(chart.findViewById(R.id.tv_end));
        run(Duration.ofMillis(300));
        // After a second of running and a tap on end, the box has received exactly START, then
        // STOP twice, in that order.
        assertEquals(List.of(START, STOP, STOP), box.received());
        // Data set index 2 is the z trace; every one of the 20 queued samples is charted.
        ILineDataSet z = ((LineChart) chart.findViewById(R.id.chart)).getData().getDataSetByIndex(2);
        assertEquals(20, z.getEntryCount());
        // 1638 of 16384 per g: 0.1 g = 0.98 m/s2
        assertEquals(0.98f, z.getEntryForIndex(0).getY(), 0.01f);
        // The odd-index sample, -1638, charts as -0.98 m/s2 by the same scale.
        assertEquals(-0.98f, z.getEntryForIndex(1).getY(), 0.01f);
    }

    @Test
    public void theBoxTestsTimeLabelsCountFromTheStartOfTheRun() {
        // Every sample is +1638 here; only the time axis is checked.
        JsdBox box = boxOn();
        for (int i = 0; i < 20; i++) {
            box.sample(0, 0, 1638);
        }
        BaseApplication.getInstance().connectDevice(box.device());
        run(Duration.ofMillis(100));
        // the countdown starts the run by itself
        SensorChartActivity chart = chartFrom(new Intent(RuntimeEnvironment.getApplication(), SensorChartActivity.class)
                .putExtra("from_type", 0).putExtra("blueMac", "00:11:22:33:44:55"));
        // One second of samples, then end, so the chart holds a finished run whose axis can be
        // read.
        run(Duration.ofSeconds(1));
        ScreenText.click(chart.findViewById(R.id.tv_end));
        run(Duration.ofMillis(300));
        XAxis time = ((LineChart) chart.findViewById(R.id.chart)).getXAxis();
        // The label the axis formatter gives x = 0, the first charted point.
        String first = time.getValueFormatter().getAxisLabel(0, time);
        // seconds since the run began ("0:05" is 0.05 s), not since the clock's zero
        assertTrue(first, Float.parseFloat(first.replace(":", ".")) < 5);
    }

    @Test
    public void thePhoneTestRatesTheRideFromTheWeightedSpectrum() {
        ComfortBegainActivity begin = Robolectric.buildActivity(ComfortBegainActivity.class).setup().get();
        // The phone button opens the course screen for the phone test. startTest then takes
        // fromType 1 (下行, speed "1") and pages past the two tutorial pages.
        ScreenText.click(begin.findViewById(R.id.btn_sensor_jsd_phone));
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, shadowOf(begin).getNextStartedActivity()).setup().get();
        SensorChartActivity chart = chartFrom(startTest(course, 1, "1"));
        // 0.2 m/s2 at 16 Hz (the z weight there is 0.7088): level 2 * 0.2 * 0.7088 * 100 = 28.4, from 20 to 30 "良好";
        // unweighted it would be 40, "差"
        ComfortReportActivity report = reportOf(ride(chart, 0.2));
        assertEquals("良好", ((TextView) report.findViewById(R.id.tv_level)).getText().toString());
        // A 良好 rating leaves the advice panel ll_advice hidden.
        assertEquals(View.GONE, report.findViewById(R.id.ll_advice).getVisibility());
    }

    @Test
    public void aPoorRideIsReportedWithItsImageAndProblems() throws Exception {
        // Signs in first, since saving uploads the chart image and posts the report.
        signIn();
        // The chart intent is built directly: phone test (from_type 1), 上行, speed 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorChartActivity.class).putExtra("from_type", 1)
                .putExtra("Comfort-direction", "上行").putExtra("Comfort-speed", "2");
        SensorChartActivity chart = chartFrom(intent);
        // By the formula above, 0.5 m/s2 at 16 Hz gives 2 * 0.5 * 0.7088 * 100 = 70.9, rated 差.
        ComfortReportActivity report = reportOf(ride(chart, 0.5));
        assertEquals("差", ((TextView) report.findViewById(R.id.tv_level)).getText().toString());

        // The user id set here ends up inside the stored image's key, checked below as "ap2u31_".
        PreferenceUtils.getInstance(report).putString("userId", "u31");
        ScreenText.click(report.findViewById(R.id.tv_save));
        // Saving asks for a contract number in a dialog; confirming it uploads the image and posts
        // the report.
        Dialog contract = ShadowDialog.getLatestDialog();
        ((EditText) contract.findViewById(R.id.et_dialog_tips)).setText("HT-2024-001");
        contract.findViewById(R.id.btn_dialog_comfire).performClick();
        // The report screen finishes once saving is done and starts SaveResultActivity with
        // success true.
        waitFor(report::isFinishing);
        Intent result = shadowOf(report).getNextStartedActivity();
        assertEquals(SaveResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("success", false));

        // The first report the backend holds: conclusion 0 stands for 差, direction 1 for 上行, and
        // two problems are listed.
        JsonObject saved = backend.comfortReports(true).get(0);
        assertEquals("HT-2024-001", saved.get("internalNumber").getAsString());
        assertEquals(0, saved.get("conclusion").getAsInt());
        assertEquals(1, saved.get("direction").getAsInt());
        assertEquals(2, saved.get("problems").getAsJsonArray().size());
        String image = saved.get("filePath").getAsString();
        // The storage key is the last path segment of filePath. It must start with the user-based
        // prefix, and the backend must hold an object under it.
        String key = image.substring(image.lastIndexOf('/') + 1);
        assertTrue(key, key.startsWith("ap2u31_bit-ev-img_"));
        assertNotNull(backend.storedObject(key));
    }

    @Test
    @Config(shadows = FileImageDecoderShadow.class)
    public void theRecordsListAPhoneReportThatOpensAndSharesItsImage() throws Exception {
        signIn();
        // Posts a record straight to the add endpoint with the fields ComfortReportActivity sends.
        // Conclusion "1" is expected to list as 优秀.
        BaseMap params = new BaseMap();
        params.put("createAt", "1700000000000");
        params.put("filePath", "app/1/report.jpg");
        params.put("internalNumber", "HT-2024-002");
        params.put("conclusion", "1");
        params.put("direction", "1");   // 上行, as ComfortReportActivity submits it
        params.put("limitedSpeed", "1.5");
        // A one-element array, so the anonymous callback can flag success; waitFor polls it until
        // the post has been answered.
        boolean[] posted = new boolean[1];
        BaseNetUtils.getInstance().post("http://api.example/v1/elevator-detection/comfort-level/add", params,
                new DateCallBack<ElevatorDetectionVO>() {
                    @Override
                    public void onSuccess(int type, ElevatorDetectionVO t) {
                        posted[0] = true;
                    }
                });
        waitFor(() -> posted[0]);

        ComfortBegainActivity begin = Robolectric.buildActivity(ComfortBegainActivity.class).setup().get();
        ((View) ScreenText.find(begin.getWindow().getDecorView(), "记录").getParent()).performClick();
        ComfortRecordActivity records = Robolectric.buildActivity(ComfortRecordActivity.class,
                shadowOf(begin).getNextStartedActivity()).setup().get();
        ((View) ScreenText.find(records.getWindow().getDecorView(), "手机检测").getParent()).performClick();
        run(Duration.ofMillis(100));
        // Each tab is a fragment whose arguments carry a type; type 1 is the phone list.
        RecyclerView list = records.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == 1).findFirst().get().getView().findViewById(R.id.my_xrecycleview);
        // row 0 is the list's refresh header, the last its footer
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // layOut lays the list out so a view holder exists for position 1, the first record after
        // the header.
        View row = layOut(list).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("优秀", ((TextView) row.findViewById(R.id.tv_left_top)).getText().toString());
        assertEquals("HT-2024-002", ((TextView) row.findViewById(R.id.tv_right_top)).getText().toString());

        // Tapping the row opens the record's detail screen, built from the intent it started.
        row.performClick();
        Activity detail = Robolectric.buildActivity(ComfortRecordDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("HT-2024-002", ((TextView) detail.findViewById(R.id.tv_hetong)).getText().toString());
        assertEquals("上行", ((TextView) detail.findViewById(R.id.tv_shangxiaxing)).getText().toString());
        ImageView chart = detail.findViewById(R.id.iv_chart);
        // Sharing needs the chart image loaded as a bitmap and the view laid out with a width.
        waitFor(() -> chart.getDrawable() instanceof BitmapDrawable && chart.getWidth() > 0);
        View screen = detail.getWindow().getDecorView();
        ((View) ScreenText.find(screen, "分享").getParent()).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(StorageUtils.getRootPath(), "舒适度检测结果.jpg").length() > 0);
    }

    @Test
    public void leavingTheCourseWhileLinkedToADeviceWithoutANameKeepsTheLink() {
        // Bluetooth on with the two permissions the link needs, then a device with no name (the
        // null argument) at the box's address.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grant(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ControllerLink link = ControllerLink.powerOn(Controller.withSeed(), null, "00:11:22:33:44:55");
        BaseApplication.getInstance().connectDevice(link.device());
        run(Duration.ofMillis(100));
        assertTrue(BaseApplication.getInstance().isConnected());
        ComfortBegainActivity begin = Robolectric.buildActivity(ComfortBegainActivity.class).setup().get();
        ScreenText.click(begin.findViewById(R.id.btn_sensor_jsd_phone));
        // The course screen goes through its whole life, from setup to destroy; the link must
        // still be up afterwards.
        Robolectric.buildActivity(CourseActivity.class, shadowOf(begin).getNextStartedActivity()).setup().pause().stop().destroy();
        assertTrue(BaseApplication.getInstance().isConnected());
    }

    /** Bluetooth on with the app's permissions, and the box powered on. */
    private static JsdBox boxOn() {
        // Bluetooth enabled and BLE reported as a system feature, then the location and Bluetooth
        // permissions granted before the box powers on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        grant(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The address is the one later asserted in tv_ble_name and blueMac.
        return JsdBox.powerOn("KTJSD-01", "00:11:22:33:44:55");
    }

    /** On the tutorial screen: a direction, the rated speed, 开始; through the test screen to the chart's intent. */
    private static Intent startTest(CourseActivity course, int fromType, String speed) {
        // rv_direction opens a select dialog; item fromType is picked: 0 gives 上行 and 1 gives 下行,
        // as the assert below expects.
        ScreenText.click(course.findViewById(R.id.rv_direction));
        run(Duration.ofMillis(100));
        ListView directions = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_select_listview);
        directions.performItemClick(directions.getAdapter().getView(fromType, null, directions), fromType, fromType);
        ((EditText) course.findViewById(R.id.et_speed)).setText(speed);
        ScreenText.click(course.findViewById(R.id.tv_start));
        // 开始 with a direction and speed opens ComfortTestActivity, carrying from_type and the
        // direction.
        Intent toTest = shadowOf(course).getNextStartedActivity();
        assertEquals(fromType, toTest.getIntExtra("from_type", -1));
        assertEquals(fromType == 0 ? "上行" : "下行", toTest.getStringExtra("Comfort-direction"));
        ComfortTestActivity test = Robolectric.buildActivity(ComfortTestActivity.class, toTest).setup().get();
        if (fromType == 1) {
            // the phone tutorial's two pages before the start panel
            test.findViewById(R.id.tv_next).performClick();
            test.findViewById(R.id.tv_next).performClick();
        }
        test.findViewById(R.id.btn_start).performClick();
        // Returns the intent btn_start started; the chart screen itself is built later by
        // chartFrom.
        return shadowOf(test).getNextStartedActivity();
    }

    /** The chart screen after its 15 s countdown. */
    private static SensorChartActivity chartFrom(Intent intent) {
        SensorChartActivity chart = Robolectric.buildActivity(SensorChartActivity.class, intent).setup().get();
        // Waits out the 15 s countdown, after which the chart panel ll_chart must be visible.
        run(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.ll_chart).getVisibility());
        return chart;
    }

    /**
     * The phone lying flat in the car: gravity on z for the calibration, then 256 charted samples
     * (every second event is charted) of a vertical amplitude a at 16 Hz (the report counts 256 samples a second).
     */
    private SensorChartActivity ride(SensorChartActivity chart, double a) {
        SensorManager phone = (SensorManager) chart.getSystemService(Context.SENSOR_SERVICE);
        // A magnetic reading and then gravity on z give the screen one calibration pair before the
        // ride begins.
        shadowOf(phone).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic)
                .setValues(new float[]{0f, 20f, -40f}).build());
        shadowOf(phone).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 0f, 9.8f}).build());
        run(Duration.ofMillis(10));
        // i / 2 is integer division, so each pair of events carries the same value. The charted
        // one of each pair is sample n = 0..255 of 9.8 + a*sin(2π*16*n/256), which is 16 cycles in
        // a second at 256 samples a second. For example, n = 4 gives sin(π/2) = 1, the peak 9.8 +
        // a.
        for (int i = 0; i < 512; i++) {
            float z = (float) (9.8 + a * Math.sin(2 * Math.PI * 16 * (i / 2) / 256));
            shadowOf(phone).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, z}).build());
        }
        ScreenText.click(chart.findViewById(R.id.tv_end));
        run(Duration.ofMillis(100));
        // Exactly 256 z entries are charted from the 512 events.
        assertEquals(256, ((LineChart) chart.findViewById(R.id.chart)).getData().getDataSetByIndex(2).getEntryCount());
        return chart;
    }

    /** 生成报告 → 是, and the report once its levels are worked out. */
    private static ComfortReportActivity reportOf(SensorChartActivity chart) {
        ScreenText.click(chart.findViewById(R.id.tv_report));
        // Confirms the 生成报告 dialog, which starts the report screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire).performClick();
        ComfortReportActivity report = Robolectric.buildActivity(ComfortReportActivity.class,
                shadowOf(chart).getNextStartedActivity()).setup().get();
        TextView level = report.findViewById(R.id.tv_level);
        // Waits until the level text has been filled in, then runs six more seconds of work on the
        // report.
        waitFor(() -> level.getText().length() > 0);
        run(Duration.ofSeconds(6));
        return report;
    }

    /** Signs the seed user in; sets up the image store as LoginActivity does. */
    private static void signIn() {
        signInSeedUser();
        // Without the image loader set up, saving a report cannot upload its image.
        BaseApplication.getInstance().initOssImageLoader();
    }
}
