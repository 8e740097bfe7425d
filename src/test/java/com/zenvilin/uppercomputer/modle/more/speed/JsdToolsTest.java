/*
 * Drives the speed-measurement screens end to end under Robolectric. setUp powers on a JsdBox
 * device, and each test links it through BaseApplication or the scan screen, taps through
 * JSDActivity into the realtime, phone-sensor, attitude and history screens, and checks the
 * command frames the box received and the chart and label values the screens compute. Box samples
 * are queued before the screens start, so the stream plays once recording begins. Integration
 * checks trace raw counts through the app's scaling, with the expected arithmetic written beside
 * each assertion. History tests store samples with box.record or as serialized hex-byte lists on
 * the phone, and hexBytes rebuilds that form.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.run;
import static com.zenvilin.uppercomputer.TestSupport.signInSeedUser;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.activity.ScreenText.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.amap.api.location.AMapLocationClient;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import min3d.vos.Number3d;

import java.lang.reflect.Field;

import java.text.DecimalFormat;

import java.time.Duration;

import jsdbox.JsdBox;

/** The speed tools against the KTJSD box stand-in (jsdbox) and the phone's sensor shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class JsdToolsTest {
    /**
     * Whole command frames compared verbatim with box.received() in order of arrival: START comes
     * first when recording, and STOP comes after it or when the 3D screen pauses.
     */
    private static final String STOP = "AC200000000000000000000000000000000000CC";
    private static final String START = "AC210000000000000000000000000000000000CD";
    private static final String ANGLE = "AC220000000000000000000000000000000000CE";

    /**
     * Powered on afresh in each setUp, so every test starts with an empty received() list and its
     * own queued samples.
     */
    private JsdBox box;

    @Before
    public void setUp() {
        // The adapter, the BLE feature and the permissions are all set before any activity is
        // built in the tests, so the screens see Bluetooth available from their first check.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        grant(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The name and MAC given here are what the tools screen later shows, as the name followed
        // by the address in full-width brackets.
        box = JsdBox.powerOn("KTJSD-01", "00:11:22:33:44:55");
    }

    /** Lets the last tap's debounce end, so the next test's first tap is not swallowed. */
    @After
    public void tearDown() {
        run(Duration.ofMillis(200));
    }

    @Test
    public void connectsTheBoxFromTheScanScreenTheToolsScreenOpens() throws Exception {
        // The scan screen fetches its allowed-device list from this server, so it runs for the
        // whole test and is stopped in finally even when an assertion fails.
        BackendServer backend = startBackend();
        try {
            signInSeedUser();
            // The location library will not start until privacy display and agreement have been
            // reported, so both calls come before any activity is built.
            AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
            AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
            ActivityController<JSDActivity> tools = Robolectric.buildActivity(JSDActivity.class).setup();
            JSDActivity jsd = tools.get();
            // Before any link, the name field shows the not-connected text.
            assertEquals("未连接", jsd.tv_ble_name.getText().toString());
            jsd.findViewById(R.id.rv_connected).performClick();
            run(Duration.ofMillis(100));
            // Tapping the connected row starts the scan screen for a result with request code 102
            // and names the caller in start_activity_name; the same intent is handed unchanged to
            // the scan screen below.
            ShadowActivity.IntentForResult asked = shadowOf(jsd).getNextStartedActivityForResult();
            assertEquals(102, asked.requestCode);
            assertEquals("JSDActivity", asked.intent.getStringExtra("start_activity_name"));

            BLEScanActivity scan = Robolectric.buildActivity(BLEScanActivity.class, asked.intent).setup().get();
            // allowedMacList is filled in the background, so the loop polls it through reflection.
            // Each pass advances the looper 10 ms and sleeps 20 ms of real time, and the loop
            // gives up after 500 passes, which leaves the advertise assertion to fail.
            Field allowed = BLEScanActivity.class.getDeclaredField("allowedMacList");
            allowed.setAccessible(true);
            for (int i = 0; i < 500 && allowed.get(scan) == null; i++) {
                run(Duration.ofMillis(10));
                Thread.sleep(20);
            }
            // The box advertises only after the allowed list exists, so the scan can match its MAC
            // against that list.
            assertTrue(box.advertise(scan));
            run(Duration.ofMillis(100));
            RecyclerView list = scan.findViewById(R.id.rv_ble_search);
            // A RecyclerView makes no child rows until it is measured and laid out; a 1080 x 1920
            // pass gives getChildAt(0) a bound row to read and click.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals("KTJSD-01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ble_divname)).getText().toString());
            list.getChildAt(0).findViewById(R.id.item_layout).performClick();
            run(Duration.ofMillis(100));
            // Choosing the device opens a contract-number dialog. Confirming it starts the
            // connection, which the 300 ms run below lets finish.
            Dialog popup = ShadowDialog.getLatestDialog();
            ((EditText) popup.findViewById(R.id.et_input_contract)).setText("HT-2024-001");
            popup.findViewById(R.id.tv_input_contract_confirm).performClick();
            run(Duration.ofMillis(300));

            assertTrue(BaseApplication.getInstance().isConnected());
            assertTrue(box.isLinked());
            // The name label is refreshed on resume, so pausing and resuming the tools screen
            // makes it show the new link.
            tools.pause().resume();
            assertEquals("KTJSD-01（00:11:22:33:44:55）", jsd.tv_ble_name.getText().toString());
        } finally {
            stopBackend(backend);
        }
    }

    @Test
    public void recordsTheBoxStreamAndIntegratesSpeedAndDisplacement() {
        // at rest (1 g on z), then a steady 0.1 g upwards for 99 samples
        for (int i = 0; i < 100; i++) {
            // Sample 0 is 1 g (16384 counts) on z alone. x and y each get one 1638-count spike, at
            // samples 1 and 2, which set the x max and y min labels. From sample 1 on, z stays
            // 1638 counts above rest.
            box.sample(i == 1 ? 1638 : 0, i == 2 ? -1638 : 0, i == 0 ? 16384 : 16384 + 1638);
        }
        // Samples are queued before the link, so the box streams all 100 once recording starts.
        BaseApplication.getInstance().connectDevice(box.device());
        run(Duration.ofMillis(100));
        assertTrue(BaseApplication.getInstance().isConnected());

        JSDActivity jsd = Robolectric.buildActivity(JSDActivity.class).setup().get();
        assertEquals("KTJSD-01（00:11:22:33:44:55）", jsd.tv_ble_name.getText().toString());
        jsd.findViewById(R.id.btn_realtime_jsd).performClick();
        // The realtime screen is built from the intent the tools screen fired, with whatever
        // extras it set.
        Intent next = shadowOf(jsd).getNextStartedActivity();
        RealtimeJSDActivity screen = Robolectric.buildActivity(RealtimeJSDActivity.class, next).setup().get();

        screen.btn_start.performClick();
        // Two seconds of recording take in all 100 samples. The second after stop lets the STOP
        // frame and the last chart update go through.
        run(Duration.ofSeconds(2));
        screen.btn_stop.performClick();
        run(Duration.ofSeconds(1));
        assertEquals(START, box.received().get(0));
        assertEquals(STOP, box.received().get(1));
        // Data set 2 of the raw chart is the z curve, with one entry per received sample.
        assertEquals(100, zSet(screen.mChart, 2).getEntryCount());
        // Each 1638-count spike scales to 980 as worked below, shown with two decimals as 0.98.
        // The sign follows the spike.
        assertEquals("0.98", screen.tv_xmax.getText().toString());
        assertEquals("-0.98", screen.tv_ymin.getText().toString());

        // Displacement is asked for only after speed has had 100 ms to finish, the order the
        // assertions below rely on.
        screen.btn_creat_speed.performClick();
        run(Duration.ofMillis(100));
        screen.btn_creat_move.performClick();
        // a = 1638 * 9807 / 16384 = 980 per sample; v = 980 * 99 / 100; s = 980 * 99 * 100 / 2 / 10^5
        ILineDataSet speed = zSet(screen.mChart2, 0);
        assertEquals(100, speed.getEntryCount());
        assertEquals(970f, speed.getEntryForIndex(99).getY(), 0f);
        // Labels truncate to whole numbers: 970.2 shows as 970, and 48.51 as 48.
        assertEquals("970", screen.tv_speed_z.getText().toString());
        assertEquals("48", screen.tv_move_z.getText().toString());
        assertEquals(48f, zSet(screen.mChart3, 0).getEntryForIndex(99).getY(), 0f);
    }

    @Test
    public void phoneAccelerometerGivesTheCurvesAfterThirtySettlingSamples() {
        // An accelerometer is added to the shadow sensor manager before the tools screen starts,
        // so the sensor screen has a sensor to register with.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        JSDActivity jsd = Robolectric.buildActivity(JSDActivity.class).setup().get();
        jsd.findViewById(R.id.btn_sensor_jsd).performClick();
        AccelerometerActivity screen = Robolectric.buildActivity(AccelerometerActivity.class,
                shadowOf(jsd).getNextStartedActivity()).setup().get();

        SensorManager phone = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        run(Duration.ofMillis(100));
        screen.btn_start.performClick();
        assertTrue(shadowOf(phone).hasListener(screen, accelerometer));
        // Forty events 5 ms apart: 9.8 m/s² for the first 35 and 11.8 from the 36th. The screen
        // drops the first 30 as settling, which leaves the 10 entries asserted below, five at rest
        // and five after the step.
        for (int i = 0; i < 40; i++) {
            shadowOf(phone).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(i * 5_000_000L).setValues(new float[]{0f, 0f, i < 35 ? 9.8f : 11.8f}).build());
        }
        run(Duration.ofMillis(100));
        screen.btn_stop.performClick();
        run(Duration.ofMillis(100));
        // Stop must unregister the screen from every sensor.
        assertFalse(shadowOf(phone).hasListener(screen));
        assertEquals(10, zSet(screen.mChart, 2).getEntryCount());

        screen.btn_creat_speed.performClick();
        run(Duration.ofMillis(100));
        screen.btn_creat_move.performClick();
        ILineDataSet speed = zSet(screen.mChart2, 0);
        ILineDataSet move = zSet(screen.mChart3, 0);
        assertEquals(10, speed.getEntryCount());
        assertEquals(10, move.getEntryCount());
        // the step at sample 36 speeds the car up: speed grows after it
        assertTrue(speed.getEntryForIndex(9).getY() > speed.getEntryForIndex(5).getY());
        // The displacement label is the last displacement point formatted with no decimals,
        // whatever its value.
        assertEquals(new DecimalFormat("#0").format(move.getEntryForIndex(9).getY()), screen.tv_move_z.getText().toString());
    }

    @Test
    public void theBoxAttitudeTurnsTheElevatorModel() {
        // The two attitude frames are chained, and the model ends at the second. At 16384 × 180 /
        // 32768 = 90 degrees, 8192 gives 45 and -16384 gives -90.
        box.attitude(0, 0, -8192).attitude(16384, 8192, -16384);
        JSDActivity jsd = connectedTools();
        // Opening the 3D screen sends ANGLE by itself. The 200 ms run lets that frame arrive and
        // both attitude frames be applied.
        ScreenText.click(jsd.findViewById(R.id.btn_realtime_angle));
        ActivityController<Min3dBoxActivity> model = Robolectric.buildActivity(Min3dBoxActivity.class,
                shadowOf(jsd).getNextStartedActivity()).setup();
        run(Duration.ofMillis(200));
        assertEquals(ANGLE, box.received().get(0));
        // the last sample; 32768 = 180 degrees, and the screen turns the model's y by the box's z, its z by the box's y
        Number3d turn = model.get().scene.getChild(0).getRotation();
        assertEquals(90f, turn.x, 1e-3f);
        assertEquals(-90f, turn.y, 1e-3f);
        assertEquals(45f, turn.z, 1e-3f);
        // Pausing the 3D screen sends STOP, so the stream ends when the screen leaves the
        // foreground.
        model.pause();
        assertEquals(STOP, box.received().get(1));
    }

    @Test
    public void browsesTheBoxFoldersAndOpensAnAccelerationFile() {
        // One folder holds three names that exercise three paths: the attitude viewer, the refusal
        // toast and the acceleration viewer. Only the acceleration file's samples are checked in
        // detail.
        List<int[]> recorded = ramp(10);
        box.record("20240105", "PRY01.txt", ramp(4)).record("20240105", "ACC01.txt", recorded).record("20240105", "NOTE.txt", ramp(2));
        HistoryFileActivity files = boxHistory();
        RecyclerView list = files.findViewById(R.id.jsd_file_brower);
        row(list, "20240105").performClick();
        // Folder contents load in the background, so the test waits until the file row is laid out
        // instead of running for a fixed time.
        waitFor(() -> ScreenText.find(ScreenText.layOut(list), "PRY01.txt") != null);
        row(list, "PRY01.txt").performClick();
        waitFor(() -> shadowOf(files).peekNextStartedActivity() != null);
        assertEquals(Min3dBoxActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());
        row(list, "NOTE.txt").performClick();
        assertEquals("请选择加速度或姿态文件", ShadowToast.getTextOfLatestToast());
        row(list, "ACC01.txt").performClick();
        waitFor(() -> shadowOf(files).peekNextStartedActivity() != null);

        Intent opened = shadowOf(files).getNextStartedActivity();
        assertEquals(HistoryJSDActivity.class.getName(), opened.getComponent().getClassName());
        // The opened name joins folder and file with a backslash.
        assertEquals("20240105\\ACC01.txt", opened.getStringExtra("name"));
        Bundle data = opened.getBundleExtra("data");
        // The samples travel as three string lists of hex bytes, one list per axis, in the form
        // hexBytes builds.
        assertEquals(hexBytes(recorded, 0), data.getStringArrayList("xData"));
        assertEquals(hexBytes(recorded, 1), data.getStringArrayList("yData"));
        assertEquals(hexBytes(recorded, 2), data.getStringArrayList("zData"));
        HistoryJSDActivity shown = Robolectric.buildActivity(HistoryJSDActivity.class, opened).setup().get();
        assertEquals("20240105\\ACC01.txt", shown.tv_time.getText().toString());
    }

    @Test
    public void analysesABoxFileAndSavesItToThePhone() throws Exception {
        // 1 g more than at rest after the first pair: the screen integrates pair averages against the first sample
        List<int[]> recorded = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            // z is -16384 for samples 0 and 1 and 0 after that, which is one g above the first
            // sample. x and y stay fixed at -820 and -300 for the raw-value checks.
            recorded.add(new int[]{-820, -300, i < 2 ? -16384 : 0});
        }
        HistoryJSDActivity screen = openBoxFile("ACC02.txt", recorded);
        // The raw chart keeps all 40 samples and plots counts unscaled, as the x and y entries
        // show.
        assertEquals(40, zSet(screen.mChart, 2).getEntryCount());
        assertEquals(-820f, zSet(screen.mChart, 0).getEntryForIndex(39).getY(), 0f);
        assertEquals(-300f, zSet(screen.mChart, 1).getEntryForIndex(39).getY(), 0f);
        ScreenText.click(screen.btn_creat_speed);
        ScreenText.click(screen.btn_creat_move);
        // each later pair adds 9807 (16384 * 9807 / 16384): 19 pairs give 186333 / 100; the sum of the speeds / 100000
        assertEquals(20, zSet(screen.mChart2, 0).getEntryCount());
        assertEquals("1863", screen.tv_speed_z.getText().toString());
        assertEquals("18", screen.tv_move_z.getText().toString());

        ((View) screen.titleBarView.getIvRightImageView().getParent()).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.rl_path).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ActivityFileBrowser browser = Robolectric.buildActivity(ActivityFileBrowser.class, pick.intent).setup().get();
        ((View) ScreenText.find(browser.getWindow().getDecorView(), "确定").getParent()).performClick();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        save.findViewById(R.id.btn_dialog_comfire).performClick();
        assertEquals("写入文件成功", ShadowToast.getTextOfLatestToast());

        // The saved file holds one serialized list: all x bytes, then all y bytes, then all z
        // bytes.
        List<String> all = new ArrayList<>(hexBytes(recorded, 0));
        all.addAll(hexBytes(recorded, 1));
        all.addAll(hexBytes(recorded, 2));
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(StorageUtils.getRootPath(), "ACC02.txt")))) {
            assertEquals(all, in.readObject());
        }
    }

    @Test
    public void opensAHistoryFileSavedOnThePhone() throws Exception {
        List<int[]> recorded = ramp(6);
        // Writes the same serialized x-y-z list that a save produces, so the phone history path
        // reads it back like a saved analysis.
        ArrayList<String> saved = new ArrayList<>(hexBytes(recorded, 0));
        saved.addAll(hexBytes(recorded, 1));
        saved.addAll(hexBytes(recorded, 2));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(StorageUtils.getRootPath(), "ACC03.txt")))) {
            out.writeObject(saved);
        }
        JSDActivity jsd = Robolectric.buildActivity(JSDActivity.class).setup().get();
        ScreenText.click(jsd.findViewById(R.id.btn_history_data));
        ChooseHistoryActivity choose = Robolectric.buildActivity(ChooseHistoryActivity.class,
                shadowOf(jsd).getNextStartedActivity()).setup().get();
        choose.findViewById(R.id.rl_local).performClick();
        ActivityFileBrowser browser = Robolectric.buildActivity(ActivityFileBrowser.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        // The browser lists the file with a leading slash. Tapping it selects it, and 确定 opens the
        // history screen.
        row(browser.findViewById(R.id.rv_file_brower), "/ACC03.txt").performClick();
        ((View) ScreenText.find(browser.getWindow().getDecorView(), "确定").getParent()).performClick();

        HistoryJSDActivity screen = Robolectric.buildActivity(HistoryJSDActivity.class,
                shadowOf(browser).getNextStartedActivity()).setup().get();
        // For a phone file the title shows the bare file name, with no folder part.
        assertEquals("ACC03.txt", screen.tv_time.getText().toString());
        ScreenText.click(screen.btn_getdata);
        run(Duration.ofMillis(200));
        for (int i = 0; i < 6; i++) {
            // Each y entry must equal the ramp's -300 - i, which checks that the two hex bytes are
            // joined back with their sign. -300 travels as FE D4.
            assertEquals(recorded.get(i)[1], zSet(screen.mChart, 1).getEntryForIndex(i).getY(), 0f);
        }
    }

    @Test
    public void aSecondRecordingIsIntegratedFromTheFirstSampleAgain() {
        for (int i = 0; i < 100; i++) {
            // Sample 0 is at rest and every later one is 1638 counts above, as in the first
            // recording test but without the x and y spikes.
            box.sample(0, 0, i == 0 ? 16384 : 16384 + 1638);
        }
        JSDActivity jsd = connectedTools();
        jsd.findViewById(R.id.btn_realtime_jsd).performClick();
        RealtimeJSDActivity screen = Robolectric.buildActivity(RealtimeJSDActivity.class,
                shadowOf(jsd).getNextStartedActivity()).setup().get();
        // Each pass records, stops and builds speed. After the second pass the speed curve covers
        // both recordings, 200 entries in all.
        for (int pass = 0; pass < 2; pass++) {
            screen.btn_start.performClick();
            run(Duration.ofSeconds(2));
            screen.btn_stop.performClick();
            run(Duration.ofSeconds(1));
            screen.btn_creat_speed.performClick();
            run(Duration.ofMillis(100));
        }
        // both recordings against the first sample: 198 steps of 980 give 194040 / 100
        ILineDataSet speed = zSet(screen.mChart2, 0);
        assertEquals(200, speed.getEntryCount());
        assertEquals(1940f, speed.getEntryForIndex(199).getY(), 0f);
    }

    @Test
    public void showsTheLargestSpeedOfABoxFileGoingDown() {
        // at rest for the first pair, 1 g down for ten pairs, then 1 g up for nine
        List<int[]> recorded = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            // z is 0 for samples 0 and 1, -16384 for samples 2 to 21 and +16384 for samples 22 to
            // 39, so the first sample, the reference for speed, reads 0.
            recorded.add(new int[]{0, 0, i < 2 ? 0 : i < 22 ? -16384 : 16384});
        }
        HistoryJSDActivity screen = openBoxFile("ACC04.txt", recorded);
        // Only speed is built. The label shows the speed of largest size reached, -980.7 truncated
        // to -980, not the final value.
        ScreenText.click(screen.btn_creat_speed);
        // ten pairs of -9807 give -98070 / 100; the nine after it bring the speed back to -98
        assertEquals("-980", screen.tv_speed_z.getText().toString());
    }

    /** The box linked, and its tools screen open. */
    private JSDActivity connectedTools() {
        // Links the box straight through BaseApplication and skips the scan screen. The 100 ms run
        // lets the connection finish before the screen reads its state.
        BaseApplication.getInstance().connectDevice(box.device());
        run(Duration.ofMillis(100));
        assertTrue(BaseApplication.getInstance().isConnected());
        return Robolectric.buildActivity(JSDActivity.class).setup().get();
    }

    /** 历史数据 → the box's history: its root folders listed. */
    private HistoryFileActivity boxHistory() {
        JSDActivity jsd = connectedTools();
        ScreenText.click(jsd.findViewById(R.id.btn_history_data));
        ChooseHistoryActivity choose = Robolectric.buildActivity(ChooseHistoryActivity.class,
                shadowOf(jsd).getNextStartedActivity()).setup().get();
        // rl_jsd picks the box as the history source. The 300 ms run lets the root folder list
        // arrive.
        choose.findViewById(R.id.rl_jsd).performClick();
        HistoryFileActivity files = Robolectric.buildActivity(HistoryFileActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        run(Duration.ofMillis(300));
        return files;
    }

    /** The samples recorded as the box's 20240105 file of that name, opened from its history and read in (读取数据). */
    private HistoryJSDActivity openBoxFile(String name, List<int[]> recorded) {
        // Records the file, opens its folder and the file, then taps read-data. The fixed waits of
        // 300, 1000 and 500 ms cover the folder listing, the file loading and the chart build.
        box.record("20240105", name, recorded);
        HistoryFileActivity files = boxHistory();
        RecyclerView list = files.findViewById(R.id.jsd_file_brower);
        row(list, "20240105").performClick();
        run(Duration.ofMillis(300));
        row(list, name).performClick();
        run(Duration.ofMillis(1000));
        HistoryJSDActivity screen = Robolectric.buildActivity(HistoryJSDActivity.class,
                shadowOf(files).getNextStartedActivity()).setup().get();
        ScreenText.click(screen.btn_getdata);
        run(Duration.ofMillis(500));
        return screen;
    }

    /** n samples x = 100 i, y = -300 - i, z = 16384 + 10 i. */
    private static List<int[]> ramp(int n) {
        List<int[]> samples = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // y stays negative so the sign bytes are exercised, and z rises from 16384 by 10 per
            // sample.
            samples.add(new int[]{100 * i, -300 - i, 16384 + 10 * i});
        }
        return samples;
    }

    /** One axis of the samples as the app keeps it: two hex bytes a sample, high byte first. */
    private static List<String> hexBytes(List<int[]> samples, int axis) {
        List<String> bytes = new ArrayList<>();
        for (int[] s : samples) {
            // The shift and mask keep the low 16 bits. -300 is 0xFED4, giving FE then D4, and
            // 16384 gives 40 then 00. Values beyond 16 bits lose their high bits.
            bytes.add(String.format("%02X", (s[axis] >> 8) & 0xFF));
            bytes.add(String.format("%02X", s[axis] & 0xFF));
        }
        return bytes;
    }

    private static ILineDataSet zSet(LineChart chart, int index) {
        // Indexes follow each chart's data-set order: 0, 1 and 2 are x, y and z on the raw chart,
        // and index 0 holds the z curve on the speed and displacement charts.
        return chart.getData().getDataSetByIndex(index);
    }
}
